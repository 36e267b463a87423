package io.wondrous.sns.ui.fragments

import android.app.Dialog
import android.os.Bundle
import io.wondrous.sns.android.app.SnsAlertDialogBuilder
import io.wondrous.sns.fragment.SnsDialogFragment
import sns.core.R

/**
 * Shown to a streamer the first time they block someone while they have no bouncers: it explains
 * that bouncers can remove and block people for them.
 */
class BouncerEducationDialogFragment : SnsDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        SnsAlertDialogBuilder.create(requireContext(), sns.common.ui.R.style.SnsSimpleFragmentDialogStyle)
            .setTitle(R.string.sns_bouncer_education_title)
            .setMessage(R.string.sns_bouncer_education_message)
            .setPositiveButton(sns.common.ui.R.string.sns_btn_ok) { _, _ -> dismiss() }
            .create()
}

/*
 * Shows a non-cancelable alert whose message is picked by a reason string from the fragment
 * arguments, with a single OK button that dismisses it. Dependencies are injected when the
 * fragment attaches, before the base class's attach logic runs. Known reason codes map to specific
 * warning strings. Anything else, including a missing reason, gets the generic warning.
 */
package io.wondrous.sns.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.android.app.SnsAlertDialogBuilder;
import io.wondrous.sns.data.ProfileRepository;
import io.wondrous.sns.di.Injector;
import io.wondrous.sns.fragment.SnsDialogFragment;

import javax.inject.Inject;

import sns.core.R;

/**
 * Non-cancelable dialog that shows a content warning chosen by the given reason.
 */
public class ContentWarningDialogFragment extends SnsDialogFragment {

    /**
     * The keys are the class simple name plus a suffix; onCreateDialog reads only ARG_REASON.
     */
    public static final String ARG_BROADCAST_ID = ContentWarningDialogFragment.class.getSimpleName() + ":args:broadcastId";
    public static final String ARG_REASON = ContentWarningDialogFragment.class.getSimpleName() + ":args:reason";

    @Inject
    public SnsAppSpecifics mAppSpecifics;

    @Inject
    public ProfileRepository mProfileRepository;

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection runs before super.onAttach, so the injected fields are already set when the
        // base fragment's attach logic runs.
        Injector.get(context).inject(this);
        super.onAttach(context);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With cancelable set to false, back presses and outside touches do not close the dialog,
        // so the OK button is the only way out.
        setCancelable(false);

        // The reason is matched with constant.equals(reason), which is null-safe. A missing
        // reason, or an unknown one such as "warnSpam", falls through every test to the generic
        // message. "warnDriving" picks the driving warning.
        String reason = getArguments().getString(ARG_REASON);
        return SnsAlertDialogBuilder.create(
                requireContext(),
                sns.common.ui.R.style.SnsSimpleFragmentDialogStyle
        )
                .setTitle(R.string.sns_content_warning_title)
                .setMessage(
                        "warnAppPromotion".equals(reason) ? R.string.sns_content_warning_app_promotion
                                : "warnDriving".equals(reason) ? R.string.sns_content_warning_driving
                                : "warnDrugUse".equals(reason) ? R.string.sns_content_warning_drug_use
                                : "warnNudity".equals(reason) ? R.string.sns_content_warning_nudity
                                : "warnDelete".equals(reason) ? R.string.sns_content_warning_delete
                                : R.string.sns_content_warning_generic
                )
                .setPositiveButton(sns.common.ui.R.string.sns_btn_ok, (dialog, which) -> dismiss())
                .create();
    }
}

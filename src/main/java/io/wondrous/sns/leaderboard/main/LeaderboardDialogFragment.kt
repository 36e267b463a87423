/*
 * Full-screen dialog that shows LeaderboardMainFragment inside its own layout, with a toolbar
 * whose navigation button dismisses it. The child fragment is added in onCreate, before
 * onCreateView inflates the layout that holds its container. The layout then attaches the
 * fragment's view to that container. The style comes from getTheme rather than from snsTheme,
 * which is null.
 */
package io.wondrous.sns.leaderboard.main

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.appcompat.widget.Toolbar

import com.meetme.util.android.Fragments

import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.SnsMaterialDialogFragment

import sns.common.ui.R

class LeaderboardDialogFragment : SnsMaterialDialogFragment() {

    override fun getTheme(): Int = R.style.SnsFullscreenDialogOverlay

    override val snsTheme: SnsTheme?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only on a first start: after a recreation the child fragment manager restores the
        // existing child, so adding again would stack a second copy.
        if (savedInstanceState == null) {
            Fragments.commit(
                childFragmentManager.beginTransaction()
                    .add(sns.core.R.id.fragment_container, LeaderboardMainFragment.newInstance())
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState)
        .apply {
            // Set here, before the dialog shows its content, because Android rejects window
            // features requested after the content is added.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(
            sns.core.R.layout.sns_leaderboard_dialog,
            container,
            false
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Toolbar>(sns.core.R.id.sns_toolbar)
            .setNavigationOnClickListener {
                dismiss()
            }
    }

    companion object
}

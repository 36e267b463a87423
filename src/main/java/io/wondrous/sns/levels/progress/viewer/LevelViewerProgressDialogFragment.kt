/*
 * Shows the viewer level progress as a bottom sheet dialog that embeds a
 * LevelViewerProgressFragment for the current user. showDialog adds the dialog to the caller's
 * child fragment manager under a fixed tag. The dialog's view inflates a layout with a container,
 * and onViewCreated places the child fragment in that container. Once the dialog is shown it is
 * passed to showBottomSheet, and onResume sizes the sheet to a fraction of the screen height.
 */
package io.wondrous.sns.levels.progress.viewer

import android.app.Dialog
import android.os.Bundle
import io.wondrous.sns.levels.progress.showBottomSheet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.meetme.util.android.Displays
import com.meetme.util.android.FragmentBuilder
import io.wondrous.sns.fragment.SnsBottomSheetDialogFragment
import sns.core.R

class LevelViewerProgressDialogFragment : SnsBottomSheetDialogFragment() {

    private val dialogHeightInPercentage : Float = 0.75f

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.setOnShowListener {
            showBottomSheet(this)
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.sns_dialog_fragment_level_viewer_progress, container, false)

    override fun onResume() {
        super.onResume()
        view?.let {
            // Runs on every resume, so the height follows the current screen height; with a 2000
            // px screen the sheet is set to 1500 px. Nothing changes while the view or its layout
            // params are null.
            it.layoutParams?.let { layoutParams ->
                layoutParams.height = (Displays.getScreenHeight() * dialogHeightInPercentage).toInt()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // "me" stands for the current user
        FragmentBuilder.builder(context)
            .apply {
                parent(this@LevelViewerProgressDialogFragment)
                mChildFragment = LevelViewerProgressFragment().apply {
                    arguments = Bundle().apply {
                        putString("arg_user_id", "me")
                    }
                }
            }
            .findOrAdd<Fragment>(R.id.level_viewer_progress_fragment_container)
    }

    companion object {
        val dialogTag: String = LevelViewerProgressDialogFragment::class.java.simpleName

        @JvmStatic
        fun showDialog(fragment: Fragment) {
            val fragmentManager : FragmentManager = fragment.childFragmentManager

            // The tag check keeps repeated calls from stacking a second dialog while one is
            // already attached.
            if (fragmentManager.findFragmentByTag(dialogTag) == null) {
                val levelsProgressDialogFragment = LevelViewerProgressDialogFragment()
                levelsProgressDialogFragment.show(fragment.childFragmentManager, dialogTag)
            }
        }
    }
}

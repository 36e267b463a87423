/*
 * Shows the streamer levels info as a Material bottom sheet dialog. Its theme is a feature theme
 * built on the levels info container attribute, with separate overlays for the two theme variants.
 * The sheet is expanded as soon as it is shown, and on each resume its height is set to 90% of the
 * screen height. The content is a streamer-styled LevelsInfoFragment, added as a child into the
 * dialog's container.
 */
package io.wondrous.sns.levels.info

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.meetme.util.android.Displays
import com.meetme.util.android.FragmentBuilder
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.SnsMaterialBottomSheetDialogFragment
import sns.core.R
import sns.theme.vpaas.SnsFeatureThemeBuilder

class StreamerLevelInfoBottomSheetDialogFragment : SnsMaterialBottomSheetDialogFragment() {

    override val snsTheme: SnsTheme = SnsFeatureThemeBuilder.from(R.attr.snsLevelsInfoContainerTheme)
        .apply {
            vpaasOverlayResId = R.style.Sns_LevelsInfoContainer_Vpaas
            defaultOverlayResId = R.style.Sns_LevelsInfoContainer
        }
        .build()

    /**
     * This is the share of the screen height the sheet takes. For example, a 2000 px screen gives
     * a sheet 1800 px tall.
     */
    private val dialogHeightInPercentage = 0.9f

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Expanding on show keeps the sheet from opening partly collapsed. If the sheet view is
        // not found, the sheet keeps its default state.
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(MaterialR.id.design_bottom_sheet)
                ?: return@setOnShowListener
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_dialog_fragment_level_streamer_info, parent, false)
    }

    override fun onResume() {
        super.onResume()
        // This runs on each resume, after the view exists. The height is written into the view's
        // existing layout params.
        view?.layoutParams?.height = (Displays.getScreenHeight() * dialogHeightInPercentage).toInt()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        FragmentBuilder.builder(context).apply {
            // The info fragment becomes a child of this dialog. The fragment skips setting the
            // activity title when its parent is a DialogFragment.
            parent(this@StreamerLevelInfoBottomSheetDialogFragment)
            mChildFragment = LevelsInfoFragment.newInstance(R.attr.snsStreamerLevelsInfoStyle)
        }.findOrAdd<LevelsInfoFragment>(R.id.level_streamer_info_fragment_container)
    }

    companion object {
        /**
         * The dialog class's simple name, exposed for use as a fragment tag.
         */
        val dialogTag = StreamerLevelInfoBottomSheetDialogFragment::class.java.simpleName
    }
}

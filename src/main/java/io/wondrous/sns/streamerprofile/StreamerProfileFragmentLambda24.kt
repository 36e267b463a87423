/*
 * Handles clicks on the streamer profile's views, with id selecting the action and the clicked
 * view ignored. Most branches only signal the fragment's view model through a subject. Others show
 * or dismiss dialogs on the fragment's childFragmentManager, send a close result to the parent, or
 * choose a source label that goes with a follow.
 */
package io.wondrous.sns.streamerprofile

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.meetme.util.android.ContextMenuBottomSheet
import com.meetme.util.android.FragmentUtils
import com.meetme.utils.rxjava.emit
import io.wondrous.sns.levels.info.StreamerLevelsInfoDialog
import io.wondrous.sns.levels.info.viewer.LevelsViewerLevelUpInfoDialog
import io.wondrous.sns.miniprofile.ProfileActionButton
import io.wondrous.sns.profileresult.UserProfileActionSource
import sns.core.R

class StreamerProfileFragmentLambda24(
    val fragment: StreamerProfileFragment,
    val id: Int,
) : View.OnClickListener {
    public override fun onClick(v: View?) {
        when (id) {
            0 -> {
            fragment.viewModel.subscribeSelected.emit()
            }
            1 -> {
            // Looks up the menu by the same tag that branch 4 shows it with, so closing the
            // profile also dismisses a menu that is still open.
            val existing = fragment.childFragmentManager.findFragmentByTag("ContextMenuBottomSheet")
            if (existing is ContextMenuBottomSheet) {
              existing.dismiss()
            }
            val source = UserProfileActionSource.STREAMER_PROFILE
            // The close request is sent as a fragment result; a listener registered for this key
            // receives the source in the bundle.
            fragment.setFragmentResult("com.meetme.intent.action.ACTION_CLOSE", bundleOf("com.meetme.intent.extra.source" to source))
            }
            2 -> {
            fragment.viewModel.onFollowSubject.onNext(
                          when {
                              // Conditions are checked top to bottom, so a battle id beats every
                              // source. For example, a profile opened from Streamer Search during
                              // a battle still reports streamer_profile_via_active_battle.
                              !fragment.args.battleId.isNullOrEmpty() -> "streamer_profile_via_active_battle"
                              "Streamer Search" == fragment.args.streamerProfileSource -> "searchresults_streamerprofile"
                              "Inactive Stream" == fragment.args.streamerProfileSource -> "streamer_profile_via_inactive_stream"
                              "In App Notifications" == fragment.args.streamerProfileSource -> "in_app_notifications"
                              "event_ribbon" == fragment.args.streamerProfileSource -> "event_ribbon"
                              // The notification flag is checked only when no known source string
                              // matched.
                              fragment.args.isFromNotification -> "streamer_profile_via_shared_link"
                              else -> "streamer_profile_via_active_stream"
                          }
                      )
            }
            3 -> {
            fragment.viewModel.onUploadImagesSubject.emit()
            }
            4 -> {
            // The builder is used only to produce the arguments bundle for the sns_mini_profile
            // menu.
            val args = ContextMenuBottomSheet.Builder(R.menu.sns_mini_profile).args
              val contextMenu = ContextMenuBottomSheet()
              contextMenu.arguments = args

              // The tag must match the lookup in branch 1, or the close action will not find this
              // sheet.
              contextMenu.show(fragment.childFragmentManager, "ContextMenuBottomSheet")
            }
            5 -> {
            fragment.onProfileActionViewClicked(ProfileActionButton.ButtonType.REPORT)
            }
            6 -> {
            fragment.viewModel.seeAllFansSubject.emit()
            }
            7 -> {
            LevelsViewerLevelUpInfoDialog().show(fragment.childFragmentManager, "ViewerLevelsInfoDialog")
            }
            else -> {
            // Shows the streamer levels dialog only if none is already attached, so repeated taps
            // do not stack copies.
            if (FragmentUtils.getFragmentsOfClass(fragment.childFragmentManager, StreamerLevelsInfoDialog::class.java)
                      .isEmpty()
              ) {
                  StreamerLevelsInfoDialog().show(fragment.childFragmentManager, "StreamerLevelsInfoDialog")
              }
            }

        }
    }
}

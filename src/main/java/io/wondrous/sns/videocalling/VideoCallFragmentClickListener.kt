/*
 * Handles the video call controls with a single listener class, where the action code passed at
 * construction picks the behaviour and any code outside the companion constants toggles the call
 * overlay. Each branch reads the fragment's views, streamer and view models at click time, so with
 * no streamer the mute and camera branches do nothing.
 */
package io.wondrous.sns.videocalling

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.View
import com.meetme.util.android.Animations
import com.meetme.util.android.Fragments
import io.wondrous.sns.data.model.Profiles
import sns.common.ui.R
import java.util.ArrayList

class VideoCallFragmentClickListener(
    val fragment: VideoCallFragment,
    val action: Int
) : View.OnClickListener {

    companion object {
        const val MUTE = 0
        const val SWITCH_CAMERA = 1
        const val EXIT_CALL = 2
        const val REPORT = 3
        const val OPEN_GIFT_MENU = 4
    }

    override fun onClick(v: View) {
        when (action) {
            MUTE -> {
                // The button only takes the new state if the streamer accepted the change
                val shouldMuteLocalAudio = !v.isSelected
                fragment.serviceReceiver.streamer?.let { streamer ->
                    val result = streamer.muteLocalAudioStream(shouldMuteLocalAudio)
                    fragment.muteButton.isSelected = if (result == 0) shouldMuteLocalAudio else !shouldMuteLocalAudio
                }
            }
            SWITCH_CAMERA -> {
                fragment.serviceReceiver.streamer?.apply { switchCamera() }
            }
            EXIT_CALL -> {
                // Going through the back-pressed dispatcher lets any registered back callbacks
                // handle leaving the same way as a hardware back press.
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            REPORT -> {

                // Emit report display to view to show confirmation dialog
                val viewModel = fragment.videoCallViewModel
                val remoteUser = viewModel.remoteUser.value
                // Null is posted when the remote user is missing or not loaded successfully, so
                // observers get a value either way.
                viewModel.reportDialog.value = if (remoteUser != null && remoteUser.isSuccess) {
                    Profiles.formatFirstName(remoteUser.data?.first?.firstName)
                } else {
                    null
                }
            }
            OPEN_GIFT_MENU -> {
                // The tag check skips a second emission while the gift menu dialog is already
                // attached.
                if (!Fragments.hasFragment(fragment.childFragmentManager, "VideoCallGiftMenuDialogFragment")) {
                    fragment.videoCallViewModel.openGiftMenuSubject.onNext(Unit)
                }
            }
            else -> {
                // show/hide options
                val visibility = if (fragment.bottomMenu.visibility == View.VISIBLE) View.GONE else View.VISIBLE

                (fragment.bottomMenu.getTag(R.id.view_tag_animator) as? AnimatorSet)?.cancel()

                // The target visibility flips the bottom menu's current one, and any still-running
                // set stored in the tag was cancelled above, so quick repeated taps never run two
                // fades at once; the three views then fade together in one set.
                val opts = ArrayList<Animator>(3)

                opts.add(
                    Animations.createFadeAnimator(
                        fragment.visibilityAnimDuration,
                        visibility,
                        fragment.remoteUserDetails
                    )
                )
                opts.add(
                    Animations.createFadeAnimator(
                        fragment.visibilityAnimDuration,
                        visibility,
                        fragment.exitButton
                    )
                )
                opts.add(
                    Animations.createFadeAnimator(
                        fragment.visibilityAnimDuration,
                        visibility,
                        fragment.bottomMenu
                    )
                )

                val showHide = AnimatorSet()
                showHide.playTogether(opts)
                // Stored so that the next toggle can cancel this set.
                fragment.bottomMenu.setTag(R.id.view_tag_animator, showHide)
                showHide.addListener(BottomMenuAnimatorListener(fragment))
                showHide.start()
            }
        }
    }
}

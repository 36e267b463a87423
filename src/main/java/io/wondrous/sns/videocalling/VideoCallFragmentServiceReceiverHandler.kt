/*
 * Reacts to channel events for the video call fragment; the action code fixed at construction
 * decides whether the argument is cast as a join or a leave event, and only leaving clears queued
 * gifts and closes open dialogs.
 */
package io.wondrous.sns.videocalling

import androidx.fragment.app.DialogFragment
import com.meetme.broadcast.event.JoinChannelEvent
import com.meetme.broadcast.event.LeaveChannelEvent
import kotlin.jvm.functions.Function1

class VideoCallFragmentServiceReceiverHandler(
    val fragment: VideoCallFragment,
    val action: Int
) : Function1<Any, Unit> {

    companion object {
        const val JOINED = 0
        const val LEFT = 1
    }

    override fun invoke(it: Any) {
        when (action) {
            JOINED -> {
                val event = it as JoinChannelEvent
                fragment.appSpecifics
            }
            else -> {
                // Any code other than JOINED is handled as leaving, and the cast throws if the
                // argument is not a LeaveChannelEvent.
                val event = it as LeaveChannelEvent
                fragment.appSpecifics
                fragment.giftDisplayManager.clearQueue()

                // Dismiss any showing dialog fragments if the call is ending
                (fragment.childFragmentManager.findFragmentByTag("VideoCallGiftMenuDialogFragment") as? DialogFragment)?.dismissAllowingStateLoss()
                (fragment.childFragmentManager.findFragmentByTag("VideoCallFragment.DIALOG_TAG_CONFIRM_LEAVE_VIDEO_CALL") as? DialogFragment)?.dismissAllowingStateLoss()
            }
        }
    }
}

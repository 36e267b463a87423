/*
 * Handles the closing of the guest-broadcast snackbar. Every dismissal re-enables the guest button
 * and swiping. The pending guest request is then dropped if the activity is inactive, the user is
 * no longer a guest broadcaster or no streaming fragment exists. Otherwise, unless the snackbar's
 * action closed it, swiping is turned back off, a content warning goes to chat, guest heartbeats
 * start, the pending request is cleared, the guest icon is marked active and the start is
 * reported.
 */
package io.wondrous.sns

import android.view.View
import com.google.android.material.snackbar.Snackbar
import io.wondrous.sns.broadcast.guest.GuestContentStatus
import io.wondrous.sns.data.model.broadcast.chat.ContentWarningChatMessage
import io.wondrous.sns.ui.drawables.GuestBroadcastState
import sns.core.R

/**
 * A class for handling guest broadcast snackbar dismissal
 */
internal class GuestBroadcastSnackbarCallback(
    private val helper: LiveBroadcastActivityHelper,
    private val contentStatus: GuestContentStatus.Broadcasting
) : Snackbar.Callback() {

    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        helper.mStreamerMenuView.guestView.isEnabled = true
        helper.onSwipeBetweenBroadcastsEnabled(true)
        if (!helper.mActivityActive || !helper.mGuestViewModel.isGuestBroadcaster() || helper.getCurrentStreamingFragment() == null) {
            helper.mGuestViewModel.clearPendingRequest()
        } else if (Snackbar.Callback.DISMISS_EVENT_ACTION != event) {
            helper.onSwipeBetweenBroadcastsEnabled(false)
            helper.mChatFragment?.let { chatFragment ->
                val streamerProfileRemovedMessage = ContentWarningChatMessage(chatFragment.getString(R.string.sns_live_content_msg))
                chatFragment.onNewMessage(streamerProfileRemovedMessage)
            }
            if (helper.mHeader.visibility == View.GONE) {
                helper.mHeader.visibility = View.INVISIBLE
            }
            val guestViewModel = helper.mGuestViewModel
            guestViewModel.sendGuestHeartbeatSubject.onNext(true)
            guestViewModel.pendingGuestRequest = null
            guestViewModel.guestIconStateSubject.onNext(GuestBroadcastState.VIEWER_ACTIVE)

            // The tracker call is skipped when the broadcast or the current user is null; these
            // returns only end onDismissed, after all the state changes above have already run.
            helper.mBroadcastTracker.onGuestBroadcastStarted(contentStatus.guestData.objectId, helper.broadcast ?: return, helper.mProfileRepository.getCurrentUserSync() ?: return)
        }
    }
}

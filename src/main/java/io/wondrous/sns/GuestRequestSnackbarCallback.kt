/*
 * Sends the viewer's guest request when the confirmation snackbar closes on its own, and clears
 * the request instead if the activity is inactive or the action or a manual dismiss closed it; the
 * guest button is re-enabled and the snackbar reference dropped either way.
 */
package io.wondrous.sns

import com.google.android.material.snackbar.Snackbar

/**
 * A class for sending off guest requests
 */
internal class GuestRequestSnackbarCallback(private val helper: LiveBroadcastActivityHelper) : Snackbar.Callback() {

    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        helper.mStreamerMenuView.guestView.isEnabled = true
        helper.mGuestRequestConfirmationSnackbar = null
        if (!helper.mActivityActive || Snackbar.Callback.DISMISS_EVENT_ACTION == event || Snackbar.Callback.DISMISS_EVENT_MANUAL == event) {
            helper.mGuestViewModel.clearPendingRequest()
        } else {
            helper.mGuestViewModel.sendGuestRequest(helper.mUserId)
        }
    }
}

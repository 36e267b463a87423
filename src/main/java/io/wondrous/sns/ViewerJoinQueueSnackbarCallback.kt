package io.wondrous.sns

import com.google.android.material.snackbar.Snackbar

/**
 * A class for handling viewer join queue snackbar dismissal
 */
internal class ViewerJoinQueueSnackbarCallback(
    private val helper: LiveBroadcastActivityHelper
) : Snackbar.Callback() {

    /**
     * This runs for every dismissal event, including the action button.
     */
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        helper.mNextGuestViewModel.onViewerJoinQueue()
    }
}

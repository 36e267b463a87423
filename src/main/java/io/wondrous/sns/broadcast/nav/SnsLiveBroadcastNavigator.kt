package io.wondrous.sns.broadcast.nav

import android.content.Context

/**
 * Opens the live broadcast screen for the given broadcast parameters.
 */
interface SnsLiveBroadcastNavigator {
    fun navigateToBroadcast(context: Context, params: LiveBroadcastParams)
}

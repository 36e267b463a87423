/*
 * Holds a toast display time in milliseconds and a takeover-screen flag.
 */
package io.wondrous.sns.broadcast

data class BroadcastNotificationsToast(
    val displayTimeInMillis: Long,
    val isTakeoverScreenEnabled: Boolean
)

/*
 * Counts only single-guest and multi-guest modes as guest modes; every other mode returns false.
 */
package io.wondrous.sns.broadcast

fun BroadcastMode.isGuestMode(): Boolean =
    when (this) {
        is BroadcastMode.SingleGuest, is BroadcastMode.MultiGuest -> true
        else                                                      -> false
    }

/*
 * Lists the layouts a broadcast can be in, some carrying data such as guest count or poll.
 */
package io.wondrous.sns.broadcast

import io.wondrous.sns.data.model.broadcast.guest.GuestDisplay

/**
 * Sealed, so the set of modes is closed and a when over them can be checked for exhaustiveness.
 */
sealed class BroadcastMode {
    data class SingleGuest(val display: GuestDisplay) : BroadcastMode() {
        val isLargeGuestDisplay: Boolean
            get() = display == GuestDisplay.LARGE
    }

    data class MultiGuest(val guestCount: Int) : BroadcastMode()
    object NextDate : BroadcastMode()
    object Battle : BroadcastMode()
    object NextGuest : BroadcastMode()
    data class Poll(val poll: io.wondrous.sns.data.model.polls.Poll) : BroadcastMode()
    object Default : BroadcastMode()
}

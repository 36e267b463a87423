/*
 * The states one guest slot can be in: an empty slot with its position and stream uid, a guest who
 * is still loading, a guest broadcasting on a stream uid, and a broadcast that has ended at a
 * position, which may be marked as ended by replacement.
 */
package io.wondrous.sns.broadcast.guest

import io.wondrous.sns.data.model.SnsVideoGuestBroadcast

sealed class GuestContentStatus {

    data class Empty(val position: Int, val streamUid: Int) : GuestContentStatus()
    data class Loading(
        val guestData: SnsVideoGuestBroadcast,
        val isCurrentUser: Boolean = false
    ) : GuestContentStatus()

    data class Broadcasting(
        val streamUid: Int,
        val guestData: SnsVideoGuestBroadcast,
        val isCurrentUser: Boolean
    ) : GuestContentStatus()

    data class ActiveBroadcastEnded(
        val streamUid: Int,
        val isCurrentUser: Boolean,
        val position: Int,
        val endedByReplace: Boolean = false
    ) : GuestContentStatus()

    companion object
}

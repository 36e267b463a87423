/*
 * Models the actions taken on a selected guest: replacing one guest with another, accepting a
 * guest, or confirming an add tagged by ActionType.
 */
package io.wondrous.sns.broadcast.guest.request

import io.wondrous.sns.data.model.SnsVideoGuestBroadcast

sealed class GuestSelectedAction {

    data class ReplaceGuestBroadcast(
        @JvmField val newGuest: SnsVideoGuestBroadcast,
        @JvmField val oldGuest: SnsVideoGuestBroadcast
    ) : GuestSelectedAction()

    data class AcceptGuestBroadcast(
        @JvmField val guest: SnsVideoGuestBroadcast
    ) : GuestSelectedAction()

    /**
     * Both names default to null, so a confirmation can be built from its type alone.
     */
    data class AddGuestConfirmAction(
        @JvmField val type: ActionType,
        @JvmField val currentGuestName: String? = null,
        @JvmField val newGuestName: String? = null
    ) : GuestSelectedAction()
}

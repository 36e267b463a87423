/*
 * Realtime message carrying one favorite flag for a game; its message type marks it as personal.
 */
package io.wondrous.sns.data.model.nextguest.realtime

import io.wondrous.sns.data.realtime.MessageType

data class NextGuestFavoriteUpdatedPersonalMessage(
        override val gameId: String,
        val isFavorite: Boolean
) : NextGuestRealtimeMessage {

    override val type = MessageType.NEXT_GUEST_FAVORITE_UPDATE_PERSONAL
}

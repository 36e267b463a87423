/*
 * Tells the receiving user whether they are marked as a favorite in a next-guest game.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.data.realtime.MessageType

data class TmgNextGuestFavoritesUpdatePersonalMessage(
    @SerializedName("isFavorite")
    val isFavorite: Boolean
) : TmgNextGuestRealtimeMessage() {

    /**
     * A personal message kind, separate from broadcast updates.
     */
    override val type: MessageType = MessageType.NEXT_GUEST_FAVORITE_UPDATE_PERSONAL
}

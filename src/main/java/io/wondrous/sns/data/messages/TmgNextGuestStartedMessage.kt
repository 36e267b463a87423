/*
 * Carries the allowRepeats setting of a next-guest game-start event, kept as the raw JSON string.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.data.realtime.MessageType

data class TmgNextGuestStartedMessage(
        @SerializedName("allowRepeats") val allowRepeats: String
) : TmgNextGuestRealtimeMessage() {

    override val type = MessageType.NEXT_GUEST_GAME_STARTED

}

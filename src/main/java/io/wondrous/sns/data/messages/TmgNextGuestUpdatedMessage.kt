/*
 * Next-guest game update whose only payload is the allowRepeats setting, kept as a string.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.data.realtime.MessageType

data class TmgNextGuestUpdatedMessage(
    @SerializedName("allowRepeats")
    val allowRepeats: String
) : TmgNextGuestRealtimeMessage() {

    /**
     * Fixed here, never read from JSON.
     */
    override val type: MessageType = MessageType.NEXT_GUEST_GAME_UPDATED

}

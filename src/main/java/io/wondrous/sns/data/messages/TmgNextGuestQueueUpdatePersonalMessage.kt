/*
 * Carries the receiving user's own place in a next-guest queue, read from the numberInQueue key.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.data.realtime.MessageType

data class TmgNextGuestQueueUpdatePersonalMessage(
        @SerializedName("numberInQueue") val numberInQueue: Int
) : TmgNextGuestRealtimeMessage() {

    /**
     * The personal counterpart of the broadcast queue update.
     */
    override val type = MessageType.NEXT_GUEST_QUEUE_UPDATE_PERSONAL

}

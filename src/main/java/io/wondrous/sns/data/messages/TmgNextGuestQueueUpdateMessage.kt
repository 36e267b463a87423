/*
 * Carries the total number waiting in a next-guest queue, read from the queueCount key.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.data.realtime.MessageType

data class TmgNextGuestQueueUpdateMessage(
        @SerializedName("queueCount") val queueCount: Int
) : TmgNextGuestRealtimeMessage() {

        /**
         * The broadcast counterpart of the personal queue update.
         */
        override val type = MessageType.NEXT_GUEST_QUEUE_UPDATE

}

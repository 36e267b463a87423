/*
 * Broadcasts the current queue size for a given game as a realtime message.
 */
package io.wondrous.sns.data.model.nextdate.realtime

import io.wondrous.sns.data.realtime.MessageType

data class NextDateQueueUpdatedMessage(
    val gameId: String,
    val queueCount: Int
) : NextDateRealtimeMessage {

    override val type: MessageType = MessageType.NEXT_DATE_QUEUE_UPDATED
}

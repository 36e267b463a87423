/*
 * Gives one user their own queue position, with no game id, unlike the shared queue-count message.
 */
package io.wondrous.sns.data.model.nextdate.realtime

import io.wondrous.sns.data.realtime.MessageType

data class NextDateQueueUpdatedPersonalMessage(
    val numberInQueue: Int
) : NextDateRealtimeMessage {

    override val type: MessageType = MessageType.NEXT_DATE_QUEUE_UPDATE_PERSONAL
}

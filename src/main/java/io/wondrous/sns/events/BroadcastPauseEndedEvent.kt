/*
 * Logged event carrying a broadcast id, the pause duration and whether the pause timed out.
 */
package io.wondrous.sns.events

import io.wondrous.sns.logger.SnsLoggedEvent

data class BroadcastPauseEndedEvent(
    val broadcastId: String,
    val duration: Int,
    val timedOut: Boolean
) : SnsLoggedEvent {
    override val eventName: String get() = "Broadcast pause ended"
}

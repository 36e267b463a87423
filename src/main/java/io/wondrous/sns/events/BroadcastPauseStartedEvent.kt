/*
 * Logged event for the start of a broadcast pause.
 */
package io.wondrous.sns.events

import io.wondrous.sns.logger.SnsLoggedEvent

class BroadcastPauseStartedEvent(val broadcastId: String) : SnsLoggedEvent {
    override val eventName: String get() = "Broadcast pause started"
}

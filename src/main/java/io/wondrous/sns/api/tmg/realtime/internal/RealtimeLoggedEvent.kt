/*
 * Defines realtime log events, each of which uses its enum constant name as its symbol.
 */
package io.wondrous.sns.api.tmg.realtime.internal

import io.wondrous.sns.logger.SnsLoggedEvent

enum class RealtimeLoggedEvent(override val eventName: String) : SnsLoggedEvent {
    RETRY("Realtime connection retry");

    override val symbol: String
        get() = name
}

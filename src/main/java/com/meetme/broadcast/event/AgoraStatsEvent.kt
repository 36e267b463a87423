/*
 * Sealed base for stats events that carry an arbitrary data payload and are built with a StatType.
 */
package com.meetme.broadcast.event

sealed class AgoraStatsEvent constructor(
    type: StatType,
    open val data: Any
) : StreamingEvent {

    enum class StatType {
        STREAMER,
        REMOTE_GUEST,
        LOCAL,
        LOCAL_GUEST,
        RTC
    }
}

/*
 * Mapper that ignores each VideoStateChangedEvent and returns the JoinChannelEvent captured at
 * construction, turning video state changes into that join event.
 */
package com.meetme.broadcast.service

import com.meetme.broadcast.event.JoinChannelEvent
import com.meetme.broadcast.event.VideoStateChangedEvent
import kotlin.jvm.internal.Lambda

internal class StreamingViewModelJoinAsViewer11(
    val joinEvent: JoinChannelEvent
) : Lambda<JoinChannelEvent>(1), (VideoStateChangedEvent) -> JoinChannelEvent {

    override fun invoke(it: VideoStateChangedEvent) = joinEvent
}

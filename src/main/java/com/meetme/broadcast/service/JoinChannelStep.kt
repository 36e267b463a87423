package com.meetme.broadcast.service

import com.meetme.broadcast.event.JoinChannelEvent

/**
 * Waits for the first [JoinChannelEvent], running the given handlers on subscribe, on error and after subscribe.
 */
internal class JoinChannelStep(private val viewModel: StreamingViewModel) : (JoinOptions) -> Any {
    /**
     * firstOrError fails with NoSuchElementException if the event stream completes before any
     * JoinChannelEvent arrives, and the error handler then runs.
     */
    override fun invoke(joinOptions: JoinOptions) =
        viewModel.eventsSource.streamingEvents
            .ofType(JoinChannelEvent::class.java)
            .firstOrError()
            .doOnSubscribe(JoinChannelSubscribeHandler(viewModel, joinOptions))
            .doOnError(JoinChannelErrorHandler(viewModel))
            .doAfterSubscribe(JoinChannelAfterHandler(viewModel, joinOptions))
}

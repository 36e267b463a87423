package com.meetme.broadcast.service

import java.util.concurrent.TimeUnit

/**
 * Maps the first local user id to a [com.meetme.broadcast.event.JoinChannelEvent] for the [currentChannel], falling
 * back to [uid] if no value arrives within one second or an error occurs.
 */
internal class AwaitLocalJoin(
    private val viewModel: StreamingViewModel,
    private val uid: Int
) : (String) -> Any {
    /**
     * Only the first localUserId counts. Any error, not just the one-second timeout, yields an
     * event with the fallback uid.
     */
    override fun invoke(currentChannel: String) = viewModel.localUserId
        .elementAt(0)
        .map(JoinEventForCurrentChannel(currentChannel))
        .timeout(1L, TimeUnit.SECONDS)
        .onErrorReturn(JoinEventOnTimeout(currentChannel, uid))
}

/*
 * Hands each new active token to the streaming engine for renewal, logging only the token's last
 * seven characters along with the channel.
 */
package com.meetme.broadcast.service

import com.meetme.broadcast.BroadcastUtils
import com.meetme.broadcast.data.tokens.ActiveChannelToken
import com.meetme.broadcast.event.JoinChannelEvent

internal class TokenRenewer(
    private val event: JoinChannelEvent,
    private val viewModel: StreamingViewModel
) : (ActiveChannelToken) -> Unit {
    override fun invoke(activeToken: ActiveChannelToken) {
        BroadcastUtils.logV("StreamingViewModel", "***** Received new token ${activeToken.token.takeLast(7)}, channel = ${event.channel}, renewing with agora")
        // If mEngine is null, the ?. call skips renewal and nothing is reported.
        viewModel.service.mStreamer.mEngine?.renewToken(activeToken.token)
    }
}

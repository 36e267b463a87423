/*
 * Handles a token-will-expire event by logging it and removing that token through the token
 * manager.
 */
package com.meetme.broadcast.service

import com.meetme.broadcast.BroadcastUtils
import com.meetme.broadcast.data.tokens.TokenType
import com.meetme.broadcast.event.JoinChannelEvent
import com.meetme.broadcast.event.TokenWillExpireEvent

internal class TokenExpiryRemover(
    private val joinEvent: JoinChannelEvent,
    private val viewModel: StreamingViewModel
) : (TokenWillExpireEvent) -> Unit {
    override fun invoke(expiry: TokenWillExpireEvent) {
        BroadcastUtils.logV("StreamingViewModel", "Token will expire, removing Broadcaster token for channel ${joinEvent.channel}, ${expiry.token}")
        // The type is fixed to BROADCASTER, and the channel comes from the join event, not from
        // the expiry event.
        viewModel.tokenManager.removeToken(joinEvent.channel, TokenType.BROADCASTER, expiry.token)
    }
}

/*
 * Subscribe-time callback that logs, at verbose level, the channel and token type being observed
 * for new tokens; the Disposable passed on subscribe is received but not touched.
 */
package com.meetme.broadcast.service

import com.meetme.broadcast.BroadcastUtils
import com.meetme.broadcast.data.tokens.TokenType
import com.meetme.broadcast.event.JoinChannelEvent

import io.reactivex.disposables.Disposable

internal class TokenListeningLogger(
    private val event: JoinChannelEvent,
    private val tokenType: TokenType
) : (Disposable) -> Unit {
    override fun invoke(subscription: Disposable) {
        BroadcastUtils.logV("StreamingViewModel", "Listening for CTM tokens on channel ${event.channel} for type $tokenType")
    }
}

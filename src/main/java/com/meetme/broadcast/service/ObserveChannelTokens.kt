package com.meetme.broadcast.service

import com.meetme.broadcast.data.tokens.ActiveChannelToken
import com.meetme.broadcast.data.tokens.TokenType
import com.meetme.broadcast.event.JoinChannelEvent
import com.meetme.broadcast.event.TokenWillExpireEvent

import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * This function observes the tokens for the given [JoinChannelEvent] and removes broadcaster tokens when a
 * [TokenWillExpireEvent] is emitted.
 */
internal class ObserveChannelTokens(
    private val viewModel: StreamingViewModel,
    private val tokenType: TokenType
) : (JoinChannelEvent) -> Unit {
    /**
     * Both subscriptions go into tokenDisposables, so ClearChannelState ends them together.
     * skip(1L) drops the first value observeTokens emits, so only later tokens reach renewToken.
     * ofType drops DISABLED tokens. Renewal and expiry removal both run on the main thread.
     */
    override fun invoke(sourceEvent: JoinChannelEvent) {
        // Renew the Agora token with each new token for this channel.
        viewModel.tokenDisposables.add(
            viewModel.tokenManager.observeTokens(sourceEvent.channel, tokenType)
                .skip(1L)
                .doOnSubscribe(
                    TokenListeningLogger(
                        event = sourceEvent,
                        tokenType = tokenType
                    )
                )
                .ofType(ActiveChannelToken::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    TokenRenewer(
                        event = sourceEvent,
                        viewModel = viewModel
                    ),
                    TokenErrorLogger
                )
        )

        // Also set up a listener for broadcaster token expiry, which will remove those tokens.
        viewModel.tokenDisposables.add(
            viewModel.eventsSource.streamingEvents
                .ofType(TokenWillExpireEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(
                    ExpiringTokenLogger(
                        event = sourceEvent
                    )
                )
                .subscribe(
                    TokenExpiryRemover(
                        joinEvent = sourceEvent,
                        viewModel = viewModel
                    )
                )
        )
    }
}

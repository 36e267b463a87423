/*
 * Wraps another token manager and forwards every call to it except observeTokens, where a stream
 * that completes without items is replaced by a single DISABLED token.
 */
package com.meetme.broadcast.data.tokens

import io.reactivex.Observable

class OptionalTokenDelegate(
    private val delegate: ChannelTokenManager,
    private val ignoreErrors: Boolean = true
): ChannelTokenManager by delegate {

    override fun observeTokens(channel: String, type: TokenType): Observable<ChannelToken> {
        val base = delegate.observeTokens(channel, type)
            .switchIfEmpty(Observable.just(ChannelToken.DISABLED))

        // With ignoreErrors set, which is the default, an upstream error becomes one DISABLED item
        // and the stream then completes.
        return if (ignoreErrors) {
            base.onErrorReturnItem(ChannelToken.DISABLED)
        }
        else {
            base
        }
    }
}

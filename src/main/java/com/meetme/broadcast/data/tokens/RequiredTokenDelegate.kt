/*
 * Wraps a token manager and forwards all calls to it except observeTokens, which fails when no
 * real token is available.
 */
package com.meetme.broadcast.data.tokens

import io.reactivex.Observable

class RequiredTokenDelegate(
    private val delegate: ChannelTokenManager
): ChannelTokenManager by delegate {

    /**
     * Emits an IllegalStateException that names the delegate, the channel and the type.
     */
    fun error(channel: String, type: TokenType): Observable<ChannelToken> {
        return Observable.error(
            IllegalStateException("Delegate $delegate did not find token for channel $channel for type $type")
        )
    }

    override fun observeTokens(channel: String, type: TokenType): Observable<ChannelToken> {
        // A DISABLED item, or a stream that completes without items, ends in that error; any other
        // token passes through unchanged.
        return delegate.observeTokens(channel, type)
            .flatMap {
                when (it) {
                    is ChannelToken.DISABLED -> error(channel, type)
                    else -> Observable.just(it)
                }
            }
            .switchIfEmpty(error(channel, type))
    }
}

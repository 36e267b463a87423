/*
 * Forwards token requests to whatever producer the Provider returns on each call.
 */
package com.meetme.broadcast.data.tokens

import io.reactivex.Single
import javax.inject.Provider

/**
 * A [ChannelTokenProducer] that forwards requests to a lazily provided delegate.
 */
class LazyChannelTokenProducer : ChannelTokenProducer {

    var delegate: Provider<ChannelTokenProducer?>? = null

    override fun requestToken(channel: String, tokenType: TokenType): Single<ChannelToken> {
        // If delegate or its result is null, the returned Single fails with NotImplementedError
        // rather than the call throwing.
        return delegate?.get()?.requestToken(channel, tokenType)
                ?: Single.error(
                        NotImplementedError("LazyChannelTokenProducer.delegate must be set before it is used.")
                )
    }
}

/*
 * Producer that answers every token request at once with the DISABLED token and never fails.
 */
package com.meetme.broadcast.data.tokens

import io.reactivex.Single

object NoOpTokenProducer: ChannelTokenProducer {

    override fun requestToken(channel: String, tokenType: TokenType): Single<ChannelToken> {
        return Single.just(ChannelToken.DISABLED)
    }
}

/*
 * Fetches a channel token for a channel and type asynchronously, as a Single.
 */
package com.meetme.broadcast.data.tokens

import io.reactivex.Single

interface ChannelTokenProducer {

    fun requestToken(channel: String, tokenType: TokenType): Single<ChannelToken>
}

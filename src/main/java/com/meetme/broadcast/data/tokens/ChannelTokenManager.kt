/*
 * Stores channel tokens per channel and token type; by default observeTokens emits the current
 * token once, or completes empty when getToken returns null.
 */
package com.meetme.broadcast.data.tokens

import io.reactivex.Observable

interface ChannelTokenManager {

    fun getToken(channel: String, type: TokenType): ChannelToken?

    fun observeTokens(channel: String, type: TokenType): Observable<ChannelToken> {
        return getToken(channel, type)?.let { Observable.just(it) } ?: Observable.empty()
    }

    fun putToken(channel: String, type: TokenType, token: ChannelToken)

    fun removeToken(channel: String, type: TokenType): ChannelToken?

    fun removeToken(channel: String, type: TokenType, tokenValue: String?): ChannelToken?

    fun clear()
}

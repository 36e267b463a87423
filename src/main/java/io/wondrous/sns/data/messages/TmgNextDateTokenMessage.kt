/*
 * Exposes the token data from the "data" key through WithChannelToken, so token consumers can read
 * it like any channel token.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName
import com.meetme.broadcast.data.tokens.ActiveChannelToken
import com.meetme.broadcast.data.tokens.TokenType
import io.wondrous.sns.data.common.TmgTokenData
import io.wondrous.sns.tokens.WithChannelToken

class TmgNextDateTokenMessage(@SerializedName("data") private val data: TmgTokenData) : TmgNextDateMessage(), WithChannelToken {

    /**
     * Set to BROADCASTER when the object is built.
     */
    override val tokenType = TokenType.BROADCASTER

    /**
     * Delegates to the wrapped TmgTokenData and may return null, so callers must handle a message
     * without a token.
     */
    override val token: ActiveChannelToken?
        get() = data.getChannelToken()
}

/*
 * Declares a contract pairing a token type with a channel token that may be null when no token is
 * active.
 */
package io.wondrous.sns.tokens

import com.meetme.broadcast.data.tokens.ActiveChannelToken
import com.meetme.broadcast.data.tokens.TokenType

/**
 * Interface that should be implemented by entity containing [ActiveChannelToken]
 */
interface WithChannelToken {

    val tokenType: TokenType

    val token: ActiveChannelToken?

}

/*
 * Applies a channel token to join options: a DISABLED token returns the base options unchanged,
 * while an active token yields a copy whose joinToken is that token.
 */
package com.meetme.broadcast.service

import com.meetme.broadcast.data.tokens.ActiveChannelToken
import com.meetme.broadcast.data.tokens.ChannelToken

internal class JoinOptionsWithToken(private val baseOptions: JoinOptions) : (ChannelToken) -> Any {
    override fun invoke(channelToken: ChannelToken) = when (channelToken) {
        is ChannelToken.DISABLED -> baseOptions
        is ActiveChannelToken -> baseOptions.copy(
            joinToken = channelToken.token
        )
    }
}

/*
 * Token manager that stores nothing: puts and clears are ignored, and both removals return null.
 */
package com.meetme.broadcast.data.tokens

/**
 * Basic no-op token cache
 */
object NoOpTokenManager: ChannelTokenManager {

    override fun putToken(channel: String, type: TokenType, token: ChannelToken) {
        // No-Op
    }

    /**
     * Every lookup returns DISABLED rather than null, even when nothing was put.
     */
    override fun getToken(channel: String, type: TokenType): ChannelToken? {
        return ChannelToken.DISABLED
    }

    override fun removeToken(channel: String, type: TokenType): ChannelToken? = null

    override fun removeToken(channel: String, type: TokenType, token: String?): ChannelToken? = null

    override fun clear() {
        // No-Op
    }
}

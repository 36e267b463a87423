package com.meetme.broadcast.data.tokens

import android.util.LruCache

/**
 * A ChannelTokenManager that caches tokens in memory using Android [LruCache] classes.
 * It stores broadcaster and viewer tokens separately with configurable max sizes for each.
 */
class LruChannelTokenManager @JvmOverloads constructor(
        broadcasterCacheSize: Int = 1,
        viewerCacheSize: Int = 100
) : ChannelTokenManager {

    /**
     * LruCache counts entries here and needs a size above zero.
     */
    private val broadcasterCache = LruCache<String, ChannelToken>(broadcasterCacheSize)

    private val viewerCache = LruCache<String, ChannelToken>(viewerCacheSize)

    /**
     * tokenValue is ignored; whatever token the channel holds is removed.
     */
    override fun removeToken(channel: String, type: TokenType, tokenValue: String?): ChannelToken? {
        // There is only one token per channel in this cache implementation
        return removeToken(channel, type)
    }

    override fun clear() {
        broadcasterCache.evictAll()
        viewerCache.evictAll()
    }

    override fun removeToken(channel: String, type: TokenType): ChannelToken? {
        // Returns the removed entry even if it is invalid, unlike getToken.
        return getCache(type).remove(channel)
    }

    /**
     * Invalid tokens are hidden but stay cached until they are replaced, removed or evicted.
     */
    override fun getToken(channel: String, type: TokenType): ChannelToken? {
        // Don't return an invalid token
        return getCache(type)[channel]?.takeIf { it.isValid }
    }

    override fun putToken(channel: String, type: TokenType, token: ChannelToken) {
        getCache(type).put(channel, token)
    }

    private fun getCache(type: TokenType): LruCache<String, ChannelToken> {
        return when (type) {
            TokenType.BROADCASTER -> broadcasterCache
            TokenType.VIEWER -> viewerCache
        }
    }
}

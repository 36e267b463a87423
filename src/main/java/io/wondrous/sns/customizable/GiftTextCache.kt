package io.wondrous.sns.customizable

import com.google.common.cache.CacheBuilder
import com.google.common.cache.CacheLoader
import com.google.common.cache.LoadingCache

/**
 * This is injected into CustomizableGiftViewModel through its constructor.
 *
 * Keeps the texts typed into customizable gifts: get(broadcastId) returns that broadcast's map of
 * product id to typed text, created empty on first use and kept, so writes into it are remembered.
 */
class GiftTextCache {
    val cache: LoadingCache<String, HashMap<String, String>> = CacheBuilder.newBuilder()
        .build(object : CacheLoader<String, HashMap<String, String>>() {
            override fun load(key: String): HashMap<String, String> = HashMap()
        })
}

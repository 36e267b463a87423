/*
 * Caches search suggestions by query string in an LRU cache of at least 32 entries. The capacity
 * grows to match the longest query stored so far.
 */
package com.rensavik.android.repositories.discover.guys

import androidx.collection.LruCache
import com.rensavik.android.domain.discover.guys.SearchSuggestionsRepository

object SearchSuggestionsRepositoryImpl : SearchSuggestionsRepository {

    private const val SEARCH_SUGGESTIONS_REPOSITORY_STORAGE_SIZE = 32

    private val storage =
        LruCache<String, List<String>>(SEARCH_SUGGESTIONS_REPOSITORY_STORAGE_SIZE)
    private var longestKnownQuery = 1

    override fun getSuggestions(query: String): List<String>? = storage[query]

    override fun storeSuggestions(query: String, suggestions: List<String>) {
        // The capacity is kept at least as large as the longest query length. For example, storing
        // a 40-character query resizes the cache from 32 to 40 entries.
        if (query.length > longestKnownQuery) {
            longestKnownQuery = query.length
        }
        if (longestKnownQuery > storage.maxSize()) {
            storage.resize(longestKnownQuery)
        }
        storage.put(query, suggestions)
    }

    override fun clearSuggestions() {
        // longestKnownQuery is not reset, so after a 40-character query the next store grows the
        // cache back to 40.
        storage.evictAll()
        storage.resize(SEARCH_SUGGESTIONS_REPOSITORY_STORAGE_SIZE)
    }
}

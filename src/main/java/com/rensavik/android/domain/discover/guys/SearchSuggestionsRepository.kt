/*
 * Declares a cache of suggestion strings keyed by query text. The nullable result lets callers
 * tell a missing entry apart from an empty list.
 */
package com.rensavik.android.domain.discover.guys

interface SearchSuggestionsRepository {
    fun getSuggestions(query: String): List<String>?
    fun storeSuggestions(query: String, suggestions: List<String>)
    fun clearSuggestions()
}

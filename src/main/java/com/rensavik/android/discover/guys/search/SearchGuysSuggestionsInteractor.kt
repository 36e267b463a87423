/*
 * Provides hashtag search suggestions. Cached suggestions are used when present; otherwise they
 * are fetched from the API, reshaped for display and cached. An empty query fetches popular
 * hashtags unchanged, and every result is delivered on the Android main thread.
 */
package com.rensavik.android.discover.guys.search

import com.rensavik.android.domain.discover.guys.SearchSuggestionsRepository
import com.rensavik.android.models.net.HashtagsListWrapper
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.repositories.discover.guys.SearchSuggestionsRepositoryImpl
import com.rensavik.android.utils.SearchUtils

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class SearchGuysSuggestionsInteractor(val client: HornetApiClient,
                                      val searchSuggestionsRepository: SearchSuggestionsRepository = SearchSuggestionsRepositoryImpl) {

    fun getSearchSuggestions(query: String): Single<List<String>> {
        // Null means nothing is cached for this query, while an empty list still counts as a cache
        // hit.
        val cachedSuggestions = searchSuggestionsRepository.getSuggestions(query)
        return (if (cachedSuggestions != null)
            Single.just(cachedSuggestions)
        else
            loadSearchSuggestions(query))
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun releaseSearchSuggestions() {
        searchSuggestionsRepository.clearSuggestions()
    }

    private fun loadSearchSuggestions(query: String): Single<List<String>> {
        return (if (query.isNotEmpty())
            client.getHashtagSuggestions(query)
        else
            client.getPopularHashtags())
                .map { response: HashtagsListWrapper -> response.hashtags.map { w -> w.hashtag.title } }
                .map { transformSuggestionsForDisplay(query, it) }
                .doOnSuccess { searchSuggestionsRepository.storeSuggestions(query, it) }
    }

    private fun transformSuggestionsForDisplay(query: String, onlineSuggestions: List<String>): List<String> {
        if (query.isNotEmpty()) {
            val querySuggestion = SearchUtils.sanitizeHashtagsQuery(query)
            val suggestedQueries = mutableListOf(SearchUtils.sanitizeUsernameQuery(query), querySuggestion)
            // Online entries that sanitize to the query's hashtag form are dropped so it appears
            // once: if that form is q and results sanitize to [q, r], the list is [username form,
            // q, r].
            suggestedQueries.addAll(onlineSuggestions.map { SearchUtils.sanitizeHashtagsQuery(it) }.filterNot { it == querySuggestion })
            return suggestedQueries
        } else {
            return onlineSuggestions
        }
    }
}

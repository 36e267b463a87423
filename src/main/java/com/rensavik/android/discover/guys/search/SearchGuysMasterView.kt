/*
 * Declares what a search screen must offer: setting the query and result, showing suggestion
 * lists, cards and progress, and a sexual role picker.
 */
package com.rensavik.android.discover.guys.search

import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.models.net.response.DiscoverResponse

interface SearchGuysMasterView {
    val displayedSuggestedSearchCardsCount: Int

    fun setHashtagOrUsernameSearchQuery(query: String)
    fun setSearchResult(searchCriteria: MemberListId? = null, changedFilters: Boolean? = null)
    fun showPopularSearchSuggestions(suggestions: List<String>)
    fun showSearchSuggestions(suggestions: List<String>)
    fun showSuggestedSearchCards(cards: List<DiscoverResponse.Card>)
    /**
     * onApply receives the chosen values as a list of integers.
     */
    fun showSexualRoleSelectFilter(onApply: (List<Int>) -> Unit)
    fun showProgressIndicator()
    fun hideProgressIndicator()
}

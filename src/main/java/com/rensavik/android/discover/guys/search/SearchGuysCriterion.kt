/*
 * Models each entry of the guys search list as a sealed hierarchy, so a `when` over a criterion
 * can cover every case. The two interfaces have no members and only tag entries. Location,
 * OnlineOnly and SexualRole are singletons, so their mutable fields are shared process-wide state.
 */
package com.rensavik.android.discover.guys.search

import com.rensavik.android.models.net.response.DiscoverResponse

sealed class SearchGuysCriterion {
    interface RelatedToHashtagOrUsernameSearch
    interface ItemToPlaceSuggestionsCardAfter

    /**
     * Because currentQuery is a var in a data class, changing it also changes equals and hashCode
     * for the instance.
     */
    data class SearchByHashtagOrUsername(var currentQuery: String) : SearchGuysCriterion(), RelatedToHashtagOrUsernameSearch
    data class SearchSuggestionsHeader(var isQueryEmpty: Boolean) : SearchGuysCriterion(), RelatedToHashtagOrUsernameSearch
    data class SearchSuggestion(val suggestion: String) : SearchGuysCriterion(), RelatedToHashtagOrUsernameSearch
    data class SearchSuggestionsCard(val card: DiscoverResponse.Card) : SearchGuysCriterion()
    object Filters : SearchGuysCriterion()
    object Location : SearchGuysCriterion(), ItemToPlaceSuggestionsCardAfter {
        var locationName: String? = null
    }
    object OnlineOnly : SearchGuysCriterion(), ItemToPlaceSuggestionsCardAfter {
        var isSelected: Boolean = false
    }
    object SexualRole : SearchGuysCriterion() {
        var isSelected: Boolean = false
    }
}

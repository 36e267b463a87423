/*
 * Declares a sealed set of search actions, each a DiscoverAction, so a when over Search can cover
 * every case without an else branch.
 */
package com.rensavik.feature.discover.ui

import com.rensavik.commons.net.models.BasicDisplayMember
import com.rensavik.feature.discover.domain.FilterState

sealed class Search() : DiscoverAction() {
    /**
     * Filter is the only variant that also implements FilterAction, exposing its FilterState
     * through the overridden filter property.
     */
    data class Filter(override val filter: FilterState) : Search(), FilterAction

    data object Filters : Search()

    /**
     * Holds a FilterState but does not implement FilterAction.
     */
    data class FilterConfirm(val filter: FilterState) : Search()

    data object Saving : Search()

    data class DiscoverCardAction(val action: String) : Search()

    data class DiscoverMemberAction(
        val member: BasicDisplayMember,
        val action: String,
    ) : Search()

    data object Save : Search()

    data object SaveCompleted : Search()

    data object Role : Search()

    data class TextFilter(val text: String) : Search()

    data object Explore : Search()

    data object SearchBar : Search()

    data object Travel : Search()

    data object Online : Search()

    data object FilterDismiss : Search()

    data object OnlineLocked : Search()
}

/*
 * Defines a discovery hub host with tab titles, optional click callbacks and toolbar setters. Its
 * companion holds shared tab indices and an intent flag key.
 */
package com.rensavik.android.discover

interface DiscoveryHubInterface {
    var guysTitle: String?
    var storiesTitle: String?

    var onClickToNavigateToSearchGuy: (() -> Unit)?

    var onClickToShowStoriesFiltering: (() -> Unit)?

    var onClearSearchButtonClick: (() -> Unit)?

    companion object {
        // The order 0 guys, 1 stories, 2 places matches the indices the router passes to
        // switchToTab.
        const val TAB_GUYS = 0L
        const val TAB_STORIES = 1L
        const val TAB_PLACES = 2L

        const val FLAG_OPEN_FROM_PROMOTE_ACCOUNT = "open-from-promote-account"
    }

    fun setToolBarText(title: String)
    fun setToolBarClearButtonVisibility(visibility: Int)
}

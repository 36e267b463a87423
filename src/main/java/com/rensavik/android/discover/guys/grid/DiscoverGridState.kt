/*
 * Holds immutable state for the discover grid: which member list is shown, the search text, the
 * filter flags, the viewed-me count and dot, travel mode data, and an optional pending action. The
 * defaults are the Nearby list, empty search, filters off and a count of zero. Changes are made by
 * copying the data class.
 */
package com.rensavik.android.discover.guys.grid

import com.rensavik.commons.feature.discover.GuysMemberList
import com.rensavik.commons.feature.discover.MemberListType
import com.rensavik.commons.models.discover.TravelModeData
import com.rensavik.feature.discover.ui.DiscoverAction

data class DiscoverGridState(
    val memberListType: MemberListType = GuysMemberList.Nearby,
    val searchText: String = "",
    val filtersEnabled: Boolean = false,
    val canClear: Boolean = false,
    val viewedMeCount: Int = 0,
    val showViewedMeDot: Boolean = false,
    val travelModeData: TravelModeData? = null,
    val action: DiscoverAction? = null,
) {
    // Leaves out travel mode data and the pending action
    override fun toString(): String =
        "$memberListType $searchText $filtersEnabled $canClear $viewedMeCount $showViewedMeDot"
}

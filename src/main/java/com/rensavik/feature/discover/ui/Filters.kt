/*
 * Filter actions for the discover screen form a sealed subtree of DiscoverAction, so a `when` over
 * them can cover every case. Objects name a filter, value classes carry picked bounds, and the
 * rest mark saving or a FilterState's confirm, dismiss or lock.
 */
package com.rensavik.feature.discover.ui

import com.rensavik.feature.discover.domain.FilterState

sealed class Filters : DiscoverAction() {
    data object LookingFor : Filters()
    data object Age : Filters()
    data object Role : Filters()
    data object Height : Filters()
    data object Weight : Filters()
    data object Relationship : Filters()

    data object Verified : Filters()
    data object Online : Filters()

    /**
     * Only age carries both bounds; the other value actions carry a single min.
     */
    data class AgeValue(val min: Int, val max: Int) : Filters()
    data class LookingForValue(val min: Int) : Filters()
    data class RoleValue(val min: Int) : Filters()
    data class HeightValue(val min: Int) : Filters()
    data class WeightValue(val min: Int) : Filters()
    data class RelationshipValue(val min: Int) : Filters()

    data object Saving : Filters()
    data object SaveCompleted : Filters()
    data object Save : Filters()

    data class FilterConfirm(val filter: FilterState) : Filters()
    data object FilterDismiss : Filters()
    data class FilterLocked(val filter: FilterState) : Filters()
    /**
     * Overrides FilterAction's filter, so it passes wherever a FilterAction is expected.
     */
    data class Filter(override val filter: FilterState) : Filters(), FilterAction
}

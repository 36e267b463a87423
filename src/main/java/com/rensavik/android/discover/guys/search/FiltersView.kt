/*
 * Screen contract for the search filters. Setters show range bounds, on/off switches or selected
 * values as Int lists beside the lookups to choose from. Each failure callback takes a retry
 * lambda, so the view can rerun a failed apply or clear without knowing how.
 */
package com.rensavik.android.discover.guys.search

import com.rensavik.android.models.net.lookup.Lookup
import com.rensavik.android.presentation.shared.ProgressIndicatorHostView

interface FiltersView : ProgressIndicatorHostView {

    fun disablePremiumFilters()
    fun setAgeFilter(min: Int, max: Int)
    fun setHeightFilter(min: Int, max: Int, metricUnits: Boolean)
    fun setWeightFilter(min: Int, max: Int, metricUnits: Boolean)
    fun setEthnicityFilter(selected: List<Int>, localLookups: List<Lookup>)
    fun setSexualPreferenceFilter(selected: List<Int>, localLookups: List<Lookup>)
    fun setLookingForFilter(selected: List<Int>, localLookups: List<Lookup>)
    fun setRelationshipFilter(selected: List<Int>, localLookups: List<Lookup>)
    fun setOnlyPositiveKYSFilter(enabled: Boolean)
    fun hideOnlyPositiveKYSFilter()
    fun setOnlyOnlineFilter(enabled: Boolean)
    fun setFiltersAppliedResult()
    fun onFiltersApplyFailure(retryCallback: () -> Unit)
    fun onFiltersClearFailure(retryCallback: () -> Unit)
}

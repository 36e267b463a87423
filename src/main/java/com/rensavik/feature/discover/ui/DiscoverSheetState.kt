/*
 * Holds the Compose snapshot state behind the discover sheet: filters, search content, the pending
 * dialog action, the member list, hashtags, locations, travel mode data and errors. The setters
 * replace whole values, so Compose readers and the derived states recompute. isFilterActive,
 * searchFilters and exploreLocation are computed from filtersState and newMemberList rather than
 * stored. Each private holder is also exposed as a public MutableState, so callers can write it
 * directly without going through the setters.
 */
package com.rensavik.feature.discover.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver

import com.google.android.gms.maps.model.LatLng
import com.rensavik.commons.feature.discover.GuysMemberList
import com.rensavik.commons.feature.discover.MemberListType
import com.rensavik.commons.feature.explore.AddressData
import com.rensavik.commons.models.discover.Hashtag
import com.rensavik.commons.models.discover.TravelModeData
import com.rensavik.feature.discover.data.model.DiscoverSearchContent
import com.rensavik.feature.discover.domain.DiscoverException
import com.rensavik.feature.discover.domain.FilterState
import com.rensavik.feature.discover.domain.FiltersMap

import org.threeten.bp.ZonedDateTime

class DiscoverSheetState(
    val travelModeFeatureEnabled: Boolean = false,
) {
    private val _activeFilters = mutableStateListOf<Int>()
    val activeFilters: List<Int> = _activeFilters

    private val _filtersState: MutableState<FiltersMap> = mutableStateOf(FiltersMap())
    val filtersState: MutableState<FiltersMap> = _filtersState

    /**
     * True as soon as any entry in the current map's filterStates is active, and false for an
     * empty map. It recomputes when filtersState is given a new FiltersMap.
     */
    val isFilterActive: State<Boolean> = derivedStateOf {
        filtersState.value
            .filterStates
            .takeIf { it.isNotEmpty() }?.forEach {
                if (it.value.isActive) return@derivedStateOf true
            }

        return@derivedStateOf false
    }

    /**
     * Keeps only the filters that are both enabled and marked for search, for example leaving out
     * an enabled filter whose onSearch is false.
     */
    val searchFilters: State<List<FilterState>> = derivedStateOf {
        filtersState.value
            .filter { it.onSearch && it.enabled }
    }

    private val _content: MutableState<DiscoverSearchContent?> = mutableStateOf(null)
    val content: MutableState<DiscoverSearchContent?> = _content

    private val _discoverAction: MutableState<DiscoverAction?> = mutableStateOf(null)
    val discoverAction: MutableState<DiscoverAction?> = _discoverAction

    private val _newMemberList: MutableState<MemberListType?> = mutableStateOf(null)
    val newMemberList: MutableState<MemberListType?> = _newMemberList

    private val _popularHashtags: MutableState<List<Hashtag>> = mutableStateOf(emptyList())
    val popularHashtags: MutableState<List<Hashtag>> = _popularHashtags

    private val _currentLocation: MutableState<LatLng?> = mutableStateOf(null)
    val currentLocation: MutableState<LatLng?> = _currentLocation

    /**
     * Only a GuysMemberList.Location yields an address, built from its latitude and longitude,
     * with a missing location name passed on as an empty name. Any other list type, or no list,
     * gives null.
     */
    val exploreLocation: State<AddressData?> = derivedStateOf {
        when (val location = newMemberList.value) {
            is GuysMemberList.Location ->
                AddressData(location.latitude, location.longitude, location.locationName.orEmpty())
            else -> null
        }
    }

    // No-op: the explore location is derived from the member list.
    internal fun setExploreLocation(location: AddressData?) {
    }

    private val _travelModeData: MutableState<TravelModeData?> = mutableStateOf(null)
    val travelModeData: MutableState<TravelModeData?> = _travelModeData

    private val _locationAutoComplete: MutableState<List<AddressData>> = mutableStateOf(emptyList())
    val locationAutoComplete: MutableState<List<AddressData>> = _locationAutoComplete

    val _error: MutableState<DiscoverException?> = mutableStateOf(null)
    val error: MutableState<DiscoverException?> = _error

    fun setMemberList(list: MemberListType) {
        _newMemberList.value = list
    }

    /**
     * Resets pending changes inside the current FiltersMap without assigning a new one, then drops
     * any pending action the same way closeDialog does.
     */
    fun clearUpdates() {
        _filtersState.value.clearUpdates()
        setAction(null)
    }

    /**
     * Needs travel data with a non-null expiry strictly after now. For example, an expiry one hour
     * ahead gives true, while a past or null expiry gives false.
     */
    fun isTravelModeActive(): Boolean {
        val data = travelModeData.value
        return data != null
                && data.expiresAt?.isAfter(ZonedDateTime.now()) == true
    }

    internal fun closeDialog() = setAction(null)
    /**
     * Passing null, the default, clears the action.
     */
    internal fun setAction(dialog: DiscoverAction? = null) {
        _discoverAction.value = dialog
    }

    internal fun setError(error: DiscoverException?) {
        _error.value = error
    }

    internal fun updateHashtags(hashtags: List<Hashtag>) {
        _popularHashtags.value = hashtags
    }

    internal fun updateCurrentLocation(location: LatLng) {
        _currentLocation.value = location
    }

    /**
     * Wraps the list in a fresh FiltersMap, so readers of filtersState see a new value.
     */
    internal fun updateFilters(filters: List<FilterState>) {
        this._filtersState.value = FiltersMap(filters)
    }

    internal fun updateContent(content: DiscoverSearchContent) {
        _content.value = content
    }

    internal fun updateTravelMode(travelModeData: TravelModeData?) {
        _travelModeData.value = travelModeData
    }

    internal fun updateLocationAutoComplete(addressData: List<AddressData>) {
        _locationAutoComplete.value = addressData
    }

    companion object {
        /**
         * Save stores only a constant marker. Restore ignores it and builds a new instance with
         * default arguments, so every value starts again from its initial state.
         */
        val Saver: Saver<DiscoverSheetState, *> = listSaver(
            save = { listOf(1) },
            restore = { DiscoverSheetState() }
        )
    }
}

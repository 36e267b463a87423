/*
 * Drives the Discover sheet. UI events arrive through the HornetMenu listener methods and become
 * changes to one shared DiscoverSheetState plus calls into DiscoverBridge. Suspending work runs on
 * a supervisor scope, and that scope's handler turns a thrown DiscoverException into the sheet's
 * error state. A travel-mode flow collected from construction re-enters onAction, but only once
 * content is present. refreshContent must have loaded that content before travel changes reach the
 * sheet.
 */
package com.rensavik.feature.discover.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.rensavik.commons.feature.discover.GuysMemberList
import com.rensavik.commons.feature.discover.MemberListType
import com.rensavik.commons.ui.menu.HornetMenu
import com.rensavik.feature.discover.data.search.DiscoverSearchRepository
import com.rensavik.feature.discover.data.travel.TravelRepository
import com.rensavik.feature.discover.domain.DiscoverBridge
import com.rensavik.feature.discover.domain.DiscoverException
import com.rensavik.feature.discover.domain.FilterData
import com.rensavik.feature.discover.domain.FiltersMap

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime

@HiltViewModel
class DiscoverViewModel @Inject constructor(
    val discoverBridge: DiscoverBridge,
    val discoverSearchRepository: DiscoverSearchRepository,
    val travelRepository: TravelRepository,
) : ViewModel(), HornetMenu.Listener {

    /**
     * Single source of UI state for the sheet; the travel-mode feature flag is read once here, so
     * later changes to it on the bridge are not seen.
     */
    val sheetState = DiscoverSheetState(discoverBridge.travelModeFeatureEnabled)

    /**
     * Any uncaught failure from coroutines on supervisorScope lands here; DiscoverException is
     * surfaced through the sheet, while other exception types fall through the when with no
     * effect.
     */
    private val exceptionHandler = object : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {

            override fun handleException(context: CoroutineContext, exception: Throwable) {
                when (exception) {
                    is DiscoverException -> {
                        sheetState.setError(exception)
                    }
                }
            }
        }

    /**
     * The SupervisorJob is parented to viewModelScope's Job, so everything launched here is
     * cancelled when the ViewModel is cleared, yet one failing coroutine, such as a save, does not
     * cancel its siblings like the travel-flow collector.
     */
    private val supervisorScope = viewModelScope + SupervisorJob(viewModelScope.coroutineContext[Job]) + exceptionHandler

    init {
        supervisorScope.launch {
            discoverBridge.travelModeDataFlow.collect {
                // Emissions equal to the stored travel data, or arriving before refreshContent has
                // set content, are dropped; isUpdate is true only when travel data was already
                // held.
                if (it != sheetState.travelModeData.value && sheetState.content.value != null) {
                    onAction(
                        Explore.TravelLocationSet(
                            travelModeData = it,
                            isUpdate = sheetState.travelModeData.value != null
                        )
                    )
                }
            }
        }
    }

    fun clearUpdates() {
        sheetState.clearUpdates()
    }

    fun getLocationAutoComplete(location: String) {
        supervisorScope.launch {
            // Asks for at most 3 suggestions; a null result from the bridge is shown as an empty
            // list.
            sheetState.updateLocationAutoComplete(
                discoverBridge.getLocationAutoComplete(
                    location,
                    3,
                ).orEmpty()
            )
        }
    }

    override fun onAction(id: Any) {
        when (id) {
            is Filters.FilterLocked -> {
                discoverBridge.premiumFilterClicked(id.filter)
            }
            is FilterAction -> {
                // The filter actions are also DiscoverActions (Search.Filter, Filters.Filter).
                sheetState.setAction(dialog = id as? DiscoverAction)
            }
            is Filters.FilterConfirm -> {
                // The value read back from the map after the update is what gets applied; if the
                // key is then absent, nothing is applied but the dialog still closes.
                sheetState.filtersState.value.updateFilter(
                    key = id.filter.key,
                    filterData = id.filter.filterData,
                )
                sheetState.filtersState.value.get(id.filter.key)
                    ?.let(discoverBridge::applyFilter)
                sheetState.closeDialog()
            }

            is Search.Travel -> {
                if (sheetState.travelModeData.value != null) {
                    discoverBridge.tapOnChangeTravelLocation()
                } else {
                    discoverBridge.tapOnSearchTravelMode()
                }
            }

            is Search.FilterConfirm -> {
                sheetState.filtersState.value.updateFilter(
                    key = id.filter.key,
                    filterData = id.filter.filterData,
                )
                sheetState.filtersState.value.get(id.filter.key)
                    ?.let(discoverBridge::applyFilter)
                sheetState.closeDialog()
                // Unlike the Filters variant, a confirmed Search filter is persisted immediately.
                onAction(Search.Save)
            }
            is Filters.FilterDismiss,
            Search.FilterDismiss -> {
                sheetState.closeDialog()
            }
            is Search.TextFilter -> {
                sheetState.setAction(
                    dialog = DiscoverAction.MemberListChanged(
                        when {
                            // The whole text, including the leading "#", is passed on: "#beach"
                            // becomes HashtagSearch("#beach"), while "beach" becomes
                            // UsernameSearch("beach").
                            id.text.startsWith("#") -> {
                                GuysMemberList.HashtagSearch(id.text)
                            }
                            else -> {
                                GuysMemberList.UsernameSearch(id.text)
                            }
                        }
                    )
                )
            }
            is Filters.Save -> {
                // Saving is set synchronously before the coroutine starts. After the save, filters
                // are reloaded from the bridge, and Saving is held for 750 ms before
                // SaveCompleted. If saveFilters throws a DiscoverException, the handler records
                // the error and SaveCompleted is never set.
                sheetState.setAction(Filters.Saving)
                supervisorScope.launch {
                    discoverBridge.saveFilters(sheetState.filtersState.value)
                    sheetState.updateFilters(discoverBridge.getFiltersState().orEmpty())
                    delay(750L)
                    sheetState.setAction(Filters.SaveCompleted)
                }
            }
            is Search.Save -> {
                sheetState.setAction(Search.Saving)
                supervisorScope.launch {
                    discoverBridge.saveFilters(sheetState.filtersState.value)
                    sheetState.updateFilters(discoverBridge.getFiltersState().orEmpty())
                    delay(750L)
                    sheetState.setAction(Search.SaveCompleted)
                }
            }
            is Search.DiscoverCardAction -> {
                sheetState.setAction(
                    DiscoverAction.MemberListChanged(
                        MemberListType.actionToMemberListType(id.action)
                    )
                )
            }
            is Search.DiscoverMemberAction -> {
                // The bridge returns true when it handled the member action itself; only otherwise
                // does the member list switch.
                if (!discoverBridge.discoverCardMemberAction(id.member, id.action)) {
                    sheetState.setAction(
                        DiscoverAction.MemberListChanged(
                            MemberListType.actionToMemberListType(id.action)
                        )
                    )
                }
            }
            is Explore.ExploreLocation -> {
                // Taps are ignored while an InvalidLocation error is shown; ErrorCleared must
                // reset the error first.
                if (sheetState.error.value !is DiscoverException.InvalidLocation) {
                    supervisorScope.launch {
                        val addressData = discoverBridge.getAddressData(id.lat, id.lng)
                        // The explore location is updated even when no address was found, so a
                        // null address replaces the previous one.
                        sheetState.setExploreLocation(addressData)
                        // Without an address or a member list for it, nothing changes.
                        val memberList = addressData?.let { discoverBridge.getExploreMemberList(it, id.zoom) }
                        if (memberList != null) {
                            sheetState.setAction(DiscoverAction.MemberListChanged(memberList))
                        }
                    }
                }
            }
            is Explore.TravelLocationSet -> {
                sheetState.updateTravelMode(id.travelModeData)
                // Remaining travel time, rounded down to minutes below 50 minutes, otherwise to whole hours (at least one)
                val remainingSeconds = id.travelModeData.expiresAt?.let { expiresAt ->
                    val seconds = Duration.between(ZonedDateTime.now(), expiresAt).seconds
                    // Worked values: 2999 s gives 49 minutes, which is 2940 s; 3000 s gives 0
                    // hours, raised to 1, so 3600 s; 7300 s gives 7200 s. A missing expiresAt
                    // yields null.
                    if (seconds.coerceAtLeast(0L) < 3000L) {
                        seconds / 60L * 60
                    } else {
                        (seconds / 3600L).coerceAtLeast(1L) * 3600
                    }
                }
                // Trigger loading animation in explore UI
                sheetState.setAction(
                    Explore.TravelModeLoadingAnimationStart(
                        remainingSeconds,
                        id.isUpdate,
                    )
                )
            }
            is Explore.TravelLocation -> {
                if (sheetState.error.value !is DiscoverException.InvalidLocation) {
                    supervisorScope.launch {
                        when {
                            // The choice depends on the sheet's current travel-mode state; nothing
                            // in the sheet changes here, as only the bridge is called.
                            sheetState.isTravelModeActive() -> {
                                discoverBridge.updateTravelMode(id.lat, id.lng, id.zoom)
                            }
                            else -> {
                                discoverBridge.activateTravelMode(id.lat, id.lng, id.zoom)
                            }
                        }
                    }
                }
            }
            is Explore.TravelModeLoadingAnimationEnd -> {
                // Clearing the action ends the animation state that TravelLocationSet started.
                sheetState.setAction(dialog = null)
            }

            is DiscoverAction.ErrorCleared -> {
                sheetState.setError(null)
            }
        }
    }

    override fun onToggle(id: Any, state: Boolean) {
        when (id) {
            is FilterAction -> {
                with(id.filter.filterData) {
                    // Only boolean or not-yet-set filters take the toggle value; a toggle on any
                    // other filter type leaves the map unchanged.
                    if (this is FilterData.Bool || this == null) {
                        sheetState.filtersState.value.updateFilter(
                            key = id.filter.key,
                            filterData = FilterData.Bool(state),
                        )
                        sheetState.filtersState.value.get(id.filter.key)
                            ?.let(discoverBridge::applyFilter)
                    }
                }
                // A Search filter is saved after every toggle, including when its data was not
                // boolean and so was not updated.
                when (id) {
                    is Search.Filter -> {
                        onAction(Search.Save)
                    }
                }
            }
        }
    }

    /**
     * Text changes from the menu are ignored by this screen.
     */
    override fun onValueChanged(id: Any, value: String) {}

    /**
     * Steps run in order in one coroutine, so a DiscoverException in an earlier step skips the
     * rest. Content is replaced only when the bridge returns some. Travel mode is set last, after
     * content, which is what lets the init collector start forwarding travel changes.
     */
    fun refreshContent() {
        supervisorScope.launch {
            sheetState.updateFilters(discoverBridge.getFiltersState().orEmpty())
            discoverBridge.getDiscoverSearchContent()?.let { sheetState.updateContent(it) }
            sheetState.updateHashtags(discoverSearchRepository.getPopularHashtags())
            sheetState.updateCurrentLocation(discoverBridge.discoverLatLng)
            sheetState.updateTravelMode(discoverBridge.getTravelModeData())
        }
    }
}

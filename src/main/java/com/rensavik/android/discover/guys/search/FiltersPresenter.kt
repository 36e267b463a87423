/*
 * Edits the general search filters held by the API client's filter kernel, keeps a screen's
 * controls in step with them, and saves or clears them on request. On view creation it snapshots
 * the kernel's filters, subscribes to filter-updated events and binds each control from the
 * kernel; most premium controls are bound only for active premium accounts. Change callbacks
 * change the kernel at once and mark the edit unsaved. Apply and clear send the state to the
 * server in the background and report back on the main thread. If the presenter is destroyed with
 * unsaved edits, the kernel's filters are reset to the snapshot.
 */
package com.rensavik.android.discover.guys.search

import android.content.Context

import com.rensavik.android.R
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.Referrer
import com.rensavik.android.analytics.being
import com.rensavik.android.analytics.ethnicity
import com.rensavik.android.analytics.lookingFor
import com.rensavik.android.analytics.maximumAge
import com.rensavik.android.analytics.maximumHeight
import com.rensavik.android.analytics.maximumWeight
import com.rensavik.android.analytics.minimumAge
import com.rensavik.android.analytics.minimumHeight
import com.rensavik.android.analytics.minimumWeight
import com.rensavik.android.analytics.onlyOnline
import com.rensavik.android.analytics.relationshipStatus
import com.rensavik.android.analytics.role
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.Event
import com.rensavik.android.bus.events.FilterUpdatedEvent
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.models.net.FilterList
import com.rensavik.android.models.net.filters.BooleanFilter
import com.rensavik.android.models.net.filters.FilterWrapper
import com.rensavik.android.models.net.filters.MinMaxFilter
import com.rensavik.android.models.net.filters.MultiSelectFilter
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.reactivex.completeInBackground
import com.rensavik.android.utils.PrefsDecorator
import com.rensavik.android.utils.PremiumMembershipUtils
import com.rensavik.android.utils.subscribeBy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.rxkotlin.plusAssign

class FiltersPresenter(
    val view: FiltersView,
    context: Context,
    client: HornetApiClient = HornetApiClientImpl.getInstance(context)
) : LifecycleBoundPresenter(context, client) {

    /**
     * Copy of the kernel's filter list taken in onViewCreated; onDestroy puts it back when edits
     * were made but not applied.
     */
    private val originalFiltersSnapshot: ArrayList<FilterWrapper> = arrayListOf()
    private val prefs = PrefsDecorator(context)
    /**
     * Has three states: null means nothing was edited since the view was created, false means the
     * kernel holds edits not yet sent, and true means the last apply or clear succeeded. Any later
     * edit sets it back to false, so the rollback applies again.
     */
    private var isFiltersChangeApplied: Boolean? = null

    /**
     * True unless the session's feature list contains the flag; with no session or no features the
     * list is empty, so the paywall counts as active.
     */
    fun isOnlineOnlyPaywallActive() =
        !client.sessionKernel.session?.settings?.features.orEmpty()
            .contains("online_filter_no_paywall")

    override fun onViewCreated() {
        super.onViewCreated()
        // Returns before the snapshot, subscription and bindings when no session can be ensured;
        // the session!! below relies on this check having passed.
        if (!ensureSessionExists(context, client)) return
        originalFiltersSnapshot.clear()
        // A missing filter list gives an empty snapshot, so a later rollback leaves the kernel
        // with an empty filter list.
        originalFiltersSnapshot.addAll(client.filterKernel.filters?.filters.orEmpty())
        // The predicate admits only FilterUpdatedEvent, the type the consumer casts to; the
        // subscription is kept in compositeDisposable alongside the network calls.
        compositeDisposable += RxEventBus.subscribeToEvents(
            Predicate<Event> { it is FilterUpdatedEvent },
            Consumer<Event> { handleFilterUpdatedEvent(it as FilterUpdatedEvent) }
        )
        val account = client.sessionKernel.session!!.account
        // Premium accounts get all six premium controls bound. Other accounts get them disabled,
        // though the only-online control is still bound when the feature flag lifts its paywall.
        if (account.premium.isActive) {
            bindHeightFilterToView()
            bindWeightFilterToView()
            bindSexualPreferenceFilterToView()
            bindOnlyOnlineFilterToView()
            bindLookingForFilterToView()
            bindRelationshipFilterToView()
        } else {
            view.disablePremiumFilters()
            if (!isOnlineOnlyPaywallActive()) bindOnlyOnlineFilterToView()
        }
        // These three controls are bound for every account.
        bindAgeFilterToView()
        bindEthnicityFilterToView()
        bindOnlyPositiveKYSFilterToView()
    }

    override fun onDestroy() {
        // Changes made but never applied are rolled back to the snapshot taken on view creation
        if (isFiltersChangeApplied == false) {
            client.filterKernel.filters = FilterList().apply { filters = originalFiltersSnapshot }
        }
        super.onDestroy()
    }

    fun onApplyFiltersClick(): Boolean {
        view.showProgressIndicator()
        // Logs the values currently in the kernel before saving, so the event records what is
        // about to be sent; weight and height are converted to floats, and a missing filter logs
        // null.
        Analytics.log(
            EventIn.Guys.SearchTapOnApplyFilters(
                being(
                    minimumAge,
                    client.filterKernel.ageFilter?.data?.min
                ),
                being(
                    maximumAge,
                    client.filterKernel.ageFilter?.data?.max
                ),
                being(
                    minimumWeight,
                    client.filterKernel.weightFilter?.data?.min?.toFloat()
                ),
                being(
                    maximumWeight,
                    client.filterKernel.weightFilter?.data?.max?.toFloat()
                ),
                being(
                    minimumHeight,
                    client.filterKernel.heightFilter?.data?.min?.toFloat()
                ),
                being(
                    maximumHeight,
                    client.filterKernel.heightFilter?.data?.max?.toFloat()
                ),
                being(
                    ethnicity,
                    client.filterKernel.ethnicityFilter?.data
                ),
                being(
                    relationshipStatus,
                    client.filterKernel.relationshipFilter?.data
                ),
                being
                    (role,
                    client.filterKernel.sexualPreferenceFilter?.data
                ),
                being
                    (lookingFor,
                    client.filterKernel.lookingForFilter?.data
                ),
                being(
                    onlyOnline,
                    client.filterKernel.onlineOnlyFilter?.isOn
                )
            )
        )
        // setFilters runs in the background and its result comes back on the main thread;
        // doFinally hides the progress indicator after both success and error. The retry callback
        // given to the view calls this method again, which shows the indicator and logs the
        // analytics event a second time.
        compositeDisposable += client.filterKernel.setFilters().completeInBackground()
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { view.hideProgressIndicator() }
            .subscribeBy(
                onError = {
                    view.onFiltersApplyFailure { onApplyFiltersClick() }
                },
                onComplete = {
                    isFiltersChangeApplied = true
                    view.setFiltersAppliedResult()
                }
            )
        // Returns true regardless of the request outcome, which is only known later.
        return true
    }

    fun onClearFiltersClick(): Boolean {
        view.showProgressIndicator()
        // Same flow as apply, but clearGeneral is the server call and no analytics event is sent;
        // success also counts as applied, so the cleared state survives onDestroy.
        compositeDisposable += client.filterKernel.clearGeneral().completeInBackground()
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { view.hideProgressIndicator() }
            .subscribeBy(
                onError = {
                    view.onFiltersClearFailure { onClearFiltersClick() }
                },
                onComplete = {
                    isFiltersChangeApplied = true
                    view.setFiltersAppliedResult()
                }
            )
        return true
    }

    fun onPremiumFilterClick(referrer: Referrer) {
        PremiumMembershipUtils.showPremiumMembershipScreen(
            this as Context,
            prefs,
            referrer,
            R.string.settings_premium_feature_unlimited_filters
        )
    }

    fun onAgeFilterChange(min: Int, max: Int) {
        onMinMaxFilterChange("age", min, max)
    }

    fun onHeightFilterChange(min: Int, max: Int) {
        onMinMaxFilterChange("height", min, max)
    }

    fun onWeightFilterChange(min: Int, max: Int) {
        onMinMaxFilterChange("weight", min, max)
    }

    fun onOnlyOnlineFilterSwitch(enabled: Boolean) {
        onBooleanFilterSwitch("only_online", enabled)
    }

    fun onOnlyPositiveKYSFilterSwitch(enabled: Boolean) {
        onBooleanFilterSwitch("only_positive_kys", enabled)
    }

    fun onSexualPreferenceFilterChange(selected: List<Int>) {
        onMultiSelectFilterChange("identity", selected)
    }

    fun onEthnicityFilterChange(selected: List<Int>) {
        onMultiSelectFilterChange("ethnicity", selected)
    }

    fun onLookingForFilterChange(selected: List<Int>) {
        onMultiSelectFilterChange("looking_fors", selected)
    }

    fun onRelationshipFilterChange(selected: List<Int>) {
        onMultiSelectFilterChange("relationship", selected)
    }

    /**
     * Only the "general" category is handled and unknown keys are ignored; each known key re-binds
     * just that control from the kernel.
     */
    fun handleFilterUpdatedEvent(event: FilterUpdatedEvent) {
        if (event.category == "general") {
            when (event.key) {
                "only_online" -> bindOnlyOnlineFilterToView()
                "ethnicity" -> bindEthnicityFilterToView()
                "age" -> bindAgeFilterToView()
                "height" -> bindHeightFilterToView()
                "weight" -> bindWeightFilterToView()
                "identity" -> bindSexualPreferenceFilterToView()
                "looking_fors" -> bindLookingForFilterToView()
                "relationship" -> bindRelationshipFilterToView()
                "only_positive_kys" -> bindOnlyPositiveKYSFilterToView()
            }
        }
    }

    private fun onMinMaxFilterChange(type: String, min: Int, max: Int) {
        isFiltersChangeApplied = false
        // Both ends zero means no filter: (0, 0) deletes "age", while (18, 30) stores
        // MinMaxFilter("age", 18, 30). Only both zero deletes, so (0, 40) is stored as a filter.
        // This matches the binders, which show a missing filter as 0 and 0.
        if (min == 0 && max == 0) client.filterKernel.deleteFilter(type)
        else client.filterKernel.addFilter(MinMaxFilter(type, min, max))
    }

    private fun onBooleanFilterSwitch(type: String, isOn: Boolean) {
        isFiltersChangeApplied = false
        // Switching off removes the filter instead of storing false, so presence alone means on,
        // which is how bindOnlyOnlineFilterToView reads it.
        if (isOn) client.filterKernel.addFilter(BooleanFilter(true, type))
        else client.filterKernel.deleteFilter(type)
    }

    private fun onMultiSelectFilterChange(type: String, options: List<Int>) {
        isFiltersChangeApplied = false
        // An empty selection deletes the filter. Otherwise, for example, [2, 4] for ethnicity
        // becomes MultiSelectFilter("general", "ethnicity", [2, 4]), under the same "general"
        // category that handleFilterUpdatedEvent listens for.
        if (options.isNotEmpty()) client.filterKernel.addFilter(
            MultiSelectFilter(
                "general",
                type,
                options.toIntArray()
            )
        )
        else client.filterKernel.deleteFilter(type)
    }

    private fun bindAgeFilterToView() {
        val filter = client.filterKernel.ageFilter
        // A missing filter or missing data falls back to 0, the same pair that
        // onMinMaxFilterChange treats as no filter.
        val min = filter?.data?.min ?: 0
        val max = filter?.data?.max ?: 0
        view.setAgeFilter(min, max)
    }

    private fun bindEthnicityFilterToView() {
        val filter = client.filterKernel.ethnicityFilter
        val appliedEthnicities = filter?.data?.toList() ?: listOf()
        // The applied ids come from the filter and the full option list comes from the lookup
        // kernel; either is empty when its source is missing.
        val allEthnicities = client.lookupKernel.lookups?.ethnicities?.map { it.lookup } ?: listOf()
        view.setEthnicityFilter(appliedEthnicities, allEthnicities)
    }

    private fun bindHeightFilterToView() {
        // The unit flag is passed along with the raw min and max; any conversion for display is
        // left to the view.
        val isMetricSystem = client.sessionKernel.usesMetricUnitsOfMeasure()
        val filter = client.filterKernel.heightFilter
        val min = filter?.data?.min ?: 0
        val max = filter?.data?.max ?: 0
        view.setHeightFilter(min, max, isMetricSystem)
    }

    private fun bindWeightFilterToView() {
        val isMetricSystem = client.sessionKernel.usesMetricUnitsOfMeasure()
        val filter = client.filterKernel.weightFilter
        val min = filter?.data?.min ?: 0
        val max = filter?.data?.max ?: 0
        view.setWeightFilter(min, max, isMetricSystem)
    }

    private fun bindSexualPreferenceFilterToView() {
        val filter = client.filterKernel.sexualPreferenceFilter
        val appliedIdentities = filter?.data?.toList() ?: listOf()
        val identities = client.lookupKernel.lookups?.identities?.map { it.lookup } ?: listOf()
        view.setSexualPreferenceFilter(appliedIdentities, identities)
    }

    private fun bindOnlyOnlineFilterToView() {
        // The presence of the filter is the switch state; its stored value is not read.
        view.setOnlyOnlineFilter(client.filterKernel.onlineOnlyFilter != null)
    }

    private fun bindLookingForFilterToView() {
        val filter = client.filterKernel.lookingForFilter
        val appliedOptions = filter?.data?.toList() ?: listOf()
        val lookingForOptions = client.lookupKernel.lookups?.lookingFor?.map { it.lookup } ?: listOf()
        view.setLookingForFilter(appliedOptions, lookingForOptions)
    }

    private fun bindRelationshipFilterToView() {
        val filter = client.filterKernel.relationshipFilter
        val relationshipFilter = filter?.data?.toList() ?: listOf()
        val relationshipOptions = client.lookupKernel.lookups?.relationships?.map { it.lookup } ?: listOf()
        view.setRelationshipFilter(relationshipFilter, relationshipOptions)
    }

    private fun bindOnlyPositiveKYSFilterToView() {
        val hivStatus = client.sessionKernel.session!!.profile.knowYourStatus?.hivStatus?.id
        // The filter is only offered when the member's own HIV status id is 3 or 5
        when (hivStatus) {
            3, 5 -> {
                // Same presence rule as the only-online switch.
                view.setOnlyPositiveKYSFilter(
                    client.filterKernel.onlyPositiveKYSFilter != null
                )
            }
            else -> view.hideOnlyPositiveKYSFilter()
        }
    }

}

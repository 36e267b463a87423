/*
 * Drives the discover guys grid: it keeps a Compose gridState with the header search text, the
 * filter flags, the viewed-me counters and travel mode data, and it decides which extra content
 * types go into the list. Taps on grid items and embedded views lead to the profile pager, the
 * block list or premium paywalls, and switching the list source resets the cached list, reloads
 * the pages and rebuilds the header. onCreate starts collecting entitlement flows and subscribes
 * to the event bus and the nav reselect bus. onResume checks once whether location is available,
 * then registers a provider-change receiver and starts a job that feeds location updates to
 * client. locationJob, the receiver's isRegistered flag and eventBusDisposable are the shared
 * state these lifecycle methods keep in step.
 */
package com.rensavik.android.discover.guys.grid

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import com.rensavik.android.HornetApplication
import com.rensavik.android.NavGraphDirections
import com.rensavik.android.R
import com.rensavik.android.activity.settings.SettingsActivity
import com.rensavik.android.ads.AdControllerImpl
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.AnalyticsManager
import com.rensavik.android.analytics.EntitlementEventLogger
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.EntitlementExpiredEvent
import com.rensavik.android.bus.events.EntitlementReceivedEvent
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.commons.ComBusEvent
import com.rensavik.android.core.config.AtomicConfig
import com.rensavik.android.discover.guys.index.DynamicGridTitles
import com.rensavik.android.discover.guys.index.MembersGridFragment
import com.rensavik.android.discover.guys.index.NavigatToPagingArgments
import com.rensavik.android.features.bridge.toTravelModeData
import com.rensavik.android.features.filters.FilterHelper
import com.rensavik.android.features.grid.GridEventLogger
import com.rensavik.android.features.guys.GuyProfilePagingCache
import com.rensavik.android.features.home.navigation.NavigationItem
import com.rensavik.android.kernels.FilterKernel
import com.rensavik.android.kernels.LookupKernel
import com.rensavik.android.kernels.SessionKernel
import com.rensavik.android.location.LocationAvailabilityOnSubscribe
import com.rensavik.android.location.PreciseLocationRequestProvider
import com.rensavik.android.location.RxLocation
import com.rensavik.android.location.RxLocationConnectionFailed
import com.rensavik.android.location.RxLocationProvidersDisabled
import com.rensavik.android.location.RxLocationStatusException
import com.rensavik.android.models.net.filters.MultiSelectFilter
import com.rensavik.android.models.net.product.HoneyPaywall
import com.rensavik.android.models.net.product.currency.HoneyShopPurchase
import com.rensavik.android.models.net.product.getPaywallName
import com.rensavik.android.models.net.product.currency.Entitlement
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.product.HoneyProductPurchaseHandler
import com.rensavik.android.product.ProductInteractor
import com.rensavik.android.repositories.ContentType
import com.rensavik.android.repositories.guys.GuysLocalDataSource
import com.rensavik.android.repositories.guys.GuysRepository
import com.rensavik.android.settings.SettingsFragment
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.android.utils.subscribeBy
import com.rensavik.commons.feature.discover.GuysMemberList
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.commons.feature.discover.MemberListType
import com.rensavik.feature.discover.data.travel.TravelRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.exceptions.CompositeException
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.merge

class DiscoverGuysGridComposeViewModel @Inject constructor(app: Application) :
    GuysGridComposeViewModel(app), HoneyProductPurchaseHandler {

    /**
     * Captured once when the view model is built; DiscoverGridPremiumAction and the tap handlers
     * below open purchase screens and paywalls through it.
     */
    val router = SimpleDi.router
    /**
     * Resolves the grid paywall config from the current memberListType on every call, so it
     * follows list switches without being rebuilt.
     */
    private val paywallSettings = DiscoverGridPaywallSettings()
    /**
     * Its configs are read once when the view model is constructed, so a later remote config fetch
     * does not change them for this instance.
     */
    val adSettings = DiscoverAdSettings()
    /**
     * Used only by stopTravelMode and updateTravellingWhen.
     */
    private val travelModeRepository: TravelRepository = TravelRepository(client.service)

    /**
     * Non-null while location updates are being collected; startObservingLocation uses it as the
     * guard against a second subscription, and stopObservingLocation cancels and clears it.
     */
    private var locationJob: Job? = null

    /**
     * Holds the RxEventBus subscription made in onCreate; it is disposed before each
     * resubscription and again in onDestroy, so at most one subscription stays live.
     */
    private var eventBusDisposable: Disposable? = null

    /*
    *   Grid State
     */
    val gridState = mutableStateOf(
        DiscoverGridState(
            memberListType = GuysMemberList.Nearby,
            searchText = GuysMemberList.Nearby.listId.let { listId ->
                assembleSearchCriteriaText(
                    listId,
                    client.filterKernel,
                    client.sessionKernel,
                    client.lookupKernel
                )
            }.toString(),
            filtersEnabled = client.filterKernel.isAnyGeneralFilterEnabled,
            canClear = GuysMemberList.Nearby.let { memberList ->
                return@let if (memberList == GuysMemberList.Nearby) {
                    // The initial list is Nearby, so at start clearing is offered only when some
                    // general filter is on; changeListSource applies the same rule afterwards.
                    client.filterKernel.isAnyGeneralFilterEnabled
                } else {
                    true
                }
            },
            viewedMeCount = client.sessionKernel.totals.viewedMeCount ?: 0,
            showViewedMeDot = client.sessionKernel.totals.viewedMeDot,
            travelModeData = client.entitlementKernel.getEntitlement(Entitlement.travelMode)
                ?.toTravelModeData()
        )
    )

    // Uncaught exceptions of these jobs are ignored
    val supervisorScope = viewModelScope + SupervisorJob(viewModelScope.coroutineContext[Job]) + object :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        // The SupervisorJob is a child of viewModelScope's Job, so these coroutines still end when
        // the view model is cleared, while one failing child does not cancel its siblings; this
        // handler receives what they throw.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
        }
    }

    // Entitlement MutableState
    val exploreProfilesEntitlementState =
        mutableStateOf(SimpleDi.entitlementKernel?.getNotExpiredEntitlement(Entitlement.exploreProfile) as Entitlement?)
    /**
     * Holds the unexpired entitlement that unlocks the current list type, or null;
     * changeListSource re-reads it on every call and the event bus listener in onCreate overwrites
     * it.
     */
    val unlockGridEntitlementState =
        mutableStateOf(SimpleDi.entitlementKernel?.getNotExpiredEntitlement(memberListType.entitlement) as Entitlement?)

    /**
     * Registered from onResume only once location is reported available and unregistered in
     * onDestroy; its isRegistered flag stops a double registration and an unregister call on a
     * receiver that was never registered.
     */
    private val locationProvidersChangedReceiver = LocationProvidersChangedReceiver()

    /**
     * hngAdConfig is null when remote config has no native ads config; the lookups use the keys
     * "hng" and "hmrec" as given.
     */
    inner class DiscoverAdSettings {
        val hngAdConfig =
            FirebaseRemoteConfigHelper.getNativeAdsConfig()?.getConfig("hng")
        val hmrecAdConfig = FirebaseRemoteConfigHelper.getAdConfig("hmrec")
    }

    inner class DiscoverGridPaywallSettings {
        /**
         * Maps the list id to a section of the grid config: Nearby, ExploreLocation and any other
         * id get guys, NewGuys gets newGuys, WhoCheckedYouOut gets whoCheckedMeOut and DynamicGrid
         * gets dynamicGrid. The result is null whenever AtomicConfig has no grid config.
         */
        fun getGridPaywallConfig(): FirebaseRemoteConfigHelper.GridPaywallConfig? {
            return when (memberListType.listId) {
                is MemberListId.Nearby -> {
                    AtomicConfig.getGridConfig()?.guys
                }
                is MemberListId.ExploreLocation -> {
                    AtomicConfig.getGridConfig()?.guys
                }
                MemberListId.NewGuys -> {
                    AtomicConfig.getGridConfig()?.newGuys
                }
                MemberListId.WhoCheckedYouOut -> {
                    AtomicConfig.getGridConfig()?.whoCheckedMeOut
                }
                is MemberListId.DynamicGrid -> {
                    AtomicConfig.getGridConfig()?.dynamicGrid
                }
                else -> AtomicConfig.getGridConfig()?.guys
            }
        }
    }

    /**
     * Builds a base title from the list id and the only-online and general filter flags, collects
     * the non-null label of each active filter, and hands both to
     * FilterHelper.filterSearchCriteriaText. The kernels come in as arguments, so it can run while
     * gridState is still being initialised. An id outside the handled kinds raises
     * IllegalArgumentException.
     */
    fun assembleSearchCriteriaText(
        id: MemberListId?,
        filterKernel: FilterKernel,
        sessionKernel: SessionKernel,
        lookupKernel: LookupKernel
    ): CharSequence {
        // Passed to the min/max texts of age, height and weight so their labels use the user's
        // unit system.
        val usesMetricUnits = sessionKernel.usesMetricUnitsOfMeasure()

        val verifiedOnlyFilter = filterKernel.verifiedOnlyFilter
        // The verified label is added only when the filter exists and is switched on; otherwise it
        // is null and dropped from allItems.
        val verifiedOnly =
            if (verifiedOnlyFilter != null && verifiedOnlyFilter.isOn) app.resources.getString(
                R.string.filters_only_verified_label
            ) else null
        val age =
            FilterHelper().getMinMaxSearchCriteriaText(
                app,
                filterKernel.ageFilter,
                usesMetricUnits
            )
        val height = FilterHelper().getMinMaxSearchCriteriaText(
            app,
            filterKernel.heightFilter,
            usesMetricUnits
        )
        val weight = FilterHelper().getMinMaxSearchCriteriaText(
            app, filterKernel.weightFilter,
            usesMetricUnits
        )
        val ethnicity = getMultiSelectSearchCriteriaText(filterKernel.ethnicityFilter, lookupKernel)
        val language = getMultiSelectSearchCriteriaText(filterKernel.languageFilter, lookupKernel)
        val relationship =
            getMultiSelectSearchCriteriaText(filterKernel.relationshipFilter, lookupKernel)
        val lookingFor = getMultiSelectSearchCriteriaText(filterKernel.lookingForFilter, lookupKernel)
        val sexualPreference =
            getMultiSelectSearchCriteriaText(filterKernel.sexualPreferenceFilter, lookupKernel)
        // Unlike verifiedOnly, this label depends only on the filter object being present, not on
        // an on flag.
        val positiveKYS =
            if (filterKernel.onlyPositiveKYSFilter != null) app.resources.getString(R.string.filters_only_positive_kys_label) else null

        val onlyOnline = filterKernel.isOnlyOnlineFilterEnabled
        val hasOtherFilters = filterKernel.isAnyGeneralFilterEnabled
        // For Nearby, only-online takes precedence over other filters: with only-online and an age
        // filter both on, the only-online string is chosen, and the age label still enters
        // allItems. Every other list kind only switches between an only-online and a no-filters
        // string.
        val baseDynamicTitle = when (id) {
            is MemberListId.Nearby -> {
                when {
                    onlyOnline -> {
                        app.resources.getString(
                            R.string.search_no_query_only_online
                        )
                    }
                    hasOtherFilters -> {
                        app.resources.getString(
                            R.string.search_no_query_with_filters
                        )
                    }
                    else -> {
                        app.resources.getString(
                            R.string.search_no_query_no_filters
                        )
                    }
                }
            }
            is MemberListId.SearchHashtagsQuery -> {
                // Hashtag and username searches share the same two strings, each formatted with
                // the query.
                if (onlyOnline) {
                    app.resources.getString(
                        R.string.search_hashtag_or_username_query_only_online,
                        id.query
                    )
                } else {
                    app.resources.getString(
                        R.string.search_hashtag_or_username_query_no_filters,
                        id.query
                    )
                }
            }

            is MemberListId.SearchUsernameQuery -> {
                if (onlyOnline) {
                    app.resources.getString(
                        R.string.search_hashtag_or_username_query_only_online,
                        id.query
                    )
                } else {
                    app.resources.getString(
                        R.string.search_hashtag_or_username_query_no_filters,
                        id.query
                    )
                }
            }

            is MemberListId.ExploreLocation -> {
                // A null or empty locationName is replaced by the unnamed location string before
                // it is formatted into the title.
                if (onlyOnline) {
                    app.resources.getString(
                        R.string.search_location_query_only_online,
                        if (!id.locationName.isNullOrEmpty()) id.locationName else app.resources.getString(R.string.search_location_query_unnamed_location)
                    )
                } else {
                    app.resources.getString(
                        R.string.search_location_query_no_filters,
                        if (!id.locationName.isNullOrEmpty()) id.locationName else app.resources.getString(R.string.search_location_query_unnamed_location)
                    )
                }
            }

            is MemberListId.NewGuys -> {
                if (onlyOnline) {
                    app.resources.getString(
                        R.string.search_new_guys_query_only_online
                    )
                } else {
                    app.resources.getString(
                        R.string.search_new_guys_query_no_filters
                    )
                }
            }

            MemberListId.SuggestedGuys -> {
                if (onlyOnline) {
                    app.resources.getString(
                        R.string.search_suggested_guys_query_only_online
                    )
                } else {
                    app.resources.getString(
                        R.string.search_suggested_guys_query_no_filters
                    )
                }
            }
            MemberListId.WhoCheckedYouOut -> {
                if (onlyOnline) {
                    app.resources.getString(
                        R.string.search_who_checked_you_out_query_only_online
                    )
                } else {
                    app.resources.getString(
                        R.string.search_who_checked_you_out_query_no_filters
                    )
                }
            }
            is MemberListId.DynamicGrid -> {
                // Dynamic grids take their title from DynamicGridTitles keyed by the grid,
                // whatever the online and filter flags.
                DynamicGridTitles[id.grid]
            }
            else -> throw IllegalArgumentException("Unsupported grid search query ${id!!.javaClass.simpleName}")
        }
        // The order here is the order handed to FilterHelper; nulls are dropped, so with only an
        // age filter set the list holds one item.
        val allItems =
            listOf(
                age,
                height,
                weight,
                ethnicity,
                language,
                relationship,
                lookingFor,
                sexualPreference,
                positiveKYS,
                verifiedOnly
            ).filterNotNull()
        return FilterHelper().filterSearchCriteriaText(app.applicationContext, client, baseDynamicTitle, allItems)
    }

    /**
     * Switches the grid to a new member list type and updates the grid state;
     * refreshes the content when [refreshAll] is set.
     */
    override fun changeListSource(type: MemberListType, refreshAll: Boolean) {
        // The cache reset, page invalidation and scroll to top run only when the type actually
        // changes. The entitlement, grid state and optional refresh below run on every call, which
        // lets a caller re-derive the header for the type already shown.
        if (this.memberListType != type) {
            this.memberListType = type
            // Mirrors the new type into the observable state so views reading memberListTypeState
            // follow the switch.
            memberListTypeState.value = this.memberListType

            // reset the cached members list of the new type
            guysRepository.localDataSource.membersLists[this.memberListType.path] =
                GuysLocalDataSource.MembersList(this.memberListType)

            // reload the pages
            memberPageSource.invalidate()
            // Shows the first page of the new list instead of keeping the old scroll offset.
            scrollToTop()
        }
        // Re-read on every call, because the new type may need a different unlock entitlement.
        unlockGridEntitlementState.value =
            SimpleDi.entitlementKernel?.getNotExpiredEntitlement(this.memberListType.entitlement)
        // copy leaves travelModeData untouched; that field is updated only by the entitlement flow
        // in onCreate.
        gridState.value = gridState.value.copy(
            memberListType = this.memberListType,
            searchText = this.memberListType.listId.let { listId ->
                assembleSearchCriteriaText(
                    listId,
                    client.filterKernel,
                    client.sessionKernel,
                    client.lookupKernel
                )
            }.toString(),
            filtersEnabled = client.filterKernel.isAnyGeneralFilterEnabled,
            canClear = this.memberListType.let { memberList ->
                return@let if (memberList == GuysMemberList.Nearby || memberList is GuysMemberList.Travel) {
                    // Nearby and Travel lists can be cleared only when a general filter is on,
                    // while any other list can always be cleared; for example Travel with no
                    // filters gives false and NewGuys gives true.
                    client.filterKernel.isAnyGeneralFilterEnabled
                } else {
                    true
                }
            },
            viewedMeCount = client.sessionKernel.totals.viewedMeCount ?: 0,
            showViewedMeDot = client.sessionKernel.totals.viewedMeDot
        )
        // Runs after gridState is updated, so the refresh starts with the new header already in
        // place.
        if (refreshAll) {
            refreshAll()
        }
    }

    /**
     * Recomputed on every read. VLSCarousel always comes first, followed by Ad, PremiumBanner and
     * PremiumPaywall, each only when its conditions hold.
     */
    override val contentTypes: ArrayList<ContentType> get() {
        val list = ArrayList<ContentType>()
        list.add(ContentType.VLSCarousel)
        // AD
        val recAd = if(AdControllerImpl.isPlacementEnabled("hng") || AdControllerImpl.isPlacementEnabled("hmrec")){
            !client.entitlementKernel.isEntitlementActive(Entitlement.removeAds)
        } else false
        if (recAd) {
            list.add(ContentType.Ad)
        }
        // Paywall
        val showGridPaywall =
            FirebaseRemoteConfigHelper.configFetched and (paywallSettings.getGridPaywallConfig() != null)
        // True only when a paywall config exists for this list and the session check returns true;
        // with no config the elvis yields false.
        val hasEntitlement = paywallSettings.getGridPaywallConfig()?.run {
            AdControllerImpl.sessionExistsAndPremiumIsNotActiveForPaywalls()
        } ?: false
        if (showGridPaywall and hasEntitlement) {
            // The banner also needs premiumHeader set to true in that config; a null or false
            // value leaves it out.
            if (paywallSettings.getGridPaywallConfig()?.premiumHeader == true) {
                list.add(ContentType.PremiumBanner)
            }
        }
        // Paywall
        val showRightSheetPayWall =
            showGridPaywall and
                    (paywallSettings.getGridPaywallConfig() != null && AdControllerImpl.sessionExistsAndPremiumIsNotActiveForPaywalls())
        // True only when the list id has a paywall name and the entitlement of that name is
        // active, so a list without a paywall name counts as false and gets the paywall whenever
        // showRightSheetPayWall holds.
        val shouldShowPaywall = memberListType.listId?.getPaywallName()?.let {
            client.entitlementKernel.isEntitlementActive(it)
        } ?: false
        if (!shouldShowPaywall and showRightSheetPayWall) {
            list.add(ContentType.PremiumPaywall)
        }
        // A new list is returned on each read, so callers may change it without affecting later
        // reads.
        return list
    }

    /**
     * Delegates to FilterHelper; a null result is dropped from allItems in
     * assembleSearchCriteriaText.
     */
    fun getMultiSelectSearchCriteriaText(
        filter: MultiSelectFilter?,
        lookupKernel: LookupKernel
    ): String? {
        return FilterHelper().getMultiSelectSearchCriteriaText(
            app,
            filter,
            lookupKernel
        )
    }

    /**
     * Fetched from the HornetApiClientImpl instance on each access rather than stored.
     */
    override val productInteractor: ProductInteractor
        get() = HornetApiClientImpl.getInstance(app).productInteractor

    override fun honeyShopPurchaseComplete(purchase: HoneyShopPurchase, paywall: HoneyPaywall) {
    }

    override fun honeyShopPurchaseFailed(e: Throwable, paywall: HoneyPaywall) {
    }

    /**
     * Has three outcomes: the user's own profile goes to the my-profile screen, a blocked member
     * opens the block list in settings, an unlocked member opens the profile pager and any other
     * member leads to a paywall. searchResult is asserted non-null.
     */
    public override fun gridItemClicked(searchResult: MemberList.MemberSearchResult?, pos: Int, fullPos: Int) {
        if ((searchResult!!.id == client.profileId).not()) {
            if (searchResult.isGuyBlocked) {
                SettingsActivity.startNew(
                    app,
                    SettingsFragment.SettingsItem.POSITION_BLOCK_LIST
                )
            } else if (searchResult.guyLocked.not()) {
                // The pager list is built from the whole cached members list of the current type
                // by wrangling all of its members, so paging can move across every loaded profile.
                val profileId = searchResult.id!!
                val listId = memberListType.listId
                val localDataSource = guysRepository.localDataSource
                val membersList = localDataSource.membersLists[memberListType.path]
                // Without a cached list the pager gets an empty list and hasProfiles becomes
                // false.
                val guys = (membersList?.let { localDataSource.wrangle(it, it.members.size, null) }
                    ?: emptyList<MemberList.MemberWrapper>())
                    .map { it.member }
                val navToGoToPaging =
                    NavigatToPagingArgments(profileId, listId, rowsPerPage, ArrayList(guys))
                // The cache is filled before the navigation event is posted, so the pager finds
                // the list when it opens.
                GuyProfilePagingCache.resultList = navToGoToPaging.listOfGuys
                val hasProfiles = navToGoToPaging.listOfGuys.isNullOrEmpty().not()
                navigationEvents.postValue(
                    NavGraphDirections.openProfilePager(
                        navToGoToPaging.profileId,
                        navToGoToPaging.memberListId,
                        navToGoToPaging.pageSize,
                        hasProfiles
                    )
                )
                // Logged after navigation with both the tapped position and the full position,
                // under the list type's ad screen.
                GridEventLogger.logGuysTapOnGuy(
                    searchResult,
                    pos,
                    fullPos,
                    memberListType.adScreen
                )
            } else {
                // For a locked member on WhoCheckedYouOut, the paywall is opened as
                // "who_checked_you_out" and the purchase fallback uses "swcyo_search". Every other
                // list uses memberListType.referrer for both.
                AnalyticsManager.tapRestrictedGrid(memberListType.adScreen)
                val isWCYO = memberListType.listId == MemberListId.WhoCheckedYouOut
                val referrer = if (isWCYO) "swcyo_search" else memberListType.referrer
                router?.openDynamicPayWall(
                    if (isWCYO) "who_checked_you_out" else referrer
                ) {
                    router?.openPurchasePremium(
                        referrer,
                        null,
                        R.string.settings_premium_feature_unlimited_grid
                    )
                }
            }
        } else {
            navigationEvents.postValue(ActionOnlyNavDirections(R.id.action_discover_to_myProfile))
        }
    }

    /*
     * Location
     */
    fun hasLocationPermissions() =
        ContextCompat.checkSelfPermission(
            app.baseContext,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
            app.baseContext,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * A HoneyPaywall is logged as a purchase tap and bought; a reward video item opens a paywall
     * with a referrer derived from the list id. Any other value is ignored.
     */
    fun onAndroidViewClicked(any: Any?) {
        when(any) {
            is HoneyPaywall -> {
                Analytics.log(EntitlementEventLogger.getTapOnPurchase(any))
                purchaseHoneyProduct(any)
            }
            is MembersGridFragment.RewardVideoItem -> {
                val listId = memberListType.listId
                // For example, an ExploreLocation list gives "explore", and a list id not named
                // here gives "unlock_grid".
                val referrer = when (listId) {
                    is MemberListId.NewGuys -> "unlock_new_guys"
                    is MemberListId.WhoCheckedYouOut -> "unlock_who_checked_you_out"
                    is MemberListId.ExploreLocation -> "explore"
                    else -> "unlock_grid"
                }
                // The lambda opens the premium purchase screen with the same referrer.
                router?.openDynamicPayWall(referrer) {
                    router?.openPurchasePremium(
                        referrer,
                        null,
                        R.string.settings_premium_feature_unlimited_grid
                    )
                }
            }
        }
    }

    /**
     * Observes travel mode and explore profile entitlements, entitlement events,
     * dynamic grid title updates and reselection of the discover tab.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The two entitlement flows are merged into one collection that runs until supervisorScope
        // is cancelled.
        supervisorScope.launch {
            val entitlementKernel = client.entitlementKernel
            merge(
                *listOf(Entitlement.travelMode, Entitlement.exploreProfile)
                    .map { entitlementKernel.getEntitlementFlow(it) }
                    .toTypedArray()
            ).collect { entitlement ->
                val feature = entitlement?.feature
                // A null entitlement has a null feature and matches neither branch. An explore
                // profile entitlement is stored only when isExploreProfiles is set, while every
                // travel mode emission replaces travelModeData.
                if (feature == Entitlement.exploreProfile) {
                    if (entitlement!!.isExploreProfiles) exploreProfilesEntitlementState.value = entitlement
                } else if (feature == Entitlement.travelMode) {
                    gridState.value = gridState.value.copy(
                        travelModeData = entitlement!!.toTravelModeData()
                    )
                }
            }
        }
        /*
         * RxBus Event Listeners
         */
        supervisorScope.launch {
            // Disposing first keeps repeated onCreate calls from leaving two bus subscriptions
            // alive.
            eventBusDisposable?.dispose()
            eventBusDisposable = RxEventBus.observable
                .subscribeBy(onNext = { event ->
                    when (event) {
                        is EntitlementReceivedEvent -> {
                            // Only events about the current list type's entitlement matter. A
                            // received entitlement is stored before refreshAll; an expired one
                            // triggers refreshAll first and is stored afterwards.
                            if (event.entitlement.feature == memberListType.entitlement) {
                                if (event.entitlement.feature == memberListType.entitlement) {
                                    unlockGridEntitlementState.value = event.entitlement
                                }
                                refreshAll()
                            }
                        }
                        is EntitlementExpiredEvent -> {
                            if (event.entitlement.feature == memberListType.entitlement) {
                                refreshAll()
                                if (event.entitlement.feature == memberListType.entitlement) {
                                    unlockGridEntitlementState.value = event.entitlement
                                }
                            }
                        }
                        is GuysRepository.DynamicGridTitlesUpdatedEvent -> {
                            // New dynamic grid titles rebuild the header for the current list type
                            // without reloading content.
                            changeListSource(refreshAll = false)
                        }
                        else -> {}
                    }
                })
        }
        // Scrolls the grid to the top when the discover navigation item is reselected.
        HornetApplication.commBus?.addObserver { _, arg ->
            if (arg is ComBusEvent.ScrollToTopOnNavReselected && arg.navItem == NavigationItem.DISCOVER) {
                scrollToTop()
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Clearing the field lets a later onCreate subscribe again from a clean state.
        eventBusDisposable?.dispose()
        eventBusDisposable = null
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, hence the flag check.
        if (locationProvidersChangedReceiver.isRegistered) {
            app.baseContext.unregisterReceiver(locationProvidersChangedReceiver)
            locationProvidersChangedReceiver.isRegistered = false
        }
    }

    @SuppressLint("CheckResult")
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Without fine or coarse location permission, nothing is started and any existing job is
        // left as it is.
        if (hasLocationPermissions()) {
            supervisorScope.launch {
                // Checks availability once per resume. An error is logged and stops observing; an
                // available result registers the provider receiver once and starts observing; an
                // unavailable result stops observing.
                Single.create(
                    LocationAvailabilityOnSubscribe(
                        RxLocation
                            .with(app.baseContext)
                            .location
                            .rxLocation
                    )
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy({ t ->
                        /* handle error */
                        Crashlytics.logException(t)
                        stopObservingLocation()
                    }, { locationAvailable ->
                        if (locationAvailable) {
                            // The flag keeps repeated resumes from registering the same receiver
                            // again.
                            if (!locationProvidersChangedReceiver.isRegistered) {
                                val intentFilter =
                                    IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
                                app.baseContext.registerReceiver(
                                    locationProvidersChangedReceiver,
                                    intentFilter
                                )
                                locationProvidersChangedReceiver.isRegistered = true
                            }
                            startObservingLocation()
                        } else {
                            stopObservingLocation()
                        }
                    })
            }
        }
    }

    @SuppressLint("CheckResult")
    fun startObservingLocation() {
        // A running locationJob makes this a no-op, so the receiver and onResume can both call it
        // without duplicate subscriptions.
        if (locationJob == null) {
            // Without permission it only clears any job, which is already null here.
            if (hasLocationPermissions()) {
                // The job owns the Rx subscription, so cancelling the job through
                // stopObservingLocation also ends the location updates.
                locationJob = supervisorScope.launch {
                    val disposable = RxLocation
                        .with(app.baseContext)
                        .location
                        .updates(
                            PreciseLocationRequestProvider,
                            app.baseContext.mainLooper,
                            BackpressureStrategy.LATEST
                        )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy({ t: Throwable ->
                            stopObservingLocation()
                            // Each error is written to the Crashlytics log and recorded as an
                            // exception before it is classified.
                            Crashlytics.log(
                                Log.DEBUG,
                                "GridLog",
                                "location observer onError(${t.message})"
                            )
                            Crashlytics.logException(t)
                            // A CompositeException counts as handled when any one of its causes is
                            // handled; otherwise observing stops.
                            if (t is CompositeException) {
                                // stop unless one of the causes was handled
                                if (t.exceptions.none { handleLocationException(it) }) {
                                    stopObservingLocation()
                                }
                            } else if (!handleLocationException(t)) {
                                stopObservingLocation()
                            }
                        }, onNext = { location: Location? ->
                            client.updateLocation(location!!)
                            Crashlytics.log(
                                Log.DEBUG,
                                "GridLog",
                                "Got new location, accuracy ${location.accuracy}"
                            )
                        })
                    // Keeps the coroutine suspended while updates arrive; on cancellation, finally
                    // disposes the subscription.
                    try {
                        awaitCancellation()
                    } finally {
                        disposable.dispose()
                    }
                }
            } else {
                stopObservingLocation()
            }
        }
    }

    /*
    * location Error Handler
     */
    private fun handleLocationException(throwable: Throwable): Boolean {
        // Returns true for the three RxLocation failure types and false for anything else. A
        // connection failure or status problem also stops observing when Google Play services
        // offer no resolution. Disabled providers are counted as handled without stopping here;
        // LocationProvidersChangedReceiver reacts when providers change.
        when (throwable) {
            is RxLocationConnectionFailed -> {
                // Google Play services cannot resolve this connection error.
                if (throwable.connectionResult.hasResolution().not()) {
                    stopObservingLocation()
                }
                return true
            }
            is RxLocationStatusException -> {
                // The location settings problem has no resolution.
                if (throwable.status.hasResolution().not()) {
                    stopObservingLocation()
                }
                return true
            }
            is RxLocationProvidersDisabled -> {
                return true
            }
            else -> {
                return false
            }
        }
    }

    /**
     * With no job running, this only leaves locationJob null.
     */
    fun stopObservingLocation() {
        locationJob?.cancel()
        locationJob = null
    }

    /*
     * Clears the general filters and reloads the nearby grid
     */
    fun clearFilters() {
        viewModelScope.launch {
            // clearGeneral is awaited on the IO dispatcher so the blocking wait stays off the main
            // thread; the next steps run only after the filters are cleared.
            withContext(Dispatchers.IO) { client.filterKernel.clearGeneral().blockingAwait() }
            // Switches back to Nearby with a refresh, so the header and canClear are computed from
            // the cleared filters.
            changeListSource(GuysMemberList.Nearby, true)
            refreshAll()
        }
    }

    /**
     * Stops or restarts location observing when the location providers are
     * disabled or enabled.
     */
    inner class LocationProvidersChangedReceiver : BroadcastReceiver() {
        /**
         * Set and cleared by the outer class around registerReceiver and unregisterReceiver, not
         * by the receiver itself.
         */
        var isRegistered = false
        override fun onReceive(context: Context, intent: Intent) {
            // When no provider is enabled, updates stop. When one is enabled again and permission
            // is held, observing restarts; the locationJob guard prevents a second subscription.
            if (!RxLocation.hasAnyLocationProviderEnabled(context)) {
                // No location provider is enabled
                Crashlytics.log(
                    Log.DEBUG,
                    "GridLog",
                    "Received android.location.PROVIDERS_CHANGED and providers are now disabled"
                )
                stopObservingLocation()
            } else {
                Crashlytics.log(
                    Log.DEBUG,
                    "GridLog",
                    "Received android.location.PROVIDERS_CHANGED and providers are now enabled"
                )
                if (hasLocationPermissions()) {
                    startObservingLocation()
                }
            }
        }
    }

    /**
     * Travel Modes
     */
    fun stopTravelMode(entitlement: Entitlement) {
        // Asks the repository to stop the travel mode identified by the entitlement's id.
        viewModelScope.launch {
            travelModeRepository.stopTravelMode(entitlement.id)
        }
    }

    fun updateTravellingWhen(id: Int) {
        viewModelScope.launch {
            // Reuses the lat, lng and location of the current travel mode data with the new
            // travelling-when id; without travel mode data nothing is sent.
            gridState.value.travelModeData?.run {
                travelModeRepository.updateTravelMode(
                    lat,
                    lng,
                    location,
                    id
                )
            }
        }
    }
}

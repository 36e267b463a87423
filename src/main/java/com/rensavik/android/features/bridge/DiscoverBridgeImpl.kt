/*
 * Implements the discover feature's bridge into the app. It turns card and member taps into
 * routing or paywall screens, reads and updates travel mode, geocodes coordinates and search text,
 * builds search content, and maps filters between the feature's FilterState model and the app's
 * filter kernel. Paywall decisions combine the entitlement kernel with the remote search paywall
 * config, which the companion looks up by an action's path. getDiscoverSearchContent strips ids
 * from members past a card's limit, and discoverCardMemberAction treats a null id as the locked
 * case. Filter edits go through applyFilter into filterKernel and are pushed only by saveFilters,
 * while getFiltersState reads them back.
 */
package com.rensavik.android.features.bridge

import android.content.Context
import android.location.Address
import android.location.Geocoder
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.LatLng
import com.rensavik.android.R
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.Ethnicity
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.Language
import com.rensavik.android.analytics.LookingFor
import com.rensavik.android.analytics.MaximumAge
import com.rensavik.android.analytics.MaximumHeight
import com.rensavik.android.analytics.MaximumWeight
import com.rensavik.android.analytics.MinimumAge
import com.rensavik.android.analytics.MinimumHeight
import com.rensavik.android.analytics.MinimumWeight
import com.rensavik.android.analytics.OnlyOnline
import com.rensavik.android.analytics.OnlyPositiveKYS
import com.rensavik.android.analytics.Referrer
import com.rensavik.android.analytics.RelationshipStatus
import com.rensavik.android.analytics.Role
import com.rensavik.android.analytics.VerifiedOnly
import com.rensavik.android.analytics.being
import com.rensavik.android.analytics.destination
import com.rensavik.android.analytics.latitude
import com.rensavik.android.analytics.longitude
import com.rensavik.android.analytics.travelModeActive
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.discover.guys.grid.entitlement
import com.rensavik.android.features.filters.FilterConfigResponse
import com.rensavik.android.features.filters.FiltersInteractor
import com.rensavik.android.kernels.EntitlementKernel
import com.rensavik.android.kernels.FilterKernel
import com.rensavik.android.kernels.LookupKernel
import com.rensavik.android.location.Geocoding
import com.rensavik.android.models.net.filters.BooleanFilter
import com.rensavik.android.models.net.lookup.LanguageLookup
import com.rensavik.android.models.net.filters.MinMaxFilter
import com.rensavik.android.models.net.filters.MultiSelectFilter
import com.rensavik.android.models.net.product.currency.Entitlement
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.commons.feature.discover.GuysMemberList
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.commons.feature.discover.MemberListType
import com.rensavik.commons.feature.explore.AddressData
import com.rensavik.commons.feature.purchases.Paywall
import com.rensavik.commons.models.discover.TravelModeData
import com.rensavik.commons.net.models.BasicDisplayMember
import com.rensavik.commons.ui.menu.HornetMenu
import com.rensavik.commons.ui.menu.addHorizontalMembersItem
import com.rensavik.feature.discover.data.model.DiscoverSearchCard
import com.rensavik.feature.discover.data.model.DiscoverSearchCardWrapper
import com.rensavik.feature.discover.data.model.DiscoverSearchContent
import com.rensavik.feature.discover.data.search.DiscoverSearchRepository
import com.rensavik.feature.discover.data.travel.TravelRepository
import com.rensavik.feature.discover.domain.DiscoverBridge
import com.rensavik.feature.discover.domain.DiscoverException
import com.rensavik.feature.discover.domain.FilterConfig
import com.rensavik.feature.discover.domain.FilterData
import com.rensavik.feature.discover.domain.FilterState
import com.rensavik.feature.discover.domain.FiltersMap
import com.rensavik.feature.discover.ui.Search
import com.rensavik.feature.discover.ui.filters.SupportedFilters
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.rx2.await
import org.threeten.bp.ZonedDateTime

/**
 * Returns the entitlement's travel metadata with the entitlement's expiry copied in, but only
 * while that expiry lies after now. A null or past expiry, or missing metadata, gives null, so an
 * expired entitlement reads the same as none.
 */
fun Entitlement.toTravelModeData(): TravelModeData? =
    if (this?.expiresAt?.isAfter(ZonedDateTime.now()) == true) metadata?.travel?.copy(expiresAt = expiresAt) else null

/**
 * The filter, lookup and entitlement kernels default to the ones held by the client, and the
 * filters interactor defaults to one built on it. Unless injected otherwise, kernel calls here
 * therefore reach the same client state that saveFilters reads through client.filterKernel.
 */
class DiscoverBridgeImpl
@Inject
constructor(
    private val context: Context,
    private val client: HornetApiClient,
    private val filtersInteractor: FiltersInteractor = FiltersInteractor(client),
    private val filterKernel: FilterKernel = client.filterKernel,
    private val lookupKernel: LookupKernel = client.lookupKernel,
    private val entitlementKernel: EntitlementKernel = client.entitlementKernel,
    private val travelRepository: TravelRepository,
    private val discoverSearchRepository: DiscoverSearchRepository,
) : DiscoverBridge {
    // Built on the first getRouter call from whatever activity SimpleDi provides at that moment.
    // The result, null included, is kept for the life of this bridge, so a null at first use
    // leaves every later getRouter call null too.
    private val routerLazy: Lazy<Router?> = lazy {
        SimpleDi.activityProvider()?.let {
            object : BaseRouter(it) {}
        }
    }

    fun getRouter(): Router? = routerLazy.value

    // Routes the action URI when its list's entitlement is active. Otherwise it opens the premium
    // purchase screen only when the remote config forces a paywall for this action; a missing
    // config counts as not forced, so the URI is routed as usual.
    override fun memberCardAction(action: String) {
        val paywallConfig = getPaywallConfigForAction(action)

        if (entitlementKernel.isEntitlementActive(MemberListType.actionToMemberListType(action).entitlement)) {
            SimpleDi.uriRouterService(context)?.handleUri(action)
        } else if (paywallConfig?.isPaywallForced == true) {
            getRouter()?.openPurchasePremium(
                Referrer.actionToReferrer(action).referrer,
                titleRes = R.string.settings_premium_feature_unlimited_grid,
            )
        } else {
            SimpleDi.uriRouterService(context)?.handleUri(action)
        }
    }

    // Returns true when it handled the tap itself and false when the caller should run its default
    // handling. A null id is how getDiscoverSearchContent marks members past a card's paywall
    // limit, so only those members can reach the purchase branch.
    override fun discoverCardMemberAction(
        member: BasicDisplayMember,
        action: String,
    ): Boolean {
        val paywallConfig = getPaywallConfigForAction(action)
        val entitlement = MemberListType.actionToMemberListType(action).entitlement

        return when {
            // Case 1: Member has an ID, meaning the action is intended for them
            member.id != null -> {
                // Opens the profile viewer with a list holding only this member, whatever the
                // entitlement or paywall config.
                getRouter()?.openProfileViewer(member.id!!, memberListId = MemberListId.Single(member.id!!))
                true // Action handled
            }
            // Case 2: No ID and no specific paywall. Allow normal member action flow.
            entitlementKernel.isEntitlementActive(entitlement) || paywallConfig?.isPaywallForced != true -> {
                false // Action not handled, allow default behavior
            }
            // Case 3: No ID but paywall is forced. Open purchase flow.
            else -> {
                getRouter()?.openPurchasePremium(
                    Referrer.actionToReferrer(action).referrer,
                    titleRes = R.string.settings_premium_feature_unlimited_grid,
                )
                true // Action handled
            }
        }
    }

    // False when SimpleDi has no client yet, because the null-safe chain is compared to true.
    override val travelModeFeatureEnabled: Boolean
        get() = SimpleDi
            .client()
            ?.features
            ?.contains("travel_mode") == true

    // Reads the current travel mode entitlement once; see toTravelModeData for when this is null.
    override fun getTravelModeData(): TravelModeData? =
        entitlementKernel.getEntitlement(Entitlement.travelMode)?.let { entitlement: Entitlement -> entitlement.toTravelModeData() }

    override suspend fun updateTravelMode(
        lat: Double,
        lng: Double,
        radius: Float,
        durationHours: Int,
    ) {
        // Geocoding and the tap event happen only when the coordinates differ from the current
        // travel data. With no current data, null never equals a Double, so a first update always
        // geocodes. getAddressData may throw DiscoverException.InvalidLocation, which stops the
        // update before the repository call.
        val address =
            if (getTravelModeData()?.lat != lat || getTravelModeData()?.lng != lng) {
                getAddressData(lat, lng).also {
                    tapOnTravel(lat, lng, it.location, true)
                }
            } else {
                null
            }
        // Falls back from the newly geocoded label to the stored label, then to an empty string.
        val location = address?.location ?: getTravelModeData()?.location ?: ""
        travelRepository.updateTravelMode(lat, lng, location)
    }

    override suspend fun activateTravelMode(
        lat: Double,
        lng: Double,
        radius: Float,
        durationHours: Int,
    ) {
        // Geocoding runs first, so an unresolvable location throws before any event is logged or
        // the travel mode paywall opens. The event is logged with isActive false, unlike the
        // update path.
        val addressData = getAddressData(lat, lng)
        tapOnTravel(lat, lng, addressData.location, false)
        getRouter()?.purchaseEntitlement(Paywall.TravelMode(lat, lng, addressData.location))
    }

    override suspend fun getLocationAutoComplete(
        query: String,
        maxResults: Int,
    ): List<AddressData> {
        // A blank query returns no results without building a geocoder.
        if (query.isBlank()) return emptyList()
        val geocoder = Geocoding(context.applicationContext)
        val locale = Locale.getDefault()

        // A device without a geocoder backend and a null lookup result both give an empty list
        // rather than an error. Each result keeps its coordinates and uses its first address line
        // as the label.
        return if (Geocoder.isPresent()) {
            val instance = Geocoder(geocoder.context, locale)
            instance.getFromLocationName(query, maxResults)?.map { address ->
                AddressData(
                    address.latitude,
                    address.longitude,
                    address.getAddressLine(0),
                )
            } ?: emptyList()
        } else {
            emptyList()
        }
    }

    // Reverse geocodes the single closest address and builds a short label from it. No geocoder,
    // no result or a null address all end in DiscoverException.InvalidLocation, so callers never
    // receive null.
    override suspend fun getAddressData(
        lat: Double,
        lng: Double,
    ): AddressData {
        val geocoder = Geocoding(context.applicationContext)
        val locale = Locale.getDefault()

        return if (Geocoder.isPresent()) {
            val instance = Geocoder(geocoder.context, locale)
            val address: Address? = instance.getFromLocation(lat, lng, 1)?.firstOrNull()
            address?.let {
                // Example: the line '5 A, B, C, D' loses the word '5', splits into A, B, C and D,
                // and keeps 'B, C, D'. Digit words are dropped before the split on commas, so a
                // dropped word that carried a comma joins its neighbours into one part. This
                // branch has no fallback text, so a line made only of digit words gives an empty
                // label.
                val location =
                    if (!address.getAddressLine(0).isNullOrBlank()) {
                        // Drop words containing digits (house numbers, postcodes) and keep the last three parts
                        address
                            .getAddressLine(0)!!
                            .split("\\s+".toRegex())
                            .filterNot { it.contains("\\d".toRegex()) }
                            .joinToString(" ")
                            .split(", ")
                            .filterNot { it.isBlank() }
                            .takeLast(3)
                            .joinToString(", ")
                    } else {
                        // Without an address line, the label joins locality, admin area and
                        // country, skipping nulls, and becomes Unknown Location when none of them
                        // is present.
                        arrayOf(
                            address.locality,
                            address.adminArea,
                            address.countryName,
                        )
                            .filterNotNull()
                            .joinToString(", ")
                            .ifBlank { "Unknown Location" }
                    }
                AddressData(
                    lat = lat,
                    lng = lng,
                    location = location,
                )
            }
        } else {
            null
        } ?: throw DiscoverException.InvalidLocation
    }

    // Falls back to 0,0 when the client has no position, so callers always get a LatLng.
    override val discoverLatLng: LatLng get() = client.latlng ?: LatLng(0.0, 0.0)

    override suspend fun getExploreMemberList(
        data: AddressData,
        radius: Float,
    ): GuysMemberList.Location = GuysMemberList.Location(data.lat, data.lng, data.location, radius)

    // mapNotNull drops both a null entitlement and an expired one, so collectors only receive
    // active travel data and get no emission when it lapses.
    override val travelModeDataFlow: Flow<TravelModeData> get() =
        entitlementKernel.getEntitlementFlow(Entitlement.travelMode).mapNotNull { entitlement -> entitlement?.toTravelModeData() }

    override fun tapOnStopTravel() {
        Analytics.log(EventIn.TravelMode.TapOnStop())
    }

    override fun tapOnChangeTravelLocation() {
        Analytics.log(EventIn.TravelMode.TapOnChangeLocation())
    }

    @Composable
    override fun VerifiedBadge(modifier: Modifier) {
        // The white badge fills the box, and the tinted badge is drawn over it 1dp smaller on each
        // side, leaving a white rim. The box itself is shifted 4dp right and down from where the
        // caller's modifier places it.
        Box(modifier.offset(4.dp, 4.dp), contentAlignment = Alignment.TopStart) {
            Image(
                painter = painterResource(R.drawable.ic_v8_verified_w),
                modifier = Modifier.fillMaxSize().align(Alignment.Center),
                contentDescription = null,
            )

            Image(
                painter = painterResource(R.drawable.ic_v8_verified),
                colorFilter = ColorFilter.tint(SimpleDi.identityVerificationComposeColor),
                contentDescription = null,
                modifier = Modifier.fillMaxSize().padding(1.dp).align(Alignment.Center),
            )
        }
    }

    override fun tapOnSearchTravelMode() {
        Analytics.log(EventIn.Guys.TapOnSearchTravelMode())
    }

    // Each travel event records the coordinates, the label and the active flag; updateTravelMode
    // passes true and activateTravelMode passes false.
    override fun tapOnTravel(
        lat: Double,
        lng: Double,
        location: String,
        isActive: Boolean,
    ) {
        Analytics.log(
            EventIn.TravelMode.TapOnTravel(
                being(latitude, lat),
                being(longitude, lng),
                being(destination, location),
                being(travelModeActive, isActive),
            ),
        )
    }

    // Cards come from the repository, or there are none when it returns null; hero cards pass
    // through unchanged.
    override suspend fun getDiscoverSearchContent(): DiscoverSearchContent {
        val paywallConfig = FirebaseRemoteConfigHelper.getSearchPaywallsConfig()
        return DiscoverSearchContent(
            discoverSearchRepository.getDiscoverSearchContent()?.cards.orEmpty().map {
                DiscoverSearchCardWrapper(
                    when (val searchCard = it) {
                        is DiscoverSearchCard.Hero -> searchCard
                        is DiscoverSearchCard.Members -> {
                            // The card's action picks its paywall config; with no action or no
                            // config, the limit is Int.MAX_VALUE and no member is locked. Example:
                            // with after = 3, the members at indexes 0 to 2 keep their ids and the
                            // rest lose them.
                            val paywallAction = searchCard.action?.let { action -> paywallConfig?.findSearchPaywallConfigForAction(action) }
                            val after = paywallAction?.after ?: Int.MAX_VALUE
                            searchCard.copy(
                                memberWrappers =
                                    searchCard.members.mapIndexed { index, member ->
                                        if (index >= after) {
                                            // Members past the paywall limit lose their id
                                            BasicDisplayMember.Wrapper(member.copy(id = null))
                                        } else {
                                            BasicDisplayMember.Wrapper(member)
                                        }
                                    },
                            )
                        }
                    },
                )
            },
        )
    }

    // Builds one app filter from the feature state and adds it to filterKernel. Nothing is saved
    // here; saveFilters is what awaits filterKernel.setFilters(). An unknown filter data type
    // builds nothing and adds nothing.
    override fun applyFilter(filterState: FilterState) {
        when (val filterData = filterState.filterData) {
            is FilterData.Bool -> {
                BooleanFilter(filterData.value, filterState.filterKey)
            }
            is FilterData.Multi -> {
                // A null selection is stored as an empty id array.
                val ids = filterData.value ?: emptyList()
                MultiSelectFilter(
                    "general",
                    filterState.filterKey,
                    ids.toIntArray(),
                )
            }
            is FilterData.Range -> {
                // The conversion is chosen by the feature key, while the stored filter uses
                // filterKey. Other range filters pass their bounds through unchanged.
                val isMetric = client.sessionKernel.usesMetricUnitsOfMeasure()
                when (filterState.key) {
                    "weight_filter" -> {
                        // Weight bounds are stored as kilograms times 1000, and values are cut to
                        // Int before converting. Example: metric 70 becomes 70000. Imperial 154
                        // pounds becomes 154 / 2.2046225 ≈ 69.853, which times 1000 and rounded
                        // gives 69853.
                        MinMaxFilter(
                            filterState.filterKey,
                            // A missing bound is -1, as the filter stores it.
                            (if (isMetric) {
                                    filterData.min?.let { it.toInt() * 1000 }
                                } else {
                                    filterData.min?.let { (Math.round((it.toInt() / 2.2046225f) * 1000f)) }
                                }) ?: -1,
                            (if (isMetric) {
                                    filterData.max?.let { it.toInt() * 1000 }
                                } else {
                                    filterData.max?.let { (Math.round((it.toInt() / 2.2046225f) * 1000f)) }
                                }) ?: -1,
                        )
                    }
                    "height_filter" -> {
                        // Height bounds are stored as centimetres. Metric values pass through;
                        // imperial inches are multiplied by 2.54 and rounded, so 70 becomes 178.
                        MinMaxFilter(
                            filterState.filterKey,
                            // A missing bound is -1, as the filter stores it.
                            (if (isMetric) {
                                    filterData.min?.let { it.toInt() }
                                } else {
                                    filterData.min?.let { Math.round(it.toInt() * 2.54f) }
                                }) ?: -1,
                            (if (isMetric) {
                                    filterData.max?.let { it.toInt() }
                                } else {
                                    filterData.max?.let { Math.round(it.toInt() * 2.54f) }
                                }) ?: -1,
                        )
                    }
                    else ->
                        MinMaxFilter(
                            filterState.filterKey,
                            filterData.min ?: -1,
                            filterData.max ?: -1,
                        )
                }
            }
            else -> null
        }?.let { filterKernel.addFilter(it) }
    }

    // Lists only keys that are in SupportedFilters.all and also in the server config; a missing
    // config gives an empty list.
    override suspend fun getFiltersState(): List<FilterState> {
        val usedFilters: List<String> = SupportedFilters.all
        val filterConfigs: Map<String, FilterConfigResponse.FilterConfig> = filtersInteractor.getFilterConfigs() ?: emptyMap()
        val usedFiltersConfigs = filterConfigs.filterKeys { usedFilters.contains(it) }

        // A key that is in none of the boolean, range or list sets has no config and is left out
        // of the result, and so is a list filter whose lookups are not loaded.
        return usedFiltersConfigs.mapNotNull { (key, value) ->
            val filterConfig =
                when {
                    SupportedFilters.booleanFilters.contains(key) -> FilterConfig.Bool
                    SupportedFilters.rangeFilters.contains(key) -> {
                        FilterConfig.Range.build(key, client.sessionKernel.usesMetricUnitsOfMeasure())
                    }
                    SupportedFilters.listFilters.contains(key) -> {
                        // Each list filter takes its options from the matching lookup table, and
                        // languages come from the static LanguageLookup list. associate maps id to
                        // title, turns a null title into a blank one and keeps the last title for
                        // a repeated id.
                        when (key) {
                            "ethnicity_filter" -> lookupKernel.lookups?.ethnicities?.mapNotNull { it.lookup }
                            "relationship_status_filter" -> lookupKernel.lookups?.relationships?.mapNotNull { it.lookup }
                            "language_filter" -> LanguageLookup.list.mapNotNull { it.lookup }
                            "looking_for_filter" -> lookupKernel.lookups?.lookingFor?.mapNotNull { it.lookup }
                            "role_filter" -> lookupKernel.lookups?.identities?.mapNotNull { it.lookup }
                            "kys_filter" -> lookupKernel.lookups?.hivStatuses?.mapNotNull { it.lookup }
                            else -> null
                        }?.associate { it.id to it.title.orEmpty() }?.let {
                            FilterConfig.Multi(it)
                        }
                    }
                    else -> null
                } ?: return@mapNotNull null

            val filter = value
            val isEnabled = filter.isEnabled
            // A filter is locked when the server marks it not free and no entitlement named by the
            // filter key is active.
            val isPremium = !filter.isFree && !entitlementKernel.isEntitlementActive(key)
            val isOnSearch = filter.isOnSearch
            // The current value is read back from filterKernel under the filter's data key. The -1
            // bounds that applyFilter writes for a missing end turn back into null here, and with
            // no stored filter, data stays null.
            val dataFilter = filterKernel.getFilter(SupportedFilters.getDataKeyForFilter(key))
            val data =
                dataFilter?.let {
                    when (it) {
                        is MinMaxFilter ->
                            FilterData.Range.build(
                                it.key ?: "",
                                it.data.min.takeIf { min -> min != -1 },
                                it.data.max.takeIf { max -> max != -1 },
                                client.sessionKernel.usesMetricUnitsOfMeasure(),
                            )
                        is BooleanFilter -> FilterData.Bool(value = it.isOn)
                        is MultiSelectFilter -> FilterData.Multi(value = it.data.toList())
                        else -> null
                    }
                }
            FilterState(
                key = key,
                enabled = isEnabled,
                locked = isPremium,
                onSearch = isOnSearch,
                filterData = data,
                filterConfig = filterConfig,
            )
        }
    }

    // Maps the filter key to the referrer label sent to the paywall, blank for an unknown key. It
    // then opens the dynamic paywall with a callback that opens the premium purchase screen under
    // the same referrer.
    override fun premiumFilterClicked(filter: FilterState) {
        val referrer =
            Referrer(
                when (filter.key) {
                    "ethnicity_filter" -> {
                        "Ethnicity filter"
                    }
                    "age_filter" -> {
                        "Age filter"
                    }
                    "relationship_status_filter" -> {
                        "Relationship filter"
                    }
                    "language_filter" -> {
                        "Language filter"
                    }
                    "online_filter" -> {
                        "Only online filter"
                    }
                    "identity_verified_filter" -> {
                        "Verified filter"
                    }
                    "weight_filter" -> {
                        "Weight filter"
                    }
                    "height_filter" -> {
                        "Height filter"
                    }
                    "looking_for_filter" -> {
                        "Looking for filter"
                    }
                    "role_filter" -> {
                        "Sexual role filter"
                    }
                    "kys_filter" -> {
                        "KYS filter"
                    }
                    else -> ""
                },
            )
        getRouter()?.openDynamicPayWall(referrer.referrer) {
            getRouter()?.openPurchasePremium(referrer.referrer)
        }
    }

    // Awaits the kernel's filter save first, so an error there propagates out of this call before
    // the event is logged. The event then records the values the kernel now holds.
    override suspend fun saveFilters(filtersState: FiltersMap) {
        filterKernel.setFilters().await()
        Analytics.log(
            EventIn.Guys.SearchTapOnApplyFilters(
                being(MinimumAge, client.filterKernel.ageFilter?.data?.min),
                being(MaximumAge, client.filterKernel.ageFilter?.data?.max),
                being(MinimumWeight, client.filterKernel.weightFilter?.data?.min),
                being(MaximumWeight, client.filterKernel.weightFilter?.data?.max),
                being(MinimumHeight, client.filterKernel.heightFilter?.data?.min),
                being(MaximumHeight, client.filterKernel.heightFilter?.data?.max),
                being(Ethnicity, client.filterKernel.ethnicityFilter?.data),
                being(Language, client.filterKernel.languageFilter?.data),
                being(VerifiedOnly, client.filterKernel.verifiedOnlyFilter?.isOn ?: false),
                being(RelationshipStatus, client.filterKernel.relationshipFilter?.data),
                being(Role, client.filterKernel.sexualPreferenceFilter?.data),
                being(LookingFor, client.filterKernel.lookingForFilter?.data),
                being(OnlyOnline, client.filterKernel.onlineOnlyFilter?.isOn),
                being(OnlyPositiveKYS, client.filterKernel.onlyPositiveKYSFilter?.isOn ?: false),
            ),
        )
    }

    @Composable
    override fun membersDiscoverList(
        builder: HornetMenu.Builder,
        id: DiscoverSearchCard,
        members: List<BasicDisplayMember>,
        onClick: (Search.DiscoverMemberAction) -> Unit,
    ) {
        // The lambda is remembered per onClick and card, so the menu item gets the same callback
        // across recompositions. A member tap carries the card's action along with the member.
        val onMemberAction: (BasicDisplayMember) -> Unit =
            remember(onClick, id) {
                { member -> onClick(Search.DiscoverMemberAction(member, id.action ?: "")) }
            }
        builder.addHorizontalMembersItem(id, members, onClick = onMemberAction) { }
    }

    companion object {
        /**
         * Null when no search paywall config is loaded or when the action's path matches no known
         * list.
         */
        @JvmStatic
        fun getPaywallConfigForAction(action: String): FirebaseRemoteConfigHelper.SearchPaywallConfig? =
            FirebaseRemoteConfigHelper.getSearchPaywallsConfig()?.findSearchPaywallConfigForAction(action)

        /** The paywall config of the member list that [action] opens, from this config. */
        fun FirebaseRemoteConfigHelper.SearchPaywallsConfig.findSearchPaywallConfigForAction(action: String): FirebaseRemoteConfigHelper.SearchPaywallConfig? {
            val path = action.removePrefix("hrnt:/")
            return when {
                path.startsWith("/discover/who_checked_you_out") -> whoCheckedMeOut
                path.startsWith("/discover/viewed_me") -> whoCheckedMeOut
                path.startsWith("/discover/new_guys") -> newGuys
                path.startsWith("/discover/recommendations") -> suggestedGuys
                else -> null
            }
        }
    }
}

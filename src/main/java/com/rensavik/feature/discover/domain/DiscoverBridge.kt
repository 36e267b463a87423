/*
 * Declares what the discover feature needs from its host: suspend calls for travel mode, address
 * lookup, member lists, filters and search content, plain callbacks for taps and card actions, and
 * composables the host draws for member lists and the verified badge. Travel mode state is offered
 * both as a flow to observe and as a one-shot getter.
 */
package com.rensavik.feature.discover.domain

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.android.gms.maps.model.LatLng
import com.rensavik.commons.feature.discover.GuysMemberList
import com.rensavik.commons.feature.explore.AddressData
import com.rensavik.commons.models.discover.TravelModeData
import com.rensavik.commons.net.models.BasicDisplayMember
import com.rensavik.commons.ui.menu.HornetMenu
import com.rensavik.feature.discover.data.model.DiscoverSearchCard
import com.rensavik.feature.discover.data.model.DiscoverSearchContent
import com.rensavik.feature.discover.ui.Search
import kotlinx.coroutines.flow.Flow

interface DiscoverBridge {
    /**
     * travellingWhen defaults to 1 when omitted, and updateTravelMode takes the same parameters.
     */
    suspend fun activateTravelMode(lat: Double, lng: Double, zoom: Float, travellingWhen: Int = 1)
    fun applyFilter(filterState: FilterState)
    /**
     * The result may be null, so callers must check it before passing it to getExploreMemberList,
     * which needs a non-null AddressData.
     */
    suspend fun getAddressData(lat: Double, lng: Double): AddressData?
    suspend fun getExploreMemberList(addressData: AddressData, zoom: Float): GuysMemberList.Location?
    suspend fun getFiltersState(): List<FilterState>?
    suspend fun getLocationAutoComplete(location: String, maxResults: Int = 3): List<AddressData>?
    suspend fun saveFilters(filters: FiltersMap)
    suspend fun updateTravelMode(lat: Double, lng: Double, zoom: Float, travellingWhen: Int = 1)
    suspend fun getDiscoverSearchContent(): DiscoverSearchContent?
    val discoverLatLng: LatLng
    val travelModeDataFlow: Flow<TravelModeData>

    @Composable
    fun membersDiscoverList(builder: HornetMenu.Builder, card: DiscoverSearchCard, members: List<BasicDisplayMember>, action: (Search.DiscoverMemberAction) -> Unit)
    fun memberCardAction(action: String)

    val travelModeFeatureEnabled: Boolean

    fun getTravelModeData(): TravelModeData?

    @Composable
    fun VerifiedBadge(
        modifier: Modifier
    )

    fun tapOnSearchTravelMode()

    fun tapOnChangeTravelLocation()

    fun tapOnTravel(lat: Double, lng: Double, location: String, active: Boolean)

    fun discoverCardMemberAction(member: BasicDisplayMember, action: String): Boolean
    fun tapOnStopTravel()
    fun premiumFilterClicked(filter: FilterState)
}

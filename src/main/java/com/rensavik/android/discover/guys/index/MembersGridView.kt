/*
 * Is the contract the grid presenter uses to drive the screen: it reads paging input and counts,
 * and calls back with loading state, loaded pages or errors, reward video changes and grid
 * entitlement changes. MembersGridFragment implements it and passes itself into its presenter.
 */
package com.rensavik.android.discover.guys.index

import android.content.ComponentName
import androidx.fragment.app.FragmentManager
import com.rensavik.android.ads.AdScreen
import com.rensavik.android.models.net.product.currency.Entitlement
import com.rensavik.android.models.net.response.MemberList.MemberSearchResult
import io.reactivex.Observable

interface MembersGridView : AdScreen {
    val componentName: ComponentName?
    val emptyListCount: Int
    /**
     * Members currently in the grid, used for paywall row math. It is 0 while refreshing.
     */
    val displayedMembersCount: Int
    /**
     * Emits scroll-driven paging values for the presenter to fetch pages with.
     */
    val pagingObservable: Observable<Int>
    val perPage: Int
    val viewFragmentManager: FragmentManager

    fun showGridLoadingIndicator()

    fun setRefreshingIndicator(refreshing: Boolean)

    fun hideGridLoadingIndicator()

    fun onMembersLoadSuccess(memberSearchResults: List<MemberSearchResult>)

    fun onReachedEndOfGrid()

    fun onMembersLoadFailure(error: Throwable)

    fun updateDynamicGridSearchText()

    fun onRewardVideoAvailabilityChanged(available: Boolean)

    fun onMembersPaywallUnlocked()

    fun unlockGridWithEntitlement(entitlement: Entitlement)

    fun gridEntitlementExpired(entitlement: Entitlement)

    fun onGridReset()
}

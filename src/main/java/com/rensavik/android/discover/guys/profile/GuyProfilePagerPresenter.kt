/*
 * Feeds the profile pager with member search results and reports which profiles were viewed. After
 * onViewCreated confirms a session, it requests the first page from MembersIndexInteractor and
 * passes each batch to the paging view. Further pages load on request until a fetch reports the
 * end of the list. Viewed ids collect in a ViewedMeRequest batch that is sent and replaced on each
 * pause. Swipe and dismiss events are logged, and expired entitlements arriving on the event bus
 * are forwarded to the view.
 */
package com.rensavik.android.discover.guys.profile

import android.content.Context
import android.os.SystemClock

import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.being
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.EntitlementExpiredEvent
import com.rensavik.android.bus.events.ProfileFocusChangedEvent
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.discover.guys.index.MembersFetchResult
import com.rensavik.android.discover.guys.index.MembersIndexInteractor
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.models.net.product.HoneyPaywall
import com.rensavik.android.models.net.product.currency.Entitlement
import com.rensavik.android.models.net.product.currency.HoneyShopPurchase
import com.rensavik.android.models.net.request.ViewedMeRequest
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.product.HoneyProductPurchaseHandler
import com.rensavik.android.product.ProductInteractor
import com.rensavik.android.reactivex.TotallyEmptyCompletableObserver
import com.rensavik.android.utils.subscribeBy

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign

import java.util.concurrent.TimeUnit

/**
 * The client defaults to the shared API client for the context, and the product interactor comes
 * from that client, so callers usually pass only the view, list id, selected member and context.
 */
class GuyProfilePagerPresenter(
        val view: GuyProfilePagingContract.GuyProfilePagingView,
        val memberListId: MemberListId,
        val selectedMemberId: Long,
        context: Context,
        client: HornetApiClient = HornetApiClientImpl.getInstance(context),
        override val productInteractor: ProductInteractor = client.productInteractor)
    : LifecycleBoundPresenter(context, client), HoneyProductPurchaseHandler {

    /**
     * Bound to one member list id for the presenter's whole life.
     */
    private val membersIndexInteractor = MembersIndexInteractor(client, memberListId)
    /**
     * Cleared once a fetch reports the end of the list and never set back to true, so no further
     * pages load after that.
     */
    private var hasMorePages = true
    /**
     * Zero means unset; getOwnId then falls back to the session profile.
     */
    private var ownId: Long = 0

    override fun honeyShopPurchaseComplete(purchase: HoneyShopPurchase, paywall: HoneyPaywall) {
    }

    override fun honeyShopPurchaseFailed(error: Throwable, paywall: HoneyPaywall) {
    }

    override fun purchaseHoneyProduct(paywall: HoneyPaywall) {
        super<HoneyProductPurchaseHandler>.purchaseHoneyProduct(paywall)
    }

    fun setOwnId(ownId: Long) {
        this.ownId = ownId
    }

    fun getOwnId(): Long {
        // Example: with no setOwnId call, this returns the session profile id, or 0 when there is
        // no session or profile.
        return if (ownId != 0L) ownId else client.sessionKernel.session?.profile?.id ?: 0
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // If ensureSessionExists returns false, no members load and no bus subscription is made.
        if (ensureSessionExists(context, client)) {
            fetchMemberIds(membersIndexInteractor.getMemberSearchResults(view.perPage))

            // Runs right after the first fetch starts and may run before any results arrive. The
            // activity's setCurrentMemberId does nothing while it has no adapter.
            view.setCurrentMemberId(selectedMemberId)

            // Kept in compositeDisposable with the other subscriptions. Events are handled on the
            // main thread: focus changes are ignored and an expired entitlement is passed on to
            // the view.
            compositeDisposable += RxEventBus.observable.observeOn(AndroidSchedulers.mainThread()).subscribeBy(onNext = { event ->
                when (event) {
                    is ProfileFocusChangedEvent -> {
                    }
                    is EntitlementExpiredEvent -> gridEntitlementExpired(event.entitlement)
                }
            })
        }
    }

    private fun gridEntitlementExpired(entitlement: Entitlement) {
        view.gridEntitlementExpired()
    }

    override fun onPause() {
        super.onPause()
        // The request is replaced before sending, whether the send succeeds or fails, so a failed
        // batch is dropped, not resent.
        val request = viewedMeRequest
        viewedMeRequest = ViewedMeRequest()
        client.sendViewedProfiles(request).subscribe(TotallyEmptyCompletableObserver())
    }

    /**
     * Returns whether another page was requested. For example, with 24 members shown and perPage
     * 12, it calls getMoreMemberSearchResults(24, 12).
     */
    fun handleShouldLoadNextViewPage(): Boolean {
        return if (hasMorePages) {
            fetchMemberIds(membersIndexInteractor.getMoreMemberSearchResults(view.displayedMembersCount, view.perPage))
            true
        } else {
            false
        }
    }

    /**
     * Null until the first profile is tracked.
     */
    private var lastViewedTimestamp: Long? = null
    /**
     * Batch of viewed member ids; onPause sends it and swaps in an empty one.
     */
    private var viewedMeRequest: ViewedMeRequest = ViewedMeRequest()
    /**
     * Example: viewing A and then B one second later leaves only B in the batch; viewing B three
     * seconds after A keeps both.
     */
    fun trackProfileView(id: Long) {

        /**
         * Drops the previous entry when the next profile is viewed within two seconds,
         * so profiles only flicked past during rapid swiping are not reported as viewed.
         */
        val now = lastViewedTimestamp?.let {
            // After onPause swaps in an empty request, the timestamp is still set while the list
            // is empty, and removeAt(lastIndex) would then be called with -1.
            if (viewedMeRequest.viewed.isNotEmpty()) {
                if ((SystemClock.elapsedRealtime() - it) < TimeUnit.SECONDS.toMillis(2)) {
                    viewedMeRequest.viewed.removeAt(viewedMeRequest.viewed.lastIndex)
                }
            }
            SystemClock.elapsedRealtime()
        } ?: SystemClock.elapsedRealtime()
        // Both branches yield the current time; the let block exists only to do the removal.
        lastViewedTimestamp = now
        viewedMeRequest.viewed.add(id)
    }

    /**
     * Only the direction is logged; the activity passes next or previous.
     */
    fun onMemberSwiped(memberId: Long, direction: String) {
        Analytics.log(EventIn.Guy.Swipe(being("direction", direction)))
    }

    fun onDismiss() {
        Analytics.log(EventIn.Guy.Dismiss())
    }

    /**
     * On failure, the retry callback subscribes to the same Single again, and cancel finishes the
     * screen through the view.
     */
    private fun fetchMemberIds(singleMemberIds: Single<MembersFetchResult>) {
        compositeDisposable += singleMemberIds.subscribeBy({ err ->
            Crashlytics.logException(err)
            view.onMemberIdsLoadFailure(retryCallback = { fetchMemberIds(singleMemberIds) }, cancelCallback = { view.cancelAndFinish() })
        }, { result ->
            view.addMemberSearchResults(result.members)
            // The final batch is still added; only later page requests stop.
            if (result.isEndOfMembersListReached) hasMorePages = false
        })
    }

}

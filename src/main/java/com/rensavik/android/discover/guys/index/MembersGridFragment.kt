/*
 * Shows a paged grid of members in a RecyclerView, mixing in a premium header, a paywall
 * restriction banner and native or MREC ads. The presenter delivers each page through
 * onMembersLoadSuccess, and onSuccess then locks members past the configured paywall row, inserts
 * the banner, appends everything to MemberAdapter and requests as many ads as the new members
 * fill. Ad callbacks insert each ad one interval after lastAdIndex. A completed reward video or a
 * grid entitlement later unlocks members inside the adapter, and an expired entitlement locks them
 * again. adPresenter is set in onCreate and must be set before any ad or paywall flag is read.
 */
package com.rensavik.android.discover.guys.index

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.rensavik.android.R
import com.rensavik.android.adapter.MRecViewHolder
import com.rensavik.android.ads.AATPresenter
import com.rensavik.android.ads.AdScreen
import com.rensavik.android.ads.MRecAd
import com.rensavik.android.ads.NativeAd
import com.rensavik.android.analytics.AdReferrer
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.ScreenReferrer
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.NavigationTabReselectedEvent
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.AdAdapter
import com.rensavik.android.core.AdAdapterClickListener
import com.rensavik.android.core.BaseViewHolder
import com.rensavik.android.core.PresenterBaseFragment
import com.rensavik.android.discover.DiscoveryHubInterface
import com.rensavik.android.discover.guys.profile.GuyProfileFragment
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.features.home.providers.DiscoveryHubInterfaceProvider
import com.rensavik.android.fragments.activity.AdConfigHelper
import com.rensavik.android.models.net.product.currency.Entitlement
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.models.net.response.MemberList.MemberSearchResult
import com.rensavik.android.reactivex.AppObservable
import com.rensavik.android.routing.RequestCodes
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.services.MemberSearchResultsCache
import com.rensavik.android.utils.DialogUtil
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.android.utils.GridSpacingItemDecoration
import com.rensavik.android.utils.PrefsDecorator
import com.rensavik.android.utils.PremiumMembershipUtils
import com.rensavik.android.utils.ScrollingObservable
import com.rensavik.android.utils.helpers.fragmentParcelableArg
import com.rensavik.android.utils.helpers.fragmentStringArg
import com.rensavik.android.utils.helpers.inflateLayout
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.utils.snack
import com.rensavik.android.views.MemberOnGridView
import com.rensavik.android.views.MemberOnGridView_
import io.reactivex.Observable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import java.util.Collections
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

// Adds the members to this list, inserting a restriction banner once the paywall row is reached.
fun MutableList<Any>.populateRestrictedGridList(
    memberList: List<Any>,
    enabled: Boolean,
    hasRestrictionBanner: Boolean,
    displayedMembersCount: Int,
    gridPaywallConfig: FirebaseRemoteConfigHelper.GridPaywallConfig?,
    gridSpanSize: Int,
    enabledRestrictionBannerItem: Boolean = true
): MutableList<Any> {
    // Starting from hasRestrictionBanner means a grid that already shows a banner never gets a
    // second one.
    var shouldInsertRestrictionViewBanner = hasRestrictionBanner
    // Counts grid positions from the members already shown, so the banner row is measured across
    // the whole grid and not just this batch.
    var memberCounter = displayedMembersCount
    for (item in memberList) {
        when (item) {
            is MemberSearchResult -> {
                // Example with span 3, fixedPosition 2, displayedMembersCount 4 and five new
                // members. The total is 9, which is at least 6. The counters run 4, 5, 6, so 6 / 3
                // = 2 puts the banner just before the third new member. gridSpanSize must be
                // non-zero here because it is used as a divisor.
                if (enabled &&
                    gridPaywallConfig != null &&
                    gridPaywallConfig.fixedPosition != null &&
                    (memberList.size + displayedMembersCount) >= gridPaywallConfig.fixedPosition!! *
                    gridSpanSize && !shouldInsertRestrictionViewBanner &&
                    (memberCounter / gridSpanSize) >= gridPaywallConfig.fixedPosition!!
                ) {
                    if (enabledRestrictionBannerItem) {
                        add(MembersGridFragment.RestrictionBannerItem())
                    }
                    // The flag is set even when the banner item itself is suppressed, so only the
                    // first qualifying member is checked.
                    shouldInsertRestrictionViewBanner = true
                }
                // Items that are not MemberSearchResult are never copied into this list, though
                // they still advance the counter.
                add(item)
            }
        }
        memberCounter++
    }
    return this
}

fun List<Any>.applyGridRestriction(
    enabled: Boolean,
    displayedMembersCount: Int,
    gridPaywallConfig: FirebaseRemoteConfigHelper.GridPaywallConfig?,
    gridSpanSize: Int
) = apply {
    // Nothing is locked until the shown and new members together reach fixedPosition full rows.
    if (enabled &&
        gridPaywallConfig != null &&
        gridPaywallConfig.fixedPosition != null &&
        ((size + displayedMembersCount) >= (gridPaywallConfig.fixedPosition!!) * gridSpanSize)
    ) {
        // Unlike populateRestrictedGridList, this counter only advances on members. Example with
        // span 3, fixedPosition 2, displayedMembersCount 0 and eight members: the members at
        // counts 6 and 7, the last two, are restricted in place.
        var memberCounter = displayedMembersCount
        for (item in this) {
            when (item) {
                is MemberSearchResult -> {
                    if ((memberCounter / gridSpanSize) >= gridPaywallConfig.fixedPosition!!) {
                        item.applyGridRestriction()
                    }
                }
                // continue skips the increment below, so these items take no grid slot in the
                // count.
                GuysGridFragment.SearchButton -> continue
                MembersGridFragment.PremiumBannerHeaderItem -> continue
                else -> memberCounter-- //Only increment if a MemberSearchResult
            }

            memberCounter++
        }
    }
}

/**
 * Subclasses choose the layout and must supply gridPaywallConfig. A null config turns off all
 * paywall math.
 */
abstract class MembersGridFragment(layoutId: Int = R.layout.fragment_generic_grid) : PresenterBaseFragment<MembersGridPresenter>(layoutId), MembersGridView, RouterProvider, AdScreen {

    open val initialMemberListId: MemberListId by fragmentParcelableArg(MemberListId.Nearby)
    open val initialAction: String by fragmentStringArg("none")

    /**
     * Created on first access. context!! means it must not be read before the fragment is
     * attached. Reading it also builds the router, which needs a RouterProvider context.
     */
    override val presenter by mainThreadLazy {
        MembersGridPresenter(this, router, BehaviorSubject.createDefault(initialMemberListId), context!!)
    }

    override val router: Router by mainThreadLazy(ChildRouterProvider(this))

    /**
     * The threshold used by pagingObservable to decide which repeated scroll values still get
     * through.
     */
    override var emptyListCount = 0
    /**
     * Lazy, so this is evaluated once per fragment instance. The non-short-circuit and evaluates
     * every operand, so adPresenter must already be set by onCreate.
     */
    private val nativeAdEnabled by mainThreadLazy {
        FirebaseRemoteConfigHelper.configFetched and adConfig.enabled and adConfig.screens.contains(getScreenName()) and adPresenter.sessionExistsAndPremiumIsNotActive()
    }

    /**
     * Gates the top-of-grid native ad request made on the first page.
     */
    private val premiumAdEnabled by mainThreadLazy {
        FirebaseRemoteConfigHelper.getAdConfig("hnp").enabled and FirebaseRemoteConfigHelper.configFetched and adPresenter.sessionExistsAndPremiumIsNotActive()
    }

    private val adConfig: FirebaseRemoteConfigHelper.AdConfig by mainThreadLazy {
        FirebaseRemoteConfigHelper.getAdConfig(FirebaseRemoteConfigHelper.NATIVE_GRID)
    }

    val adConfigMrec: FirebaseRemoteConfigHelper.AdConfig by mainThreadLazy { FirebaseRemoteConfigHelper.getAdConfig(FirebaseRemoteConfigHelper.MREC) }

    override val perPage: Int by mainThreadLazy { resources.getInteger(R.integer.paging_items_per_page_in_grids) }

    /**
     * The number of grid columns. It is the divisor in every paywall and ad spacing calculation,
     * and the full-row span for banners and ads.
     */
    val gridSpanSize: Int by mainThreadLazy { resources.getInteger(R.integer.base_grid_span) }

    open val adapter: MembersGridFragment.MemberAdapter by mainThreadLazy { MemberAdapter(adAdapterListener) }

    val prefs by mainThreadLazy { PrefsDecorator(context!!) }

    /**
     * Internal so the provider classes in this package can hand it to the adapter.
     */
    internal val adAdapterListener: AdAdapterClickListener<Any?> by mainThreadLazy(AdAdapterListenerProvider(this))

    protected lateinit var adPresenter: AATPresenter

    /**
     * The single handler shared by pagingObservable and performRefresh, so a refresh resets the
     * same scroll stream that drives paging.
     */
    private val refreshHandler: ScrollingObservable.RefreshHandler

    init {
        refreshHandler = ScrollingObservable.RefreshHandler()
    }


    /**
     * Fixed after first access, like the native ad flag. MREC ads are only used when the native
     * grid ad path is not taken in onSuccess.
     */
    private val isMrecAdEnabled by mainThreadLazy { FirebaseRemoteConfigHelper.configFetched and adConfigMrec.enabled and adPresenter.sessionExistsAndPremiumIsNotActive() }

    /**
     * Null when the activity does not provide the discovery hub, in which case the search shortcut
     * is not installed.
     */
    val parent: DiscoveryHubInterface?
        get() = (activity as? DiscoveryHubInterfaceProvider)?.discoveryHubInterface

    /**
     * view!! throws if read before the view exists or after it is destroyed.
     */
    protected open val swipeRefreshLayout: SwipeRefreshLayout
        get() = view!!.findViewById(R.id.rootView)

    /**
     * A null screen name is mapped as an empty string.
     */
    protected val analyticsScreenName: String
        get() = ScreenReferrer.mapAdScreenToPremium(getScreenName().orEmpty())

    /**
     * Controls whether members are locked. It is recomputed on every read and, unlike
     * gridPaywallVisible, is false once the presenter reports a grid entitlement.
     */
    private val gridPaywallEnabled: Boolean
        get() = (FirebaseRemoteConfigHelper.configFetched and (gridPaywallConfig != null && adPresenter.sessionExistsAndPremiumIsNotActiveForPaywalls())
                and (gridPaywallConfig != null && !presenter.hasGridEntitlement))

    /**
     * Controls whether the restriction banner is inserted. It ignores entitlements, so the banner
     * can appear while members stay unlocked.
     */
    private val gridPaywallVisible: Boolean
        get() = FirebaseRemoteConfigHelper.configFetched and (gridPaywallConfig != null && adPresenter.sessionExistsAndPremiumIsNotActiveForPaywalls())

    /**
     * Requires the config's premiumHeader flag to be exactly true. A null flag counts as false.
     */
    val gridPremiumHeaderEnabled: Boolean
        get() = FirebaseRemoteConfigHelper.configFetched and (gridPaywallConfig != null) and (gridPaywallConfig?.premiumHeader == true) and adPresenter.sessionExistsAndPremiumIsNotActiveForPaywalls()

    /**
     * Reports 0 during a pull-to-refresh, because the current items are cleared once the refreshed
     * page arrives.
     */
    override val displayedMembersCount: Int
        get() = if (swipeRefreshLayout.isRefreshing) 0 else adapter.getMembersCount()

    abstract val gridPaywallConfig: FirebaseRemoteConfigHelper.GridPaywallConfig?

    open val errorMessage: String
        get() = resources.getString(R.string.global_error_generic)

    // Position right after the last ad or premium header in the adapter, 0 if there is none
    val lastAdIndex: Int
        get() {
            adapter.itemCount
            // Reward video and restriction banners are never anchors. Example: items [header,
            // member, member, native ad, member] give index 3, so the result is 4.
            val index = adapter.items.indexOfLast {
                if (it is NativeAd || it == PremiumBannerHeaderItem || it is MRecAd) {
                    true
                } else {
                    if (it == RewardVideoItem || it is RestrictionBannerItem) {
                        adapter.items.indexOf(it)
                    }
                    false
                }
            }
            return if (index >= 0) index + 1 else 0
        }

    internal fun navigateToPremiumMembershipScreen(referrer: String) {
        // activity!! throws if the fragment is detached. The given referrer is always paired with
        // the "hnf" placement.
        PremiumMembershipUtils.showPremiumMembershipScreen(
                activity!!,
                prefs,
                AdReferrer(referrer, "hnf"),
                R.string.settings_premium_feature_remove_ads)
    }

    /**
     * A new observable is built on every read. The comparer never treats two consecutive values at
     * or below emptyListCount as equal, so with emptyListCount 0 a repeated 0 is emitted twice,
     * while a repeated 2 is dropped.
     */
    override val pagingObservable: Observable<Int>
        get() = ScrollingObservable.getScrollObservable(view!!.findViewById(R.id.gridView), perPage, emptyListCount, refreshHandler)
                .distinctUntilChanged { integer, integer2 -> if (integer <= emptyListCount && integer2 <= emptyListCount) false else integer == integer2 }

    override val viewFragmentManager: FragmentManager
        get() = fragmentManager!!

    override val componentName: ComponentName?
        get() = activity?.componentName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any lazy ad flag or paywall getter is read, since they all call
        // adPresenter.
        adPresenter = AATPresenter
    }

    override fun onResume() {
        super.onResume()
        // Lets the adapter log a pending premium view.
        adapter.onResume()
        // Installed again on each resume. The lambda keeps a reference to this fragment, and
        // isValid stops navigation once the fragment is no longer usable.
        parent?.onClickToNavigateToSearchGuy = {
            Analytics.log(EventIn.Guys.TapOnSearch())
            if (isValid) {
                navigateToSearchGuys()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The subscription is added to the presenter's composite, so it is disposed with the
        // presenter's other subscriptions. The second type check gives the smart cast needed for
        // the call.
        presenter.compositeDisposable += RxEventBus.subscribeToEvents(
                { it is NavigationTabReselectedEvent }) {
            if (it is NavigationTabReselectedEvent) {
                onNavigationTabReselected(it)
            }
        }
        // The RecyclerView gets its layout manager and adapter before the base class's
        // onViewCreated runs.
        afterViews()
        super.onViewCreated(view, savedInstanceState)
    }

    fun afterViews() {
        val ITEM_SPACING = resources.getDimensionPixelSize(R.dimen.grid_item_spacing)
        // View types of 100 or more take the whole row, and all others one cell. With span 3, a
        // member takes 1 and a banner takes 3. The same lambda feeds the decoration, so spacing
        // matches the spans.
        val spanSizeCalculator = {
            position: Int ->
            if (adapter.getItemViewType(position) >= 100) gridSpanSize else 1
        }

        val gridLayoutManager = GridLayoutManager(context, gridSpanSize, GridLayoutManager.VERTICAL, false)

        // When not added, the default lookup gives every item a single cell.
        if (isAdded) {
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return spanSizeCalculator(position)
                }
            }
        }
        view!!.findViewById<RecyclerView>(R.id.gridView).layoutManager = gridLayoutManager
        view!!.findViewById<RecyclerView>(R.id.gridView).adapter = adapter
        view!!.findViewById<RecyclerView>(R.id.gridView).addItemDecoration(GridSpacingItemDecoration(spanSizeCalculator, ITEM_SPACING))

        // A pool size of 0 keeps no recycled holders of these view types, so each one is built
        // fresh.
        view!!.findViewById<RecyclerView>(R.id.gridView).recycledViewPool.setMaxRecycledViews(102, 0)
        view!!.findViewById<RecyclerView>(R.id.gridView).recycledViewPool.setMaxRecycledViews(103, 0)
        view!!.findViewById<RecyclerView>(R.id.gridView).recycledViewPool.setMaxRecycledViews(104, 0)

        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context!!, R.color.hornet_gui_orange))
        swipeRefreshLayout.setOnRefreshListener { performRefresh() }
    }

    /**
     * The adapter is not cleared here. Clearing happens in onMembersLoadSuccess only if the
     * refresh indicator is on when results arrive, otherwise the reloaded page is appended.
     */
    private fun performRefresh() {
        adapter.apply {
            reachedEnd = false
            // Re-seeds the list id used for premium-view analytics with the list the presenter is
            // showing now.
            initialMemberListId = presenter.currentMembersListId
        }
        presenter.onRefresh()
        refreshHandler.refresh()
    }

    override fun showGridLoadingIndicator() {
        adapter.isLoading = true
    }

    override fun hideGridLoadingIndicator() {
        adapter.isLoading = false
    }

    override fun setRefreshingIndicator(refreshing: Boolean) {
        // Writes only on a change, and only while the fragment is valid.
        if (isValid && swipeRefreshLayout.isRefreshing != refreshing) {
            swipeRefreshLayout.isRefreshing = refreshing
        }
    }

    override fun onMembersLoadSuccess(memberSearchResults: List<MemberList.MemberSearchResult>) {
        // The first page after a pull-to-refresh replaces the grid instead of extending it.
        if (swipeRefreshLayout.isRefreshing) {
            setRefreshingIndicator(false)
            adapter.clear()
        }

        onNextPageEvent(presenter.page)

        onSuccess(memberSearchResults)
    }

    override fun onMembersLoadFailure(error: Throwable) {
        // The error is logged, the spinner stops and a snackbar is shown. The grid keeps its
        // current items.
        Crashlytics.logException(error)

        swipeRefreshLayout.isRefreshing = false
        view?.snack(errorMessage)
    }

    override fun onRewardVideoAvailabilityChanged(available: Boolean) {
        adapter.onRewardVideoAvailabilityChanged(available)
    }

    override fun onMembersPaywallUnlocked() {
        adapter.rewardVideoCompleted()
    }

    override fun onReachedEndOfGrid() {
        adapter.reachedEnd = true
    }

    override fun onGridReset() {
        performRefresh()
    }

    private fun onNextPageEvent(page: Int) {
        val bundle = Bundle(2)
        bundle.putString("Screen", analyticsScreenName)
        bundle.putInt("Page", page)
    }

    open fun onNavigationTabReselected(event: NavigationTabReselectedEvent) {
        val recyclerView = view?.findViewById<RecyclerView>(R.id.gridView)

        // Posting defers the scroll to the view's message queue, which is why validity is checked
        // again when it runs.
        recyclerView?.post {
            // Don't scroll the RecyclerView if the Fragment isn't valid anymore
            if (AppObservable.FRAGMENTV4_VALIDATOR.test(this))
                view?.findViewById<RecyclerView>(R.id.gridView)?.smoothScrollToPosition(0)
        }
    }

    /**
     * override if needed
     */
    override fun updateDynamicGridSearchText() {}

    private fun navigateToSearchGuys() {
        // The child router turns this into the grid-specific search route.
        router.openGuysSearchStandalone(null, null, null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (this.isAdded) {
            when (requestCode) {
                // Only a profile-detail result that reports a block with an id removes that member
                // locally. Every other request code, and every result while not added, goes to
                // super.
                RequestCodes.DISCOVER_GUYS_GUY_PROFILE_DETAILS ->
                    if (resultCode == GuyProfileFragment.USER_BLOCK && data != null && data.hasExtra(GuyProfileFragment.USER_BLOCK_ID_EXTRA)) {
                        adapter.removeUser(data.getLongExtra(GuyProfileFragment.USER_BLOCK_ID_EXTRA, 0L))
                    }
                else -> super.onActivityResult(requestCode, resultCode, data)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }

    }

    fun onSuccess(members: List<MemberList.MemberSearchResult>) {
        // loadedMembersCount is taken before this page is appended, so it counts only members
        // already shown.
        MemberSearchResultsCache.cacheList(members)
        val loadedMembersCount = adapter.items.count { it is MemberList.MemberSearchResult }

        val list = mutableListOf<Any>()
        // The header is added only for the first non-empty page of an empty grid.
        if (adapter.items.size == 0 && members.size > 0 && gridPremiumHeaderEnabled) {
            list.add(PremiumBannerHeaderItem)
        }

        val isDynamicGrid = presenter.currentMembersListId is MemberListId.DynamicGrid
        val isNotDynamicGrid = presenter.currentMembersListId !is MemberListId.DynamicGrid
        // Locking needs gridPaywallEnabled and banner insertion needs gridPaywallVisible, and both
        // stop once a reward video was watched. Dynamic grids lock nothing and get no banner item.
        list.populateRestrictedGridList(
                members.applyGridRestriction(!isDynamicGrid && gridPaywallEnabled && !adapter.rewardVideoWatched, displayedMembersCount, gridPaywallConfig, gridSpanSize),
                gridPaywallVisible && !adapter.rewardVideoWatched,
                adapter.hasRewardVideoBanner,
                displayedMembersCount,
                gridPaywallConfig,
                gridSpanSize,
                isNotDynamicGrid)

        if (list.any { it is RestrictionBannerItem }) {
            // Remembered so later pages pass hasRestrictionBanner as true and never add a second
            // banner.
            adapter.hasRewardVideoBanner = true
        }
        adapter.addAll(list)

        val paywallRow = gridPaywallConfig?.fixedPosition ?: 0
        // A missing or zero fixedPosition puts the limit just after this page, so every new member
        // counts.
        var paywallPosition = paywallRow * gridSpanSize
        if (paywallPosition == 0) {
            paywallPosition = loadedMembersCount + members.size
        }
        // Example with span 3 and fixedPosition 4, which gives position 12. With 10 loaded and 20
        // new members, min(2, 20) = 2 members count toward ad spacing.
        val membersBeforeLimit = if (gridPaywallVisible) {
            Math.min(paywallPosition - loadedMembersCount, members.size)
        } else {
            members.size
        }

        // Native grid ads take priority, and MREC ads are requested only when that path is off.
        if (adConfig.enabled && AdConfigHelper.isGridConfigured()) {
            requestNativeAd(loadedMembersCount, membersBeforeLimit)
        } else if (isMrecAdEnabled) {
            requestMrecAd(loadedMembersCount, membersBeforeLimit)
        }
        // The top-of-grid ad is requested once, on the first page.
        if (loadedMembersCount == 0) {
            requestNativeAd("hnp")
        }
    }

    override fun unlockGridWithEntitlement(entitlement: Entitlement) {
        adapter.gridUnlockEntitlementReceived(entitlement)
        // A short grid is reloaded so the unlocked members are fetched again.
        if (adapter.itemCount < perPage) {
            performRefresh()
        }
    }

    override fun gridEntitlementExpired(entitlement: Entitlement) {
        DialogUtil.showEntitlementExpiredDialog(context!!, entitlement, presenter)
        // Members are locked again as if the grid started at 0, using the current paywall state.
        adapter.lockUsers(gridPaywallEnabled && !adapter.rewardVideoWatched, displayedMembersCount, gridPaywallConfig, gridSpanSize)
    }

    private fun requestMrecAd(memberCount: Int, loadedMembersBeforeLimit: Int) {
        // The interval is repeatCount full rows. The remainder carries over members after the last
        // full interval on earlier pages. Example with repeatCount 4 and span 3, an interval of
        // 12: 10 loaded and 20 new give (10 + 20) / 12 = 2 requests.
        val adsToRequest = (memberCount % (adConfigMrec.repeatCount * gridSpanSize) + loadedMembersBeforeLimit) / (adConfigMrec.repeatCount * gridSpanSize)
        for (i in 0 until adsToRequest) {
            requestMrecAd()
        }
    }

    private fun requestMrecAd() {
        // The index is fixed when the request is made. With repeatCount 4, span 3 and no earlier
        // ads it is 0 + 12 - 3 = 9, the start of the fourth row. insertMRecAd skips the slot if
        // another MREC already landed there.
        val adIndex = lastAdIndex + adConfigMrec.repeatCount * gridSpanSize - gridSpanSize
        if (adIndex < adapter.itemCount && adIndex < adapter.itemCount) {
            adPresenter.requestMRecAd(context) { mRecAd ->
                mRecAd?.let { adapter.insertMRecAd(adIndex, it) }
            }
        }
    }

    private fun requestNativeAd(memberCount: Int, loadedMembersBeforeLimit: Int) {
        // The same interval arithmetic as requestMrecAd, applied to the native grid ad config.
        val adsToRequest = (memberCount % (adConfig.repeatCount * gridSpanSize) + loadedMembersBeforeLimit) / (adConfig.repeatCount * gridSpanSize)
        for (i in 0 until adsToRequest) {
            requestNativeAd("hng")
        }
    }

    private fun requestNativeAd(placement: String) {
        // && binds tighter than ||, so each placement is checked against its own enabled flag.
        // Other placements are ignored.
        if (placement == "hng" && nativeAdEnabled || placement == "hnp" && premiumAdEnabled) {
            adPresenter.requestNativeAd(placement, { _ ->
                if (isValid) {
                    when (placement) {
                        "hnp" -> {
                            // !! assumes the presenter holds a "hnp" ad once this callback fires.
                            adapter.insertNativeAd(adPresenter.getNativeAd("hnp")!!, 0)
                            val layoutManager = view!!.findViewById<RecyclerView>(R.id.gridView).layoutManager as? GridLayoutManager
                            // Scrolls to show the new top ad only if the user is within the first
                            // four rows. With span 3, position 11 gives 3 and scrolls, while 12
                            // gives 4 and does not. NO_POSITION (-1) divides to 0 and also
                            // scrolls.
                            if (layoutManager != null && layoutManager.findFirstCompletelyVisibleItemPosition() / gridSpanSize <= 3) {
                                view!!.findViewById<RecyclerView>(R.id.gridView).smoothScrollToPosition(0)
                            }
                        }
                        "hng" -> placeNativeGridAd()
                    }
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun placeNativeGridAd() {
        // Computed when the ad arrives, so ads arriving one after another land one interval apart.
        // The same formula as requestMrecAd applies.
        val adIndex = lastAdIndex + adConfig.repeatCount * gridSpanSize - gridSpanSize
        if (adIndex < adapter.itemCount && adIndex < adapter.itemCount) {
            adPresenter.getNativeAd("hng")?.let {
                adapter.insertNativeAd(it, adIndex)
            }
        }
    }

    open class MemberAdapter(listener: AdAdapterClickListener<Any?>) : AdAdapter<Any>(listener) {

        /**
         * True once a restriction banner has been added since the last clear().
         */
        var hasRewardVideoBanner = false
        var rewardVideoAvailable = false
        var rewardVideoWatched = false
        /**
         * Cleared when the row at that position is bound, while onResume logs a premium view as
         * long as it is still set.
         */
        var goPremiumPosition: Int? = null
        var initialMemberListId: MemberListId? = null
        var unlockEntitlement: Entitlement? = null
        var mRecRemoveAdsCallBack: (() -> Unit)? = null

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {

            if (goPremiumPosition != null && goPremiumPosition == position) {
                goPremiumPosition = null
            }

            when (holder.itemViewType) {
                1 -> {
                    (holder.itemView as MemberOnGridView).bind(getItem(position) as MemberList.MemberSearchResult)
                    // The holder's current adapterPosition is read at click time, so the click
                    // stays correct after inserts and removals. NO_POSITION means the holder is
                    // being removed.
                    holder.itemView.setOnClickListener {
                        if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                            listener.onItemClick(getItem(holder.adapterPosition))
                        }
                    }
                }
                REWARD_VIDEO_ITEM, PREMIUM_HEADER_ITEM -> {
                    (holder as GridBannerItemViewHolder).apply {
                        // Once the video is watched, the banner swaps its title and button for the
                        // progress view.
                        setRewardState(rewardVideoWatched)
                        rewardAction.setOnClickListener {
                            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                                listener.onItemClick(getItem(holder.adapterPosition))
                            }
                        }
                    }
                }
                GRID_RESTRICTION_ITEM -> {
                    (holder as GridBannerUnlockGuysViewHolder).bind(initialMemberListId, unlockEntitlement, listener)
                }
                MREC_AD -> {
                    // Binds only when the item really is an MRecAd and the holder an
                    // MRecViewHolder. Otherwise the row is left unbound.
                    val adHolder = items[position]
                    if (adHolder is MRecAd) {
                        (holder as? MRecViewHolder)?.bind(adHolder)
                    }
                }
                else -> super.onBindViewHolder(holder, position)
            }
        }

        fun onResume() {
            if (goPremiumPosition != null && initialMemberListId != null) {
                logPremiumViewed(initialMemberListId!!)
            }
        }

        override fun clear() {
            rewardVideoWatched = false
            hasRewardVideoBanner = false

            // A failure while detaching is logged and does not stop the list from being cleared.
            try {
                items.filterIsInstance<NativeAd>()
                    .forEach { it.detachFromLayout() }
            } catch (exception: Exception) {
                Crashlytics.logException(exception)
            }

            super.clear()
        }

        /**
         * Members with a null id are left out.
         */
        open fun getMemberIds(): ArrayList<Long> = items.filterIsInstance<MemberList.MemberSearchResult>()
                .mapNotNull { it.id }
                .toList()
                .let(::ArrayList)

        /**
         * Counts every member, locked or not, and ignores banners and ads.
         */
        open fun getMembersCount(): Int = items.filterIsInstance<MemberList.MemberSearchResult>().count()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return when (viewType) {
                1 -> BaseViewHolder(MemberOnGridView_.build(parent.context))
                // The reward and header banners share one layout. The banner type passed in sets
                // their texts.
                REWARD_VIDEO_ITEM -> GridBannerItemViewHolder(parent.inflateLayout(R.layout.item_members_grid_reward_video), GridBannerItemViewHolder.GridBannerType.REWARDED_VIDEO_BANNER)
                PREMIUM_HEADER_ITEM -> GridBannerItemViewHolder(parent.inflateLayout(R.layout.item_members_grid_reward_video), GridBannerItemViewHolder.GridBannerType.GRID_HEADER_BANNER)
                GRID_RESTRICTION_ITEM -> GridBannerUnlockGuysViewHolder(parent)
                MREC_AD -> {
                    val views: View = LayoutInflater.from(parent.context).inflate(R.layout.mrec_recyclerview_item, parent, false)
                    MRecViewHolder(views, mRecRemoveAdsCallBack)
                }
                else -> super.onCreateViewHolder(parent, viewType)
            }
        }

        override fun getItemViewType(position: Int): Int {
            val item = getItem(position)
            return when {
                item is MemberList.MemberSearchResult -> 1
                // The two singleton items are matched by equality, and the banner class by type.
                item == RewardVideoItem -> REWARD_VIDEO_ITEM
                item == PremiumBannerHeaderItem -> PREMIUM_HEADER_ITEM
                item is RestrictionBannerItem -> GRID_RESTRICTION_ITEM
                else -> super.getItemViewType(position)
            }
        }

        fun onRewardVideoAvailabilityChanged(available: Boolean) {
            if (rewardVideoAvailable != available) {
                rewardVideoAvailable = available
                // return@forEachIndexed only ends the current element, so every reward video row
                // is refreshed.
                items.forEachIndexed { index, it ->
                    if (it == RewardVideoItem) {
                        notifyItemChanged(index)
                        return@forEachIndexed
                    }
                }
            }
        }

        /**
         * The plain return exits the whole function, so only the first reward row is refreshed and
         * one unlock is scheduled. The Handler uses the calling thread's Looper. With no reward
         * row, the watched flag is set but nothing is unlocked.
         */
        fun rewardVideoCompleted() {
            rewardVideoWatched = true
            items.forEachIndexed { index, it ->
                if (it == RewardVideoItem) {
                    notifyItemChanged(index)
                    Handler().postDelayed({
                        unlockUsers()
                    }, 3000)
                    return
                }
            }
        }

        fun gridUnlockEntitlementReceived(entitlement: Entitlement) {
            // Seconds from now until expiry. An entitlement already expired, or expiring this
            // second, is ignored.
            val remainingTime = ZonedDateTime.now().until(entitlement.expiresAt, ChronoUnit.SECONDS)

            if (remainingTime > 0) {
                unlockEntitlement = entitlement
                // The entitlement is stored even when no restriction banner exists, but members
                // are only unlocked when one is found, and then at once.
                items.forEachIndexed findRestrictionBannerLoop@{ index, it ->
                    if (it is RestrictionBannerItem) {
                        notifyItemChanged(index)
                        unlockUsers()
                        return
                    }
                }
            }
        }

        private fun unlockUsers() {
            var itemIndex: Int

            var bannerPosition: Int? = null
            // Lifts the restriction from every member first. Members still without an id
            // afterwards are removed below.
            items.forEachIndexed { index, it ->
                if (it is MemberList.MemberSearchResult) {
                    it.removeGridRestriction()
                } else if (it is RestrictionBannerItem) {
                    bannerPosition = index
                }
            }

            val initialSize = items.size

            val listIterator = items.listIterator()
            val removedItemIndices = mutableListOf<Int>()

            itemIndex = 0
            // itemIndex counts removed items too, so the recorded indices refer to the list before
            // removal.
            while (listIterator.hasNext()) {
                val o = listIterator.next()
                if (o is MemberList.MemberSearchResult && o.id == null) {
                    listIterator.remove()
                    removedItemIndices.add(itemIndex)
                }
                itemIndex++
            }

            val removedItemsListSize = removedItemIndices.toList().size

            // Counts after removal. Above 20 items, the rows from the banner to the old end are
            // refreshed and removals are reported from the highest index down so earlier indices
            // stay valid, e.g. 7 then 3. Otherwise the whole adapter is cleared, which also resets
            // the reward flags.
            if (itemCount > 20) {
                bannerPosition?.let { notifyItemRangeChanged(it, initialSize - it) }
                removedItemIndices.asReversed().forEach { notifyItemRemoved(it) }
                reachedEnd = false
            } else {
                clear()
                notifyDataSetChanged()
            }
        }


        fun removeUser(userId: Long) {
            var userToRemove = -1
            // return@forEachIndexed only skips to the next element, so if an id occurs twice the
            // last match is kept.
            items.forEachIndexed { index, it ->
                (it as? MemberList.MemberSearchResult)
                        ?.takeIf { it.id != null }
                        ?.run {
                            if (id != null) {
                                if (id == userId) {
                                    userToRemove = index
                                    return@forEachIndexed
                                }
                            }
                        }
            }

            if (userToRemove != -1) {
                items.removeAt(userToRemove)
                notifyItemRemoved(userToRemove)

                // Moves non-member items one position forward, skipping the slot just swapped into
                var index = userToRemove
                // Example: [m0, m1, ad, m2, m3] minus m0 gives [m1, ad, m2, m3]. Index 1 swaps ad
                // with m2, giving [m1, m2, ad, m3], so the ad returns to its former slot 2.
                val lastIndex = items.lastIndex
                while (index < lastIndex) {
                    when {
                        items[index] is MemberList.MemberSearchResult || (items[index] == GuysGridFragment.SearchButton) -> {
                        }
                        else -> {
                            Collections.swap(items, index, index + 1)
                            notifyItemMoved(index, index + 1)
                            index++
                        }
                    }
                    index++
                }
            }
        }

        /**
         * Does nothing unless a restriction banner is present. The first banner is refreshed, then
         * after 500 ms the whole list is locked again counting from 0 and redrawn.
         */
        fun lockUsers(gridPaywallEnabled: Boolean, displayedMembersCount: Int, gridPaywallConfig: FirebaseRemoteConfigHelper.GridPaywallConfig?, gridSpanSize: Int) {
            unlockEntitlement = null
            items.forEachIndexed findRestrictionBannerLoop@{ index, it ->
                if (it is RestrictionBannerItem) {
                    notifyItemChanged(index)
                    Handler().postDelayed({
                        items.applyGridRestriction(gridPaywallEnabled, 0, gridPaywallConfig, gridSpanSize)
                        notifyDataSetChanged()
                    }, 500)
                    return
                }
            }

        }

        fun insertNativeAd(nativeAd: NativeAd, position: Int) {
            // Has no bounds check. A position beyond the list size throws.
            items.add(position, nativeAd)
            notifyItemInserted(position)
        }

        fun insertMRecAd(position: Int, mrec: MRecAd) {
            if (position < items.size) {
                AATPresenter.getMRecAd(mrec.provider)
                // Inserts only inside the current list and never on top of an existing MREC.
                if (items[position] !is MRecAd) {
                    items.add(position, mrec)
                    notifyItemInserted(position)
                }
            }
        }
    }

    object RewardVideoItem

    object PremiumBannerHeaderItem

    /**
     * A class rather than an object, so every banner is its own instance and is matched by type.
     */
    class RestrictionBannerItem

    /**
     * Texts are chosen once, at construction, from the banner type. Rebinding changes only
     * visibility.
     */
    class GridBannerItemViewHolder(itemView: View, val bannerType: GridBannerItemViewHolder.GridBannerType) : BaseViewHolder(itemView) {

        val rewardTitle: TextView = itemView.findViewById(R.id.rewardTitle)
        val rewardAction: Button = itemView.findViewById(R.id.rewardAction)
        val rewardProgress: View = itemView.findViewById<ProgressBar>(R.id.rewardProgress)

        init {
            when (bannerType) {
                GridBannerType.GRID_RESTRICTION_BANNER -> {
                    rewardTitle.setText(R.string.paywall_unlock_guys_title)
                    rewardAction.setText(R.string.paywall_unlock_by_going_premium)
                }
                GridBannerType.GRID_HEADER_BANNER -> {
                    rewardTitle.setText(R.string.paywall_header_go_premium)
                    rewardAction.setText(R.string.paywall_unlock_by_going_premium)
                }
                GridBannerType.REWARDED_VIDEO_BANNER -> {
                    rewardTitle.setText(R.string.paywall_unlock_guys_title)
                    rewardAction.setText(R.string.paywall_unlock_by_watching_reward_video)
                }
            }
        }

        fun setRewardState(state: Boolean) {
            if (state) {
                rewardAction.visibility = View.GONE
                rewardTitle.visibility = View.GONE
                rewardProgress.visibility = View.VISIBLE
            } else {
                rewardAction.visibility = View.VISIBLE
                rewardTitle.visibility = View.VISIBLE
                rewardProgress.visibility = View.GONE
            }
        }

        enum class GridBannerType {
            GRID_RESTRICTION_BANNER,
            GRID_HEADER_BANNER,
            REWARDED_VIDEO_BANNER
        }
    }

    companion object {
        /**
         * All three are at least 100, so afterViews gives these rows the full grid width.
         */
        const val REWARD_VIDEO_ITEM = 106
        const val PREMIUM_HEADER_ITEM = 107
        const val GRID_RESTRICTION_ITEM = 108
        /**
         * Maps the list id to the origin label sent with the premium-view event. Any other list
         * reports "grid_member_cell".
         */
        fun logPremiumViewed(initialMemberListId: MemberListId) {
            val origin =
                    when (initialMemberListId) {
                        is MemberListId.WhoCheckedYouOut -> "who_checked_you_out"
                        is MemberListId.NewGuys -> "new_guys"
                        else -> "grid_member_cell"
                    }
            Analytics.logPremiumViewed(origin)
        }
    }
}

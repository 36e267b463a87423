/*
 * Base fragment for a member grid: it pages member search results into a RecyclerView with
 * swipe-to-refresh and can interleave native ads between blocks of rows. `afterInject` loads the
 * ad config. `afterViews` then builds the layout manager and adapter and calls
 * `initScrollingObservable`, which asks the subclass's `getMembers` for each page and hands the
 * results to `onSuccess`. `onSuccess` drops members whose ids are already in `memberIds` and, when
 * ads are enabled, appends an ad after each completed block of `adInsertionRowCount` rows. A
 * refresh restarts paging at page 1 and clears the adapter and `memberIds` when the first result
 * arrives. Activity results 666 (filters) and 667 (profile previews) trigger a refresh or remove a
 * blocked user.
 */
package com.rensavik.android.fragments.grids

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.google.firebase.analytics.FirebaseAnalytics
import com.rensavik.android.HornetApplication
import com.rensavik.android.R
import com.rensavik.android.activity.GridFiltersActivity_
import com.rensavik.android.activity.MainActivity
import com.rensavik.android.activity.profiles.ProfilePreviewsActivity_
import com.rensavik.android.ads.AATPresenter
import com.rensavik.android.bus.events.NavigationTabReselectedEvent
import com.rensavik.android.core.AdAdapter
import com.rensavik.android.core.BaseViewHolder
import com.rensavik.android.core.KotlinHornetFragment
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.models.net.response.MemberList.MemberSearchResult
import com.rensavik.android.services.MemberSearchResultsCache
import com.rensavik.android.services.UriRouterService
import com.rensavik.android.utils.AdScreen
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.android.utils.GridSpacingItemDecoration
import com.rensavik.android.utils.PremiumMembershipUtils
import com.rensavik.android.utils.ScrollingObservable
import com.rensavik.android.utils.paging
import com.rensavik.android.utils.snack
import com.rensavik.android.utils.helpers.debug
import com.rensavik.android.utils.helpers.error
import com.rensavik.android.views.MemberOnGridView
import com.rensavik.android.views.MemberOnGridView_
import com.intentsoftware.addapptr.AATKit
import com.intentsoftware.addapptr.AdNetwork
import com.intentsoftware.addapptr.ad.NativeAdData
import com.squareup.otto.Subscribe
import org.androidannotations.annotations.AfterInject
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Bean
import org.androidannotations.annotations.EFragment
import org.androidannotations.annotations.ViewById
import rx.Observable
import rx.android.app.AppObservable
import rx.lang.kotlin.plusAssign
import java.util.HashSet
import kotlin.LazyThreadSafetyMode

/**
 * Subclasses supply `analyticsScreenName`, `toolbarTitle` and `getMembers`; paging, refresh, ads
 * and analytics are handled here.
 */
@EFragment
abstract class MembersGridFragment : KotlinHornetFragment(), AdScreen, UriRouterService.Delegate {

    /**
     * Stays null until `afterInject` runs; `adInsertionRowCount` reads the config again while it
     * is null.
     */
    var adConfig: FirebaseRemoteConfigHelper.AdConfig? = null

    @ViewById(R.id.list) protected lateinit var grid: RecyclerView
    @ViewById(R.id.root) protected lateinit var root: SwipeRefreshLayout
    @Bean protected lateinit var adPresenter: AATPresenter

    var uriRouterService: UriRouterService? = null

    /**
     * Page size, resolved from resources on first use, so it needs the fragment to be attached; it
     * also marks a short page as the end of the list.
     */
    val limit: Int by lazy(LazyThreadSafetyMode.NONE) { resources.getInteger(R.integer.paging_items_per_page_in_grids) }

    val gridSpanSize: Int by lazy(LazyThreadSafetyMode.NONE) { resources.getInteger(R.integer.base_grid_span) }

    /**
     * Built on first access; the click listener routes member taps, ad removal and house-ad clicks
     * back into this fragment.
     */
    val adapter: MemberAdapter by lazy {
        MemberAdapter(object : AdAdapter.AdAdapterClickListener<Any?> {
            override fun onClick(item: Any?) {
                if (item is MemberSearchResult) {
                    val id = item.id
                    if (id != null) {
                        openProfile(id)
                    } else {
                        // A result without an id is treated as a restricted tile, so the tap is
                        // logged and the premium screen opens instead of a profile.
                        analyticsManager.tapRestrictedGrid(screenName)
                        PremiumMembershipUtils.showPremiumMembershipScreen(activity, prefs)
                    }
                }
            }

            override fun onRemoveAds(item: Any?) {
                // Expects the item to be a `NativeAd`; its `houseAd` flag is passed on to
                // analytics.
                analyticsManager.removeAds(screenName, (item as NativeAd).houseAd)
                PremiumMembershipUtils.showPremiumMembershipScreen(activity, prefs)
            }

            override fun onClickHouseAds(item: NativeAd) {
                analyticsManager.adClicked(FirebaseRemoteConfigHelper.NATIVE_GRID, item.houseAd)
                // `uriRouterService` exists only between `onAttach` and `onDetach`; outside that
                // window the `?.` call does nothing.
                uriRouterService?.handleUri(item.action, analyticsManager)
            }

            override fun onAdShown(house: Boolean) {
                analyticsManager.adShown(FirebaseRemoteConfigHelper.NATIVE_GRID, house)
            }
        })
    }

    /**
     * Ids of members already added to the grid, used by `filterDuplicateMembers`; it is cleared
     * together with the adapter when a refresh result arrives.
     */
    val memberIds = HashSet<Long>()

    /**
     * Shared by the swipe listener, the filter result and the paging observable; calling
     * `refresh()` makes paging start over.
     */
    val refreshHandler = ScrollingObservable.RefreshHandler()

    /**
     * Re-evaluated on every access, so it needs fetched remote config, an enabled config listing
     * this screen, and a session without premium; any false or null part disables ads.
     */
    val nativeAdEnabled: Boolean
        get() = FirebaseRemoteConfigHelper.configFetched and
                (adConfig?.enabled ?: false) and
                (adConfig?.screens?.contains(screenName) ?: false) and
                adPresenter.sessionExistsAndPremiumIsNotActive(client.sessionKernel.session)

    abstract val analyticsScreenName: String

    abstract val toolbarTitle: String

    @AfterInject
    fun afterInject() {
        adConfig = FirebaseRemoteConfigHelper.getAdConfig(FirebaseRemoteConfigHelper.NATIVE_GRID)
        debug(adConfig.toString())
    }

    @AfterViews
    open fun afterViews() {
        (activity as MainActivity).hideFab()

        // An empty title leaves the current toolbar title unchanged.
        if (toolbarTitle.length > 0) baseActivity.supportActionBar?.title = toolbarTitle
        val spacing = resources.getDimensionPixelSize(R.dimen.grid_item_spacing)
        val manager = GridLayoutManager(context, gridSpanSize)
        if (isAdded) {
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // View types of 100 or more (the ad rows) fill the whole row, and members take
                    // one cell; with a span of 3, an ad uses all 3 columns.
                    return if (adapter.getItemViewType(position) >= 100) gridSpanSize else 1
                }
            }
        }
        grid.layoutManager = manager
        grid.adapter = adapter
        grid.addItemDecoration(GridSpacingItemDecoration(gridSpanSize, spacing, true))
        // A pool size of 0 stops ad views from being recycled and reused at other positions.
        grid.recycledViewPool.setMaxRecycledViews(AdAdapter.AD, 0)
        grid.recycledViewPool.setMaxRecycledViews(AdAdapter.CONTENT_AD, 0)
        grid.recycledViewPool.setMaxRecycledViews(AdAdapter.INSTALL_AD, 0)

        root.setColorSchemeColors(ContextCompat.getColor(context, R.color.hornet_gui_orange))
        root.setOnRefreshListener {
            refreshHandler.refresh()
            onRefreshEvent()
        }
        // Must run after the adapter and layout manager are set, because paging attaches to
        // `grid`.
        initScrollingObservable()
        if (nativeAdEnabled) {
            // Insert the first loaded ad after the block of rows following the last visible item, if none is shown yet
            subscription += AppObservable.bindSupportFragment(this, adPresenter.getOnAdLoadedObservable(FirebaseRemoteConfigHelper.NATIVE_GRID).take(1))
                    .subscribe({
                        val gridLayoutManager = grid.layoutManager as GridLayoutManager
                        val firstVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition()
                        val it1 = adapter.items.firstOrNull { it is NativeAd }
                        if (it1 == null) {
                            // Sums spans up to the last visible item and rounds down to whole ad
                            // blocks; e.g. span 3, 5 rows per ad, last visible position 10 with
                            // only members: 11/15 = 0, so the ad goes in at (0+1)*15 = 15.
                            // `take(1)` means only the first loaded ad is placed here, and only if
                            // no ad is present yet and there are more than `limit` items.
                            val spanSize = (0..firstVisibleItemPosition).sumBy { gridLayoutManager.spanSizeLookup.getSpanSize(it) }
                            val spanCount = spanSize / (gridSpanSize * adInsertionRowCount)
                            if (adapter.itemCount > limit) {
                                adapter.add(NativeAd(it), (spanCount + 1) * (gridSpanSize * adInsertionRowCount))
                            }
                            debug(" First visible position is $spanCount")
                        }
                    }, { Crashlytics.logException(it) })
        }
    }

    /**
     * Rows of members between ads; it reads the config again when `adConfig` is still null.
     */
    val adInsertionRowCount: Int
        get() = adConfig?.repeatCount ?: FirebaseRemoteConfigHelper.getAdConfig(FirebaseRemoteConfigHelper.NATIVE_GRID).repeatCount

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The router is created on attach and dropped on detach, so house-ad clicks route only
        // while attached.
        uriRouterService = UriRouterService(this)
    }

    override fun onDetach() {
        super.onDetach()
        uriRouterService = null
    }

    abstract fun getMembers(page: Int, limit: Int): Observable<List<MemberSearchResult>>

    fun initScrollingObservable() {
        subscription += AppObservable.bindSupportFragment(this, grid.paging(object : ScrollingObservable.PagingListener<List<MemberSearchResult>> {
            override fun onNextPage(offset: Int): Observable<List<MemberSearchResult>> {
                // Turns an item offset into a 1-based page: with limit 20, offset 40 gives page 3,
                // offset 45 gives 45 % 20 = 5 > 1 and so page 4, and offset 41 leaves a remainder
                // of 1 and stays at page 3.
                var page = offset / limit + 1
                if (offset % limit > 1) {
                    page++
                }
                // During a refresh the first page is requested again and the end flag is reset;
                // otherwise the loading footer is shown.
                if (root.isRefreshing) {
                    page = 1
                    adapter.setReachedEnd(false)
                } else {
                    adapter.setLoading(true)
                }
                onNextPageEvent(page)
                return getMembers(page, limit)
            }
        }, limit, refreshHandler)).subscribe({
            // The first result after a refresh replaces the list, so old items and recorded ids
            // are cleared before `onSuccess` adds the new page.
            if (root.isRefreshing) {
                root.isRefreshing = false
                adapter.clear()
                memberIds.clear()
            }
            adapter.setLoading(false)
            onSuccess(it)
            // A page shorter than `limit` marks the end, which stops further paging and feeds
            // `hasMore` in `openProfile`.
            if (it.size < limit) {
                adapter.setReachedEnd(true)
            }
        }, {
            // On failure the loading and refresh indicators are stopped and a snackbar is shown
            // only if the view still exists.
            adapter.setLoading(false)
            root.isRefreshing = false
            error("Error while loading", it)
            view?.apply {
                snack(errorMessage)
            }
        })
    }

    fun showFilters() {
        // Request code 666 is answered in `onActivityResult` by a refresh.
        GridFiltersActivity_.intent(activity).startForResult(666)
    }

    /**
     * Passes the ids currently in the grid, whether more pages exist, and the page size, so the
     * preview screen can continue paging; its result comes back as 667.
     */
    open fun openProfile(id: Long) {
        ProfilePreviewsActivity_
                .intent(this)
                .members(adapter.memberIds)
                .id(id)
                .hasMore(!adapter.reachedEnd)
                .pageSize(limit)
                .startForResult(667)
        onTapOnProfileEvent()
    }

    fun onNextPageEvent(page: Int) {
        val params = Bundle(1)
        params.putInt("Page", page)
        FirebaseAnalytics.getInstance(context).logEvent(analyticsScreenName + "_nextPage", params)
        Answers.getInstance().logCustom(CustomEvent("$analyticsScreenName: Next Page")
                .putCustomAttribute("Page", page))
    }

    fun onRefreshEvent() {
        FirebaseAnalytics.getInstance(context).logEvent(analyticsScreenName + "_refresh", null)
        Answers.getInstance().logCustom(CustomEvent(analyticsScreenName + ": Refresh"))
    }

    fun onTapOnProfileEvent() {
        FirebaseAnalytics.getInstance(context).logEvent(analyticsScreenName + "_tapOnProfile", null)
        Answers.getInstance().logCustom(CustomEvent(analyticsScreenName + ": Tap on Profile"))
    }

    @Subscribe
    open fun onNavigationTabReselected(event: NavigationTabReselectedEvent) {
        // Posted to the grid so it runs after pending layout, and skipped if the fragment
        // validator rejects the fragment by then.
        grid.post {
            if (AppObservable.FRAGMENTV4_VALIDATOR.call(this)) {
                grid.smoothScrollToPosition(0)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (isAdded)
            when (requestCode) {
                666 -> {
                    root.isRefreshing = true
                    refreshHandler.refresh()
                }
                667 -> {
                    // A preview that returns 556 with a `user_block` extra removes that member
                    // from the grid.
                    if (resultCode == 556 && data != null && data.hasExtra("user_block")) {
                        adapter.removeUser(data.getLongExtra("user_block", 0))
                    }
                }
                else -> super.onActivityResult(requestCode, resultCode, data)
            }
        else super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Caches the page, then, if ads are enabled, merges members and ads into one list before a
     * single `addAll`.
     */
    fun onSuccess(members: List<MemberSearchResult>) {
        MemberSearchResultsCache.cacheList(members)
        if (nativeAdEnabled) {
            val application = activity.application as HornetApplication
            val placementId = application.getBannerPlacementId(FirebaseRemoteConfigHelper.NATIVE_GRID)
            val collection = adapter.items.filterIsInstance<MemberSearchResult>()
            // Counts the members already placed in the current, unfinished ad block, so new
            // members continue that block.
            val size = collection.size % (adInsertionRowCount * gridSpanSize)

            val newAds = mutableListOf<Any>()

            // Group new members into blocks of ad-insertion rows and append an ad after each completed block
            val groupBy = filterDuplicateMembers(members).withIndex().groupBy({ (it.index + size) / gridSpanSize / adInsertionRowCount }, { it.value }).values
            for (value in groupBy) {
                newAds.addAll(value)
                if (groupBy.indexOf(value) == 0 && value.size + size == gridSpanSize * adInsertionRowCount) {
                    // Ad space is reported before each request, and a null ad just leaves the slot
                    // out.
                    AATKit.reportAdSpaceForNativePlacement(placementId)
                    val nativeAd = adPresenter.getAd(FirebaseRemoteConfigHelper.NATIVE_GRID, context)
                    if (nativeAd != null) {
                        newAds.add(nativeAd)
                    }
                } else {
                    if (value.size == gridSpanSize * adInsertionRowCount) {
                        AATKit.reportAdSpaceForNativePlacement(placementId)
                        val nativeAd = adPresenter.getAd(FirebaseRemoteConfigHelper.NATIVE_GRID, context)
                        if (nativeAd != null) {
                            newAds.add(nativeAd)
                        }
                    }
                }
            }
            adapter.addAll(newAds)
        } else {
            adapter.addAll(filterDuplicateMembers(members))
        }
    }

    /**
     * Keeps every non-member item and every member with a null id, and drops members whose id was
     * recorded earlier. Ids are compared only with ids recorded by earlier calls, because the kept
     * ids are added to `memberIds` after the scan.
     */
    fun filterDuplicateMembers(list: List<Any>): List<Any> {
        val filtered = ArrayList<Any>()
        for (`object` in list) {
            (`object` as? MemberSearchResult)?.id?.let {
                if (!memberIds.contains(it)) {
                    filtered.add(`object`)
                }
            } ?: run {
                filtered.add(`object`)
            }
        }
        for (`object` in filtered) {
            (`object` as? MemberSearchResult)?.id?.let { memberIds.add(it) }
        }
        return filtered
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing also detaches the native ads held by the adapter.
        adapter.clear()
    }

    /**
     * Any profile URI routed through the service is allowed to open.
     */
    override fun shouldOpenProfile(id: Long): Boolean {
        return true
    }

    open val errorMessage: String
        get() = resources.getString(R.string.global_error_generic)

    /**
     * Adapter over a mixed list of `MemberSearchResult` and `NativeAd` items; members use their
     * own view, and everything else falls back to `AdAdapter`.
     */
    open class MemberAdapter(listener: AdAdapter.AdAdapterClickListener<Any?>) : AdAdapter<Any?>(listener) {

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            if (holder.itemView is MemberOnGridView) {
                val memberOnGridView = holder.itemView as MemberOnGridView
                memberOnGridView.bind(getItem(position) as MemberList.MemberSearchResult)
                // Reads `adapterPosition` at click time, so the tap maps to the item's current
                // position after removals, and a view without a position is ignored.
                memberOnGridView.setOnClickListener {
                    if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                        listener.onClick(getItem(holder.adapterPosition))
                    }
                }
            } else {
                super.onBindViewHolder(holder, position)
            }
        }

        override fun clear() {
            try {
                // Detaches each ad's data from its layout before the items are dropped; a failure
                // is logged and clearing still proceeds.
                items.filterIsInstance<NativeAd>().map { it.nativeAdData }.forEach { AATKit.detachNativeAdFromLayout(it as NativeAdData?) }
            } catch(e: Exception) {
                Crashlytics.logException(e)
            }

            super.clear()
        }

        // Builds a new list on each access, in adapter order, skipping members without an id.
        val memberIds: ArrayList<Long>
            get() {
                val collection = this.items.filterIsInstance<MemberSearchResult>()
                return ArrayList(collection.mapNotNull { it.id })
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return if (viewType == AdAdapter.CONTENT_ITEM) {
                BaseViewHolder(MemberOnGridView_.build(parent.context))
            } else super.onCreateViewHolder(parent, viewType)

        }

        // Only member results get `CONTENT_ITEM`, which `onCreateViewHolder` turns into a member
        // grid view.
        override fun getItemViewType(position: Int): Int {
            return if (getItem(position) is MemberSearchResult) {
                AdAdapter.CONTENT_ITEM
            } else super.getItemViewType(position)
        }

        fun removeUser(id: Long) {
            // Scans the whole list and removes only the last item whose id matches, notifying just
            // that position.
            var index = -1
            for ((i, `object`) in items.withIndex()) {
                if (`object` is MemberSearchResult) {
                    if (`object`.id != null && `object`.id == id) {
                        index = i
                    }
                }
            }

            if (index != -1) {
                items.removeAt(index)
                notifyItemRemoved(index)
            }
        }
    }

    /**
     * A grid ad that comes either from AATKit data or from a remote-config house ad; the adapter
     * shows both kinds.
     */
    class NativeAd() {
        var title: String? = null
        var description: String? = null
        var cta: String? = null
        var image: String? = null
        var network: AdNetwork? = null
        var adType: com.intentsoftware.addapptr.ad.NativeAd.Type? = null
        var publisher: String? = null
        var sponsoredImage: View? = null
        var shown: Boolean = false
        var houseAd: Boolean = false
        var action: String? = null
        /**
         * Setting the data fills every display field from AATKit, so the fields follow the latest
         * data assigned.
         */
        var nativeAdData: NativeAdData? = null
            set(value) {
                field = value

                title = AATKit.getNativeAdTitle(field)
                description = AATKit.getNativeAdDescription(field)
                cta = AATKit.getNativeAdCallToAction(field)
                image = AATKit.getNativeAdImageUrl(field)
                network = AATKit.getNativeAdNetwork(field)
                adType = AATKit.getNativeAdType(field)
                publisher = AATKit.getNativeAdAdvertiser(field)
                sponsoredImage = AATKit.getNativeAdBrandingLogo(field)
            }

        constructor(nativeAdData: NativeAdData) : this() {
            this.nativeAdData = nativeAdData
        }

        /**
         * The house ad's `id` indexes the title and CTA resource arrays, and `check` throws
         * `IllegalStateException` when either array is too short.
         */
        constructor(nativeAd: FirebaseRemoteConfigHelper.Ad, context: Context) : this() {
            val resources = context.resources
            val titlesArray = resources.getStringArray(R.array.house_ad_titles)
            val ctasArray = resources.getStringArray(R.array.house_ad_ctas)
            check(titlesArray.size > nativeAd.id) { "No title string found in resources" }
            check(ctasArray.size > nativeAd.id) { "No cta string found in resources" }
            title = titlesArray[nativeAd.id]
            cta = ctasArray[nativeAd.id]
            action = nativeAd.action
            image = nativeAd.image
            houseAd = true
        }
    }
}

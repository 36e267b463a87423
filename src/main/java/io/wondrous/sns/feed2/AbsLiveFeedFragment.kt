/*
 * Abstract fragment that shows a paged feed of live video cards and turns a card tap into a
 * broadcast request. onCreate gets the typed view model and the shared join and tabs view models,
 * builds a themed adapter, and copies the view model's feature flags into adapter.config.
 * onViewCreated attaches the adapter and observes loading, data, empty, error and navigation
 * LiveData. A tap is posted to the RecyclerView and reaches openVideoItem, which narrows the
 * snapshot to live videos, builds a tracking event and emits a BroadcastHelper on the view model.
 * viewModel and adapter are only assigned in onCreate, so every later callback depends on it
 * having run.
 */
package io.wondrous.sns.feed2

import io.wondrous.sns.androidx.lifecycle.userVisibleLifecycleOwner
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.CallSuper
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meetme.util.android.ActivityUtils
import com.meetme.util.android.Networks
import com.meetme.util.androidx.fragment.createSharedViewModelLazy
import com.meetme.util.androidx.fragment.sharedViewModelStoreOwner
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.LiveUtils
import io.wondrous.sns.broadcast.service.StreamingServiceHolder
import io.wondrous.sns.data.config.LivePreviewInTabsConfig
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcast
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcastBody
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.discover.DiscoverTrackingItem
import io.wondrous.sns.data.model.feed.LiveFeedTab
import io.wondrous.sns.feed2.model.BattleUserVideoFeedItem
import io.wondrous.sns.feed2.model.DiscoverFeedMarqueeItem
import io.wondrous.sns.feed2.model.DiscoverUserVideoFeedItem
import io.wondrous.sns.feed2.model.LiveFeedItem
import io.wondrous.sns.feed2.model.LiveFeedVideoParams
import io.wondrous.sns.feed2.model.SuggestedUserVideoFeedItem
import io.wondrous.sns.feed2.model.UserVideoFeedItem
import io.wondrous.sns.service.BroadcastJoinViewModel
import io.wondrous.sns.tracking.createBroadcastDetailedSourceInfo
import io.wondrous.sns.util.extensions.setVisible
import io.wondrous.sns.util.navigation.LiveBroadcastNavigator
import sns.core.R
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min

/**
 * T is the concrete subclass itself and U is its view model type, which is created from
 * viewModelClass.
 */
abstract class AbsLiveFeedFragment<T : AbsLiveFeedFragment<T, U>, U : LiveFeedViewModel> : AbsLiveFeedUiFragment<T>() {

    @Inject
    lateinit var defaultViewHolderFactory: LiveFeedViewHolder.Factory

    @Inject
    lateinit var liveBroadcastNavigator: LiveBroadcastNavigator

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException, which
     * is why setUserVisibleHint checks isInitialized first.
     */
    lateinit var viewModel: U
    lateinit var adapter: LiveFeedAdapter

    @Suppress("UNCHECKED_CAST")
    internal open val viewModelClass: Class<U> = LiveFeedViewModel::class.java as Class<U>

    /**
     * Called once from onCreate with the inflater cached for the feed's card theme and the factory
     * from getViewHolderFactory.
     */
    open fun createAdapter(inflater: LayoutInflater, viewHolderFactory: LiveFeedViewHolder.Factory): LiveFeedAdapter {
        return LiveFeedAdapter(inflater, viewHolderFactory)
    }

    /**
     * Scoped to the ViewModelStore returned by sharedViewModelStoreOwner rather than this
     * fragment's own store, and created on first access in onCreate.
     */
    private val joinViewModelDelegate = createSharedViewModelLazy(
        BroadcastJoinViewModel::class,
        { sharedViewModelStoreOwner(BroadcastJoinViewModel::class.java).viewModelStore },
        { viewModelFactory }
    )
    val joinViewModel: BroadcastJoinViewModel by joinViewModelDelegate

    /**
     * Created on first use with this fragment; onCreate hands the same holder to every
     * joinViewModel call.
     */
    private val serviceHolderDelegate = lazy {
        StreamingServiceHolder(this)
    }
    private val serviceHolder by serviceHolderDelegate

    /**
     * Scoped like joinViewModel; here it only receives mBannedUntil values forwarded in
     * onViewCreated.
     */
    private val tabsViewModelDelegate = createSharedViewModelLazy(
        LiveFeedTabsViewModel::class,
        { sharedViewModelStoreOwner(LiveFeedTabsViewModel::class.java).viewModelStore },
        { viewModelFactory }
    )
    private val tabsViewModel: LiveFeedTabsViewModel by tabsViewModelDelegate

    /**
     * Installed as adapter.listener in onCreate, so card clicks and profile taps from the adapter
     * reach this fragment.
     */
    private val adapterListener = object : LiveFeedAdapter.Listener {
        override val fragment: AbsLiveFeedFragment<*, *> get() = this@AbsLiveFeedFragment

        fun onOpenProfile(user: SnsUserDetails) {
            openProfile(user)
        }

        fun onVideoItemClicked(videoItem: LiveFeedItem, snapshot: List<LiveFeedItem>) {
            // Posting defers openVideoItem until the RecyclerView's current event handling has
            // finished; class id 0 passes the snapshot unchanged.
            recyclerView.let { it.post(AbsLiveFeedFragmentAdapterListenerLambda0(this@AbsLiveFeedFragment, videoItem, snapshot, 0)) }
        }
    }

    abstract fun getScreenSource(): String

    /**
     * Returns false while the current user id is still null; otherwise it compares ignoring case.
     * The empty observer in onViewCreated keeps mCurrentUserId active so its value stays current.
     */
    final override fun isCurrentUser(userId: String): Boolean {
        val currentUserId = viewModel.mCurrentUserId.value
        return currentUserId != null && currentUserId.equals(userId, ignoreCase = true)
    }

    /**
     * Handles only the three single-user item types; any other item, such as a battle or marquee
     * card, throws. Callers therefore pass items already narrowed by getActiveLiveFeedItems. The
     * boolean records whether guest video metadata is present.
     */
    open fun LiveFeedItem.liveFeedVideoParams(): LiveFeedVideoParams {
        return when (this) {
            is SuggestedUserVideoFeedItem -> LiveFeedVideoParams(video.objectId, metadata.guestVideoMetadata != null)
            is UserVideoFeedItem -> LiveFeedVideoParams(video.objectId, metadata.guestVideoMetadata != null)
            is DiscoverUserVideoFeedItem -> LiveFeedVideoParams(video.objectId, metadata.guestVideoMetadata != null)
            else -> throw IllegalArgumentException("Unexpected FeedItemType $this")
        }
    }

    /**
     * Example: a snapshot [A live, B ended, C live] with C tapped gives filtered [A, C], videoIds
     * [idA, idC], target C at index 1, and a tracked feed position of 1.
     */
    open fun openVideoItem(videoItem: LiveFeedItem, snapshot: List<LiveFeedItem>) {
        val targetVideoParams = videoItem.liveFeedVideoParams()
        val videoThumbnailId = targetVideoParams.videoId
        // The tapped item itself is not what gets filtered; the whole snapshot is, so the
        // broadcast request carries every live neighbour as a swipe list.
        val filteredVideoItems = getActiveLiveFeedItems(videoItem, snapshot)
        val videoItems = filteredVideoItems.mapTo(ArrayList()) { it.liveFeedVideoParams() }
        val videoIds = videoItems.mapTo(ArrayList()) { it.videoId }
        // The tapped video must still be among the active items; otherwise indexOf returns -1 and
        // the list lookup throws.
        val targetVideoItem = getSelectedLiveVideoItem(filteredVideoItems, videoIds, videoThumbnailId)
        // The source comes from the tapped item, while the category and transition context come
        // from the resolved target item.
        val screenSource = getScreenSourceForVideoItem(videoItem)
        val screenCategory = getScreenCategoryForVideoItem(targetVideoItem)
        val screenTransitionContext = getScreenTransitionContextForVideoItem(targetVideoItem)
        val eventLiveViewBroadcast = getSnsEventLiveViewBroadcastForVideoItem(targetVideoItem, snapshot, videoThumbnailId, videoIds, filteredVideoItems)

        // Only single user video items open a broadcast
        if (videoItem is SuggestedUserVideoFeedItem || videoItem is UserVideoFeedItem || videoItem is DiscoverUserVideoFeedItem) {
            // Filters are read at tap time, so the request carries whatever the parent view model
            // holds at that moment.
            val filters = parentViewModel.mFilters.value
            viewModel.mVideoItemSubject.onNext(LiveFeedViewModel.BroadcastHelper().apply {
                this.videoItem = videoItem
                this.snapshot = snapshot
                liveFeedVideoParamsList = videoItems
                // If a subclass's getScreenSourceForVideoItem returns null, the raw,
                // non-lowercased getScreenSource is used instead.
                source = screenSource ?: getScreenSource()
                category = screenCategory
                transitionContext = screenTransitionContext
                this.filters = filters
                snsEventLiveViewBroadcast = eventLiveViewBroadcast
            })
        }
    }

    open fun getSelectedLiveVideoItem(activeLiveFeedItems: List<LiveFeedItem>, videoIds: ArrayList<String>, videoThumbnailId: String): LiveFeedItem {
        // Relies on videoIds being built from activeLiveFeedItems in the same order, so an index
        // in one list is valid in the other.
        return activeLiveFeedItems[videoIds.indexOf(videoThumbnailId)]
    }

    open fun getActiveLiveFeedItems(selectedLiveFeedItem: LiveFeedItem, snapshot: List<LiveFeedItem>): List<LiveFeedItem> {
        // The mutable accumulator keeps snapshot order. Items of any other type are dropped. A
        // battle card adds up to two entries, left before right, so a battle whose right side has
        // ended adds only the left broadcaster. A marquee adds only its live
        // DiscoverUserVideoFeedItem children.
        return snapshot.fold(mutableListOf<LiveFeedItem>()) { acc, it ->
            // only allow live videos to be handled
            when {
                it is UserVideoFeedItem -> {
                    (it.video).let { video ->
                        if (video.isActive && video.objectId != null) {
                            // A null objectId is excluded because that id becomes the video id
                            // used for matching and indexing.
                            acc += it
                        }
                    }
                }
                it is SuggestedUserVideoFeedItem -> {
                    (it.video).let { video ->
                        if (video.isActive && video.objectId != null) {
                            acc += it
                        }
                    }
                }
                // If a user is watching a BattleUserVideoFeedItem we populate the
                // 2 broadcasters involved as broadcast options
                // if they are still live
                it is BattleUserVideoFeedItem -> {
                    (it.battleLeftVideoItem.video).let { leftVideo ->
                        (it.battleRightVideoItem.video).let { rightVideo ->
                            if (leftVideo.isActive && leftVideo.objectId != null) {
                                acc += it.battleLeftVideoItem
                            }
                            if (rightVideo.isActive && rightVideo.objectId != null) {
                                acc += it.battleRightVideoItem
                            }
                        }
                    }
                }
                it is DiscoverFeedMarqueeItem -> {
                    it.videoItems.forEach { item ->
                        if (item is DiscoverUserVideoFeedItem) {
                            (item.video).let { video ->
                                if (video.isActive && video.objectId != null) {
                                    acc += item
                                }
                            }
                        }
                    }
                }
            }
            // fold needs the accumulator returned from each step to carry it forward.
            acc
        }
    }

    open fun getTrackingPositionForVideoItem(videoThumbnailId: String, videoIds: ArrayList<String>): Int {
        // Returns -1 when the id is missing, which makes getSnsEventLiveViewBroadcast use the
        // overload without a position.
        return videoIds.indexOf(videoThumbnailId)
    }

    open fun getScreenSourceForVideoItem(videoItem: LiveFeedItem): String? {
        // Lowercases the subclass's source name, so "Nearby" becomes "nearby".
        return getScreenSource().lowercase()
    }

    open fun getScreenCategoryForVideoItem(videoItem: LiveFeedItem): String? {
        return null
    }

    open fun getScreenTransitionContextForVideoItem(videoItem: LiveFeedItem): String? {
        return null
    }

    open fun getSnsEventLiveViewBroadcastForVideoItem(
        videoItem: LiveFeedItem,
        snapshot: List<LiveFeedItem>,
        videoThumbnailId: String,
        videoIds: ArrayList<String>,
        activeLiveFeedItems: List<LiveFeedItem>
    ): SnsEventLiveViewBroadcast {
        val cardType = getCardTypeItemForVideoItem(videoItem)
        val derivative = getDerivativeItemForVideoItem(videoItem)
        val discoverTrackingItem = getDiscoverTrackingItemForVideoItem(videoItem)
        val feedPosition = getTrackingPositionForVideoItem(videoThumbnailId, videoIds)
        // With a source of "s" and a derivative named "d", the broadcast source becomes "s_d";
        // Derivative.NONE is expected to give a null name and leave just "s".
        val broadcastSource = if (derivative.derivativeName != null) {
            "${getScreenSourceForVideoItem(videoItem)}_${derivative.derivativeName}"
        } else {
            getScreenSourceForVideoItem(videoItem)
        }
        return getSnsEventLiveViewBroadcast(
            videoItem,
            broadcastSource,
            cardType.cardTypeName,
            derivative.derivativeName,
            feedPosition,
            discoverTrackingItem
        )
    }

    open fun getCardTypeItemForVideoItem(videoItem: LiveFeedItem): SnsEventLiveViewBroadcastBody.DetailedSourceInfo.CardType {
        return SnsEventLiveViewBroadcastBody.DetailedSourceInfo.CardType.GRID
    }

    open fun getDerivativeItemForVideoItem(videoItem: LiveFeedItem): SnsEventLiveViewBroadcastBody.DetailedSourceInfo.Derivative {
        return SnsEventLiveViewBroadcastBody.DetailedSourceInfo.Derivative.NONE
    }

    open fun getDiscoverTrackingItemForVideoItem(videoItem: LiveFeedItem): DiscoverTrackingItem? {
        return null
    }

    fun getSnsEventLiveViewBroadcast(
        videoItem: LiveFeedItem,
        broadcastSource: String?,
        cardType: String?,
        derivativeName: String?,
        feedPosition: Int,
        discoverTrackingItem: DiscoverTrackingItem?
    ): SnsEventLiveViewBroadcast {
        // Broadcast info is keyed by the item's video id; the detailed source info includes
        // position and discover tracking only when the position is non-negative.
        return SnsEventLiveViewBroadcast(
            SnsEventLiveViewBroadcastBody.BroadcastInfo(videoItem.liveFeedVideoParams().videoId),
            if (feedPosition >= 0) {
                videoItem.createBroadcastDetailedSourceInfo(broadcastSource, cardType, derivativeName,
                    feedPosition, discoverTrackingItem)
            } else {
                videoItem.createBroadcastDetailedSourceInfo(broadcastSource, cardType, derivativeName)
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model class comes from viewModelClass and is scoped to this fragment, so it
        // survives configuration changes with it.
        viewModel = ViewModelProvider(this, viewModelFactory).get(viewModelClass)
        // Tells the view model which tab this fragment serves before any data observers are
        // attached.
        viewModel.feedTypeSubject.onNext(feedType)

        joinViewModel.configureService(serviceHolder)
        joinViewModel.configurePreemptOnNavigate(serviceHolder)

        // Bind to the streaming service once preemptive join is known to be enabled
        val enabled = joinViewModel.isPreemptiveJoinEnabled
        // The observer is tied to the user-visible lifecycle, so it only fires while the tab is
        // shown. It removes itself once a non-null value arrives, so the service is bound at most
        // once, and only when that value is true. It reads enabled.value rather than the callback
        // argument.
        enabled.observe(userVisibleLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(value: Boolean) {
                if (enabled.value != null) {
                    enabled.removeObserver(this)
                    if (enabled.value == true) {
                        joinViewModel.bindServiceWithLifecycle(this@AbsLiveFeedFragment, serviceHolder)
                    }
                }
            }
        })

        //region Config
        val feedTheme = feedTheme
        // Inflaters are cached per card theme in feedTheme's map: the first lookup for a theme
        // creates one from the themed context, and later lookups reuse it.
        val theme = feedTheme.mCardTheme
        val themedInflaters = feedTheme.mThemedInflaters
        var themedInflater = themedInflaters[theme]
        if (themedInflater == null) {
            themedInflater = LayoutInflater.from(feedTheme.getThemedContext(theme))
            themedInflaters.put(theme, themedInflater)
        }
        getViewHolderFactory().let {
            adapter = createAdapter(themedInflater, it)
        }
        adapter.listener = adapterListener

        // These observers use the fragment as owner, so adapter.config keeps its flags across view
        // recreation; a null value is treated as false.
        viewModel.mTopStreamerEnabled.observe(this) {
            adapter.config.isTopStreamerEnabled = (it ?: false)
        }
        viewModel.mStreamDescriptionsEnabled.observe(this) {
            adapter.config.isStreamDescriptionsEnabled = (it ?: false)
        }
        viewModel.mStreamerAgeEnabled.observe(this) {
            adapter.config.isStreamerAgeEnabled = (it ?: false)
        }
        viewModel.mVsIconEnabled.observe(this) {
            adapter.config.isVsIconEnabled = (it ?: false)
        }
        viewModel.mBattleTagEnabled.observe(this) {
            adapter.config.isBattleTagEnabled = (it ?: false)
        }
        viewModel.mNextDateDecorationEnabled.observe(this) {
            // do not show the next date indicator in tab "Next Date", only show in other tabs
            val nextDateDecorationEnabled = (feedType != LiveFeedTab.NEXT_DATE) && (it ?: false)
            // For example, a true flag on the NEXT_DATE tab still results in false.
            adapter.config.isNextDateDecorationEnabled = (nextDateDecorationEnabled)
        }
        viewModel.distanceDisplayEnabled.observe(this) {
            adapter.config.isDistanceDisplayEnabled = (it ?: false)
        }
        viewModel.mFeaturedDecorationEnabled.observe(this) {
            adapter.config.isFeaturedDecorationEnabled = (it ?: false)
        }
        viewModel.mBlindDateDecorationEnabled.observe(this) {
            adapter.config.isBlindDateDecorationEnabled = (it ?: false)
        }
        viewModel.mNextGuestDecorationEnabled.observe(this) {
            adapter.config.isNextGuestDecorationEnabled = (it ?: false)
        }
        // These three flags must not be null: the !! throws on null instead of defaulting to
        // false.
        viewModel.isSpotlightVisible.observe(this) {
            adapter.config.isSpotlightEnabled = it!!
        }
        viewModel.mTopSpotDecoratorEnabled.observe(this) {
            adapter.config.isTopSpotDecoratorEnabled = it!!
        }
        viewModel.mTrendingTabTopSpotDecorator.observe(this) {
            adapter.config.isTrendingTabTopSpotDecorator = it!!
        }
        //endregion
    }

    open fun getViewHolderFactory(): LiveFeedViewHolder.Factory {
        return defaultViewHolderFactory
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before any data observers can submit lists.
        onBindAdapter()
        recyclerView.addOnScrollListener(impressionsScrollListener)
        // Observers below use viewLifecycleOwner so they are removed when the view is destroyed
        // and are not duplicated when it is recreated.
        viewModel.mRefreshEnabled.observe(viewLifecycleOwner) {
            refreshLayout.isEnabled = (it ?: false)
        }
        viewModel.mLoading.observe(viewLifecycleOwner) {
            // When loading starts, the list and followed suggestions are cleared and a full redraw
            // is forced, so stale cards are not shown under the refresh spinner.
            if (it!!) {
                // Clear the old data while loading
                adapter.followedSuggestions.clear()
                adapter.submitList(null)
                adapter.notifyDataSetChanged()
            }
            refreshLayout.isRefreshing = (it ?: false)
        }
        // The DataSourceConnector is connected with feedViewLifecycleOwner, not userVisibleLifecycleOwner.
        viewModel.mDataSourceConnector.connectWithLifecycle(feedViewLifecycleOwner)
        // Each new PagedList goes through onDataLoaded, which subclasses may override.
        viewModel.mVideos.observe(viewLifecycleOwner) {
            onDataLoaded(it)
        }
        viewModel.mListVisible.observe(viewLifecycleOwner) {
            recyclerView.setVisible(it)
        }
        // A null style leaves the empty view's previous texts and button in place.
        viewModel.emptyStyle.observe(viewLifecycleOwner) { type ->
            if (type != null) {
                emptyView.setButtonText(type.buttonStringId)
                emptyView.setMessage(type.messageStringId)
                emptyView.setTitle(type.titleStringId)
                emptyView.setButtonClickListener {
                    onEmptyButtonClick(type)
                }
            }
        }
        viewModel.mEmptyVisible.observe(viewLifecycleOwner) {
            onEmptyChanged(it ?: false)
        }
        viewModel.mErrorReason.observe(viewLifecycleOwner) {
            onErrorVariant(it)
        }
        // The same LiveData is observed twice: this observer drives the error view for the view's
        // lifetime, while the next forwards to the parent only while the tab is user-visible.
        viewModel.mErrorVisible.observe(viewLifecycleOwner) {
            errorView.setVisible(it)
        }
        viewModel.mErrorVisible.observe(userVisibleLifecycleOwner) {
            if (it != null) {
                parentViewModel.mIsErrorVisible.postValue(it)
            }
        }
        // Null values are not forwarded; onResume separately reloads once the ban time has passed.
        viewModel.mBannedUntil.observe(viewLifecycleOwner) {
            if (it != null) {
                tabsViewModel.mBannedUntilSubject.onNext(it)
            }
        }
        // Navigation happens only when getContentIfNotHandled returns params, so an emission that
        // yields null opens nothing.
        viewModel.mBroadcastViewerParams.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { params ->
                liveBroadcastNavigator.navigateToBroadcast(requireContext(), params)
            }
        }
        // Every emission opens a new top streamer dialog in the child fragment manager.
        viewModel.mTopStreamerBadgeUrl.observe(viewLifecycleOwner) {
            LiveUtils.createTopStreamerDialog(requireContext(), it, false)
                .show(childFragmentManager, null)
        }
        // Null or empty urls are ignored; onActivityResult sets this value after a learn-more
        // result.
        viewModel.mTopStreamerLearnMoreUrl.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                ActivityUtils.startChromeCustomTabLink(requireActivity(), Uri.parse(it))
            }
        }
        // Like the flags in onCreate that use !!, each of these four requires a non-null value.
        viewModel.mTopGifterFeedCardBadgeEnabled.observe {
            adapter.config.isTopGifterEnabled = it!!
        }

        viewModel.mRecommendedIndicatorEnabled.observe {
            adapter.config.isRecommendedIndicatorEnabled = it!!
        }

        viewModel.mFavoritesManagementEnabled.observe {
            adapter.config.isFavoritesManagementEnabled = it!!
        }

        viewModel.mFeedCardDecorationStyle.observe {
            adapter.config.feedCardDecorationStyle = it!!
        }
        //BEGIN_INCLUDE(livePreviewConfig)
        viewModel.livePreviewInTabsConfig.observe { livePreviewInTabsConfig: LivePreviewInTabsConfig ->
            val isEnabled = livePreviewInTabsConfig.enabled &&
                    (!livePreviewInTabsConfig.onlyShowOnWifi ||
                            Networks.isConnectedToWifi(requireContext().applicationContext))
            val enabledPositions = if (isEnabled) livePreviewEnabledPositions else emptyList()
            adapter.config.livePreviewConfig = LivePreviewHolderConfig(
                isEnabled,
                enabledPositions,
                livePreviewInTabsConfig.maxVideoDuration,
                getScreenSource()
            )
        }
        //END_INCLUDE(livePreviewConfig)

        // Keep the current user id observed while the view exists
        viewModel.mCurrentUserId.observe(viewLifecycleOwner) { }
        // Called last, after every observer is registered.
        initializeDataSourceFactory()
    }

    open fun onBindAdapter() {
        recyclerView.adapter = adapter
    }

    open fun onDataLoaded(pagedList: PagedList<LiveFeedItem>?) {
        adapter.submitList(pagedList)
        // Stops the spinner as soon as a list arrives, including a null one.
        refreshLayout.isRefreshing = false
    }

    /**
     * Reports emptiness to the parent view model and toggles the local empty view.
     */
    open fun onEmptyChanged(isEmpty: Boolean) {
        parentViewModel.mIsEmptyVisible.postValue(isEmpty)
        emptyView.setVisible(isEmpty)
    }

    @CallSuper
    final override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && ::viewModel.isInitialized) {
            viewModel.reload()
        }
    }

    /**
     * Refreshes only a visible tab, for one of three reasons: the auto-refresh timer elapsed, the
     * shared needs-refresh flag was set, or a ban has expired.
     */
    override fun onResume() {
        super.onResume()

        val isVisible = userVisibleHint
        val bannedUntil = viewModel.mBannedUntil.value
        val flags = viewModel.mLiveFlags
        val clock = viewModel.mClock

        if (isVisible) {
            // mLastReload of 0 means no earlier load, so the timer path is skipped. Example: last
            // 10,000 ms, now 70,000 ms and interval 60,000 ms gives a difference of 60,000, which
            // is at least the interval, so the feed refreshes.
            var refresh = viewModel.mLastReload > 0
                    && viewModel.mAutoRefreshEnabled
                    && clock.elapsedRealtime() - viewModel.mLastReload >= viewModel.mAutoTimerRefreshMillis

            if (flags.isNeedsRefreshFeed) {
                // The flag is cleared as it is read, so one request causes only one refresh.
                flags.isNeedsRefreshFeed = false
                refresh = true
            }
            // Also refresh once the ban date has passed
            val shouldRefresh = refresh || (bannedUntil != null && bannedUntil.time <= clock.currentTime())

            if (shouldRefresh) {
                viewModel.reload()
            }
        }
    }

    final override fun onEmptyButtonClick(emptyScreenType: LiveFeedEmptyType) {
        val filters = parentViewModel.mFilters.value
        val navigationViewModel = navViewModel
        val feedType = this.feedType
        when (emptyScreenType) {
            // The advanced filters screen is opened with the filters currently in effect.
            LiveFeedEmptyType.CHANGE_FILTERS -> navigationViewModel.mShowAdvancedFilters.value = filters
            LiveFeedEmptyType.DEFAULT_START_BROADCASTING -> {
                // On the following tab, the start-broadcasting empty action opens favorites
                // instead.
                if (feedType == LiveFeedTab.FOLLOWING) {
                    navigationViewModel.mOpenFavoritesSubject.onNext(Unit)
                } else {
                    navigationViewModel.triggerStartBroadcasting()
                }
            }
            else -> Unit // do nothing
        }
    }

    override fun requestDataRefresh() {
        viewModel.reload()
    }

    /**
     * Widens the impressions range to cover every position seen so far; the range only grows.
     * Layout managers other than LinearLayoutManager and its subclasses are ignored.
     */
    private val impressionsScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                viewModel.mImpressionsManager.let {
                    with(it) {
                        first = min(first, firstVisibleItemPosition)
                        last = max(last, lastVisibleItemPosition)
                    }
                }
            }
        }
    }

    /**
     * Override in subclasses which should show live preview videos in feed.
     * They should contain adaptor positions of the view which will contain live preview.
     */
    open val livePreviewEnabledPositions: List<Int>
        get() = listOf(0)

    fun feedComponent(): LiveFeedComponent {
        return snsComponent().feedComponent()
    }

    /**
     * Reached through the adapter listener's onOpenProfile; subclasses may override.
     */
    open fun openProfile(user: SnsUserDetails) {
        navigateToUserProfile(user)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful result for the top streamer learn-more request code starts the fetch.
        if (requestCode == R.id.sns_request_top_streamer_learn_more && resultCode == Activity.RESULT_OK) {

            // Fire off this whole logic chain here if requested to trigger a Top Streamer learn more
            val disposable = viewModel.mConfigRepository.getLiveConfig()
                .map { config -> config.topStreamerConfig.learnMoreUrl.orEmpty() }
                .map { it.toString() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    viewModel.mTopStreamerLearnMoreUrl.value = it
                }
            // The subscription is added to the view model so it is disposed together with the view
            // model.
            viewModel.addDisposable(disposable)
        }
    }
}

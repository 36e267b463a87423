/*
 * Builds the live feed screen's state from config, search filters, paging and user input. The base
 * class derives shared config and tab streams; the subclass turns the factory set in
 * mDataSourceFactory into the paged list, loading, empty, error and refresh state, plus config
 * display flags. Clicks pushed into mVideoItemSubject wait out the join delay, are tracked as
 * impressions, get a decorated analytics source and become broadcast-viewer params. Follow toggles
 * pushed into mUpdateFollowSubject go through the profile repository and update
 * mFollowedBroadcasts. Tab-dependent values emit only once feedTypeSubject has received a tab.
 */
package io.wondrous.sns.feed2

import android.os.Bundle
import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.toLiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.meetme.util.time.SnsClock
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.EmptyScreenVariant
import io.wondrous.sns.LiveFlags
import io.wondrous.sns.androidx.lifecycle.CompositeLiveData
import io.wondrous.sns.broadcast.nav.LiveBroadcastParams
import io.wondrous.sns.broadcast.nav.ViewLiveBroadcastInListParams
import io.wondrous.sns.broadcast.nav.ViewLiveBroadcastParams
import io.wondrous.sns.broadcast.nav.ViewLiveDiscoverBroadcastParams
import io.wondrous.sns.data.BattlesRepository
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.SearchRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.config.NextDateConfig
import io.wondrous.sns.data.config.NextDateLiveFeedConfig
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcast
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcastBody
import io.wondrous.sns.data.exception.ConnectionFailedException
import io.wondrous.sns.data.exception.SnsBannedException
import io.wondrous.sns.data.exception.SnsRoadblockException
import io.wondrous.sns.data.exception.TemporarilyUnavailableException
import io.wondrous.sns.data.exception.UpgradeRequiredException
import io.wondrous.sns.data.model.ConnectableLiveData
import io.wondrous.sns.data.model.DistinctMediatorLiveData
import io.wondrous.sns.data.model.GuestVideoMetadata
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.VideoMetadata
import io.wondrous.sns.data.model.battles.SnsTag
import io.wondrous.sns.data.model.discover.DiscoverTransitionContext
import io.wondrous.sns.data.model.feed.LiveFeedTab
import io.wondrous.sns.data.model.feed.SnsSearchFilters
import io.wondrous.sns.data.paging.PaginationStatus
import io.wondrous.sns.data.paging.PaginationStatusDataSource
import io.wondrous.sns.data.model.discover.DiscoverCardType
import io.wondrous.sns.followers.notifications.FavoritesNagCardConfig
import io.wondrous.sns.data.model.feed.FeedCardDecorationStyle
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.data.rx.RxTransformer
import io.wondrous.sns.feed2.datasource.AbsSnsDataSourceLiveFeed
import io.wondrous.sns.feed2.model.DiscoverUserVideoFeedItem
import io.wondrous.sns.feed2.model.LiveFeedItem
import io.wondrous.sns.feed2.model.LiveFeedVideoParams
import io.wondrous.sns.feed2.model.SuggestedUserVideoFeedItem
import io.wondrous.sns.feed2.model.UserFeedItem
import io.wondrous.sns.feed2.model.UserVideoFeedItem
import io.wondrous.sns.followers.notifications.usecase.FavoritesPushNagCardUseCase
import io.wondrous.sns.tracker.SnsTracker
import io.wondrous.sns.util.ImpressionsManager
import java.util.Date
import java.util.HashSet
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import com.meetme.util.androidx.lifecycle.toLiveDataStream
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.data.config.LivePreviewInTabsConfig

/**
 * Holds the streams that depend on the selected tab, the live config and the search filters;
 * superclass init runs before the subclass init, so mFeedType and emptyStyleLiveData are ready
 * when the subclass reads them.
 */
abstract class LiveFeedViewModelKt(configRepository: ConfigRepository, searchRepository: SearchRepository, internal val pushNagCardUseCase: FavoritesPushNagCardUseCase, internal val snsTracker: SnsTracker) : RxViewModel() {
    internal val distanceDisplayEnabled: LiveData<Boolean>
    /**
     * Input for the selected tab; as a BehaviorSubject it hands the latest tab to each new
     * subscriber.
     */
    internal val feedTypeSubject = BehaviorSubject.create<LiveFeedTab>()
    @JvmField
    internal val mFeedType: LiveData<LiveFeedTab>
    internal val emptyStyle: Observable<LiveFeedEmptyType>
    @JvmField
    internal val emptyStyleLiveData: LiveData<LiveFeedEmptyType>
    internal val pushNotificationsNagCardEnabled: Observable<FavoritesNagCardConfig>
    internal val openNotificationsOffStateScreen: Observable<Boolean>
    internal val livePreviewInTabsConfig: Observable<LivePreviewInTabsConfig>
    internal var isNagCardShownEventTracked: Boolean = false

    init {

        // Shared live config, subscribed on the io scheduler
        val liveConfigObservable = configRepository
                .liveConfig
                .subscribeOn(Schedulers.io())
                .replay(1)
                .refCount()

        // Whether distances are shown, taken from the shared config.
        distanceDisplayEnabled = liveConfigObservable
                .map { it.isDistanceDisplayEnabled }
                .toLiveDataStream()

        // Repeated selections of the same tab are dropped; replay() keeps emitted tabs for
        // subscribers that join while connected, and refCount disconnects when the last subscriber
        // leaves.
        val feedTypeObservable = feedTypeSubject
                .distinctUntilChanged()
                .replay()
                .refCount()

        mFeedType = feedTypeObservable.toLiveDataStream()

        val advancedFilters = liveConfigObservable
                .map { it.videoFeedConfig.isAdvancedFiltersEnabled }

        // Each filter-update signal refetches the filters, and switchMap drops a fetch still
        // running when a newer signal arrives.
        val filtersUpdated = searchRepository
                .onSearchFiltersUpdated()
                .subscribeOn(Schedulers.io())
                .switchMap { searchRepository.getSearchFilters() }

        // Starts from the current filters, then adds each refetch, reduced to the mostly-opened
        // flag.
        val filtersMostOpened = searchRepository
                .getSearchFilters()
                .mergeWith(filtersUpdated)
                .map { it.areFiltersMostOpened() }
                .subscribeOn(Schedulers.io())

        // combineLatest emits only after the tab, the advanced-filters flag and the mostly-opened
        // flag have each emitted once. The start-broadcasting style wins on FOLLOWING or UNKNOWN,
        // when advanced filters are off, or when filters are mostly opened. For example, TRENDING
        // with advanced filters on and narrowed filters gives CHANGE_FILTERS.
        emptyStyle =
                Observable
                        .combineLatest(feedTypeObservable, advancedFilters, filtersMostOpened, { feedType, advancedFiltersEnabled, areFiltersMostOpened ->
                            if ((feedType == LiveFeedTab.FOLLOWING || feedType == LiveFeedTab.UNKNOWN)
                                    || (!advancedFiltersEnabled || areFiltersMostOpened)) {
                                LiveFeedEmptyType.DEFAULT_START_BROADCASTING
                            } else {
                                LiveFeedEmptyType.CHANGE_FILTERS
                            }
                        })
                        .distinctUntilChanged()
                        .replay()
                        .refCount()

        emptyStyleLiveData = emptyStyle.toLiveDataStream()

        // Nag-card config shared among subscribers while at least one stays subscribed.
        pushNotificationsNagCardEnabled = pushNagCardUseCase.tabNagCardEnabled
                .replay()
                .refCount()

        openNotificationsOffStateScreen = pushNagCardUseCase.openNotificationsOffStateScreen
                .replay()
                .refCount()

        // Recomputed from the latest tab and config when either changes; the combination is not
        // shared, so each subscriber builds its own from the shared inputs.
        livePreviewInTabsConfig = Observable.combineLatest(feedTypeObservable,
                liveConfigObservable,
                BiFunction<LiveFeedTab, LiveConfig, LivePreviewInTabsConfig> { liveFeedTab, liveConfig -> liveConfig.livePreviewInTabsConfig(liveFeedTab) })
    }
}

/**
 * Main live feed view model. Its init wires every stream below and registers a permanent data
 * source observer, which onCleared removes.
 */
open class LiveFeedViewModel @Inject constructor(
    mConfigRepository: ConfigRepository,
    mProfileRepository: SnsProfileRepository,
    repository: BattlesRepository,
    repository1: SearchRepository,
    mRxTransformer: RxTransformer,
    mClock: SnsClock,
    mLiveFlags: LiveFlags,
    tracker: SnsTracker,
    fpncuc: FavoritesPushNagCardUseCase
) : LiveFeedViewModelKt(mConfigRepository, repository1, fpncuc, tracker) {

    @JvmField
    val mClock: SnsClock
    @JvmField
    val mLiveFlags: LiveFlags
    @JvmField
    val mProfileRepository: SnsProfileRepository
    @JvmField
    val mRxTransformer: RxTransformer
    @JvmField
    val mConfigRepository: ConfigRepository
    @JvmField
    val mImpressionsManager: ImpressionsManager
    /**
     * Setting a factory starts paging; a new factory rebuilds the paged list, the active data
     * source and every status stream through switchMap.
     */
    @JvmField
    val mDataSourceFactory =
        MutableLiveData<PaginationStatusDataSource.Factory<String, LiveFeedItem>>()
    @JvmField
    val mDataSourceLiveData: LiveData<DataSource<String, LiveFeedItem>>
    /**
     * Current data source, set by mDataSourceObserver; null until the first factory produces one.
     */
    @JvmField
    var mDataSource: DataSource<String, LiveFeedItem>? = null
    @JvmField
    var mAutoRefreshEnabled = false
    /**
     * 300000 ms, five minutes, until the live config subscription in init overwrites it together
     * with mAutoRefreshEnabled.
     */
    @JvmField
    var mAutoTimerRefreshMillis = 300000L
    @JvmField
    val mTopStreamerBadgeUrl = MutableLiveData<String?>()
    @JvmField
    val mTopStreamerLearnMoreUrl = MutableLiveData<String>()
    @JvmField
    val mBannedUntil: LiveData<Date?>
    @JvmField
    val mErrorReason: LiveData<EmptyScreenVariant?>
    @JvmField
    val mLoading: LiveData<Boolean>
    @JvmField
    val mListVisible: LiveData<Boolean>
    @JvmField
    val mRefreshEnabled: LiveData<Boolean>
    @JvmField
    val mEmptyVisible: DistinctMediatorLiveData<Boolean>
    @JvmField
    val mErrorVisible: DistinctMediatorLiveData<Boolean>
    @JvmField
    val mBattleTags: LiveData<List<SnsTag>>
    @JvmField
    val mSuggestedUsersEnabled: LiveData<Boolean>
    @JvmField
    val mFavoritesManagementEnabled: Observable<Boolean>
    @JvmField
    val mStreamDescriptionsEnabled: LiveData<Boolean>
    @JvmField
    val mStreamerAgeEnabled: CompositeLiveData<Boolean?>
    @JvmField
    val mCurrentUserId: LiveData<String?>
    @JvmField
    val mTopStreamerEnabled: LiveData<Boolean>
    @JvmField
    val mTopGifterFeedCardBadgeEnabled: Observable<Boolean>
    @JvmField
    val mRecommendedIndicatorEnabled: Observable<Boolean>
    @JvmField
    val mFeedCardDecorationStyle: Observable<FeedCardDecorationStyle>
    @JvmField
    val mBattleTagEnabled: LiveData<Boolean>
    @JvmField
    val mVsIconEnabled: LiveData<Boolean>
    @JvmField
    val mNextDateDecorationEnabled: LiveData<Boolean>
    @JvmField
    val mNextDateLiveFeedConfig: LiveData<NextDateLiveFeedConfig>
    @JvmField
    val mFeaturedDecorationEnabled: LiveData<Boolean>
    @JvmField
    val mBlindDateDecorationEnabled: LiveData<Boolean>
    @JvmField
    val mJoinDelay: Observable<Long>
    @JvmField
    val mNextGuestDecorationEnabled: LiveData<Boolean?>
    @JvmField
    val mBroadcastViewerParams: LiveData<LiveDataEvent<LiveBroadcastParams>>
    @JvmField
    val isSpotlightVisible: LiveData<Boolean>
    @JvmField
    val mTrendingTabTopSpotDecorator: LiveData<Boolean>
    @JvmField
    val mSuggestionFollowChanged: Observable<LiveFeedSuggestionFollowEvent>
    /**
     * User ids followed through suggestion toggles. The toggle pipeline and LiveFeedFollowConsumer
     * add and remove ids, and the set is emptied whenever the current data source is invalidated.
     */
    @JvmField
    val mFollowedBroadcasts = HashSet<String>()
    /**
     * Toggle input holding the user id first and the broadcast id second; as a PublishSubject, it
     * loses toggles sent while nothing subscribes to mSuggestionFollowChanged.
     */
    @JvmField
    val mUpdateFollowSubject = PublishSubject.create<Pair<String, String?>>()
    @JvmField
    val mDiscoverFollowBadgeEnabledByCard: Observable<kotlin.Pair<Boolean, List<DiscoverCardType>>>
    /**
     * Only TRENDING gets the basic top-spot decoration.
     */
    @JvmField
    val mTopSpotBasicDecorationList = listOf(LiveFeedTab.TRENDING)

    /**
     * Feed-item clicks; each BroadcastHelper needs all its lateinit fields set before it is
     * pushed, or reading them later throws.
     */
    @JvmField
    val mVideoItemSubject = PublishSubject.create<BroadcastHelper>()
    @JvmField
    val mVideos: CompositeLiveData<PagedList<LiveFeedItem>>

    @JvmField
    val mTopSpotDecoratorEnabled: CompositeLiveData<Boolean?>
    @JvmField
    val mDataSourceConnector: ConnectableLiveData
    /**
     * Runs for each data source the active factory produces. It stores the source, attaches the
     * invalidation callback and stamps the reload time, so mLastReload marks when the newest
     * source arrived.
     */
    @JvmField
    val mDataSourceObserver = Observer<DataSource<String, LiveFeedItem>?> { dataSource ->
        mDataSource = dataSource
        mDataSource?.addInvalidatedCallback(mDataSourceInvalidatedCallback)
        mLastReload = mClock.elapsedRealtime()
    }
    /**
     * Declared above init, so it is set before init registers the observer that reads it; Kotlin
     * runs property initializers and init blocks in declaration order.
     */
    @JvmField
    val mDataSourceInvalidatedCallback: DataSource.InvalidatedCallback = LiveFeedInvalidatedCallback(
        this
    )
    /**
     * Elapsed-realtime stamp of the latest data source change; zero until the first one.
     */
    @JvmField
    var mLastReload: Long

    /**
     * Forgets tracked impression ids so items can be reported again, then invalidates the current
     * source. The paging builder then asks the factory for a new source, and the invalidation
     * callback clears mFollowedBroadcasts. With no source yet, only the impression state changes.
     */
    open fun reload() {
        mImpressionsManager.first = minOf(mImpressionsManager.first, Int.MAX_VALUE)
        mImpressionsManager.last = maxOf(mImpressionsManager.last, Int.MIN_VALUE)
        mImpressionsManager.trackedId.clear()
        mDataSource?.invalidate()
    }

    /**
     * Detaches from the current source and removes the observeForever observer, which would
     * otherwise keep this model referenced by mDataSourceLiveData.
     */
    override fun onCleared() {
        super.onCleared()
        mDataSource?.removeInvalidatedCallback(mDataSourceInvalidatedCallback)
        mDataSourceLiveData.removeObserver(mDataSourceObserver)
    }

    /**
     * Reports impressions for the visible slice of the clicked feed; runs once for each click that
     * passes the join-delay debounce.
     */
    private fun track(broadcastHelper: BroadcastHelper) {
        val source = broadcastHelper.source
        val snapshot = broadcastHelper.snapshot
        val first = mImpressionsManager.first
        val last = mImpressionsManager.last
        // Only track when the visible range is valid and starts inside the snapshot
        if (first <= last && first >= 0 && last >= 0 && first < snapshot.size) {
            // The range is [first, last) clipped to the snapshot, so first 3 and last 8 on a
            // 5-item snapshot tracks items 3 and 4. Items with an inactive video are left out,
            // UserFeedItem is always kept, and other types are dropped.
            val videos = (if (last > snapshot.size) snapshot.subList(first, snapshot.size) else snapshot.subList(first, last))
                .mapNotNull { feedItem ->
                    when (feedItem) {
                        is UserFeedItem -> feedItem.metadata
                        is SuggestedUserVideoFeedItem -> if (feedItem.video.isActive) feedItem.metadata else null
                        is UserVideoFeedItem -> if (feedItem.video.isActive) feedItem.metadata else null
                        is DiscoverUserVideoFeedItem -> if (feedItem.video.isActive) feedItem.metadata else null
                        else -> null
                    }
                }
            // Hands the filtered items over as a new ArrayList.
            mImpressionsManager.track(source, ArrayList(videos))
        }
    }

    /**
     * Per-click data: the clicked item, its source name, the feed snapshot at click time, the
     * params of the listed videos, the prepared view event and optional filters, category and
     * transition context.
     */
    class BroadcastHelper internal constructor() {
        lateinit var videoItem: LiveFeedItem
        lateinit var source: String
        lateinit var snapshot: List<LiveFeedItem>
        lateinit var liveFeedVideoParamsList: ArrayList<LiveFeedVideoParams>
        lateinit var snsEventLiveViewBroadcast: SnsEventLiveViewBroadcast
        @JvmField
        var filters: SnsSearchFilters? = null
        @JvmField
        var category: String? = null
        @JvmField
        @DiscoverTransitionContext
        var transitionContext: String? = null
        /**
         * Only suggested, user and discover video items resolve here; any other type, UserFeedItem
         * included, throws IllegalArgumentException.
         */
        val videoItemMetadata: VideoMetadata
            get() = when (val feedItem = videoItem) {
                is SuggestedUserVideoFeedItem -> feedItem.metadata
                is UserVideoFeedItem -> feedItem.metadata
                is DiscoverUserVideoFeedItem -> feedItem.metadata
                else -> throw IllegalArgumentException(
                    "Unexpected FeedItemType" + videoItem.toString()
                )
            }

        /**
         * For a guest stream this is the host's video id from the guest metadata; otherwise it is
         * the clicked item's own video object id. It follows the same item-type rule as
         * videoItemMetadata.
         */
        val hostBroadcastId: String
            get() {
                val guestVideoMetadata: GuestVideoMetadata? = videoItemMetadata.guestVideoMetadata
                if (guestVideoMetadata != null) {
                    return guestVideoMetadata.hostVideoId
                }
                val feedItem = videoItem
                val video: SnsVideo = when (feedItem) {
                    is SuggestedUserVideoFeedItem -> feedItem.video
                    is UserVideoFeedItem -> feedItem.video
                    is DiscoverUserVideoFeedItem -> feedItem.video
                    else -> throw IllegalArgumentException("Unexpected FeedItemType ${feedItem.toString()}")
                }
                return video.objectId
            }
    }

    /**
     * mClock and the other fields are assigned before observeForever registers
     * mDataSourceObserver, which reads mClock when it runs.
     */
    init {
        mLastReload = 0
        this.mClock = mClock
        this.mLiveFlags = mLiveFlags
        this.mProfileRepository = mProfileRepository
        this.mRxTransformer = mRxTransformer
        this.mConfigRepository = mConfigRepository
        mImpressionsManager = ImpressionsManager(tracker)
        // Follows whichever data source the latest factory reports as active; nothing emits until
        // a factory is set.
        mDataSourceLiveData =
            mDataSourceFactory.switchMap { input -> input.activeDataSourceLiveData }
        // Observed forever so mDataSource stays current without a lifecycle owner; onCleared
        // removes the observer.
        mDataSourceLiveData.observeForever(mDataSourceObserver)

        // Pagination status of the latest factory, the base for the loading, list, empty and error
        // state.
        val paginationStatus = mDataSourceFactory.switchMap { input -> input.paginationStatusLiveData }
        // This version's ban error carries no end time, so no date is ever known: every status maps
        // to null, and a ban shows the suspended screen (see mErrorReason) without a date.
        mBannedUntil = paginationStatus.map { _ -> null as Date? }
        // Non-error statuses give null. An error starts as MAINTENANCE and is replaced for known
        // exceptions; a roadblock counts only with trigger "nearbyTab", so any other roadblock
        // stays MAINTENANCE.
        mErrorReason = paginationStatus.map { input ->
            var emptyScreenVariant: EmptyScreenVariant? = null
            if (input is PaginationStatus.Error) {
                val exception = input.throwable
                emptyScreenVariant = EmptyScreenVariant.MAINTENANCE
                if (exception is UpgradeRequiredException) {
                    emptyScreenVariant = EmptyScreenVariant.UPGRADE_APP
                } else if (exception is ConnectionFailedException) {
                    emptyScreenVariant = EmptyScreenVariant.NO_CONNECTION
                } else if (exception is TemporarilyUnavailableException) {
                    emptyScreenVariant = EmptyScreenVariant.MAINTENANCE
                } else if (exception is SnsBannedException) {
                    emptyScreenVariant = EmptyScreenVariant.SUSPENDED
                } else if (exception is SnsRoadblockException
                    && exception.triggerName.equals("nearbyTab")) {
                    emptyScreenVariant = EmptyScreenVariant.NEARBY_PROFILE_ROADBLOCK
                }
            }
            emptyScreenVariant
        }
        // True exactly when some error screen is chosen.
        mErrorVisible = DistinctMediatorLiveData<Boolean>().apply {
            addSource(mErrorReason) { value = it != null }
        }
        mLoading = paginationStatus.map { input -> input is PaginationStatus.Loading }
        mListVisible = paginationStatus.map { input -> input is PaginationStatus.NotEmpty }
        // An Empty status sets true and any other status sets false; a new empty style reassigns
        // the current value unchanged.
        mEmptyVisible = DistinctMediatorLiveData<Boolean>().apply {
            addSource(paginationStatus) {
                value = it is PaginationStatus.Empty
            }
            addSource(emptyStyleLiveData) {
                value = value
            }
        }
        // Refresh is allowed with no error screen and on the suspended and nearby-roadblock
        // screens; any other error, such as NO_CONNECTION, turns it off.
        mRefreshEnabled = mErrorReason.map { input ->
            input == null
                || input == EmptyScreenVariant.SUSPENDED
                || input == EmptyScreenVariant.NEARBY_PROFILE_ROADBLOCK
        }

        // Pages of 20 items with a first load of 40, two pages; placeholders let the list report
        // its full size before every page has loaded.
        val videoConfig = PagedList.Config.Builder()
            .setPageSize(20)
            .setEnablePlaceholders(true)
            .setInitialLoadSizeHint(40)
            .build()

        // A failed tag fetch becomes an empty list, so this source still gets a value.
        mBattleTags = repository.getSuggestedTags()
            .onErrorReturnItem(emptyList<SnsTag>())
            .subscribeOn(Schedulers.io())
            .toFlowable()
            .toLiveData()

        val liveConfig = mConfigRepository.liveConfig

        // Outside DISCOVER and DISCOVER_CATEGORY the decorator is always on, and on those tabs it
        // follows the config flag; a null flag gives false on any tab. Config errors end the flag
        // stream without an error.
        mTopSpotDecoratorEnabled = CompositeLiveData.zip(
            true,
            LiveDataUtils.toLiveDataStream(
                liveConfig
                    .onErrorResumeNext(Observable.empty())
                    .subscribeOn(Schedulers.io())
                    .map(LiveConfig::isDiscoverTopSpotDecorationEnabled)
            ),
            mFeedType
        ) { enabled, tab ->
            when {
                enabled == null -> false
                tab != LiveFeedTab.DISCOVER && tab != LiveFeedTab.DISCOVER_CATEGORY -> true
                else -> enabled
            }
        }
        // Config errors end this stream without an error reaching the LiveData.
        mSuggestedUsersEnabled = LiveDataUtils.toLiveDataStream(
            mConfigRepository.liveConfig
                .onErrorResumeNext(Observable.empty())
                .subscribeOn(Schedulers.io())
                .map(LiveConfig::isFavoriteSuggestionsEnabled)
        )
        // Unlike the LiveData flags, this has no error handling, so a config error reaches
        // subscribers.
        mFavoritesManagementEnabled = mConfigRepository.liveConfig
            .map { it.favoritesManagementConfig.managementOnFavoritesTabEnabled }
            .subscribeOn(Schedulers.io())
        // Each new factory builds a new paged list, and switchMap stops following the previous
        // one.
        val videosList: LiveData<PagedList<LiveFeedItem>> =
            mDataSourceFactory.switchMap { dataSourceFactory ->
                LivePagedListBuilder(dataSourceFactory, videoConfig).build()
            }
        // Its value is read from videosList each time it is recomputed, and mBattleTags is added
        // as a source.
        mVideos = CompositeLiveData<PagedList<LiveFeedItem>>({ videosList.value }).apply {
            addSources(false, mBattleTags)
        }

        mDataSourceConnector = ConnectableLiveData(videosList, mVideos)

        mStreamDescriptionsEnabled = LiveDataUtils.toLiveData(
            mConfigRepository
                .liveConfig
                .onErrorResumeNext(Observable.empty())
                .subscribeOn(Schedulers.io())
                .map { it.streamDescriptionConfig.enabled }
         )
        // True only when the config lists tabs and the current tab is one of them: tabs [NEARBY]
        // with tab NEARBY gives true, while an empty list, a missing list or a missing tab gives
        // false.
        mStreamerAgeEnabled = CompositeLiveData.zip(
            true,
            LiveDataUtils.toLiveData(
                mConfigRepository
                    .liveConfig
                    .onErrorResumeNext(Observable.empty())
                    .subscribeOn(Schedulers.io())
                    .map { config -> config.videoFeedConfig.streamerAgeEnabledForTabs }
            ),
            mFeedType
        ) { tabs, tab ->
            if (tabs != null && tabs.isNotEmpty()) {
                if (tab == null) false else tabs.contains(tab)
            } else {
                false
            }
        }
        // Latest current-user id; LATEST backpressure keeps only the newest value.
        mCurrentUserId = mProfileRepository.currentUserId()
            .subscribeOn(Schedulers.io())
            .toFlowable(BackpressureStrategy.LATEST)
            .toLiveData()
        mTopStreamerEnabled = mConfigRepository.liveConfig
            .map { config -> config.topStreamerConfig.isEnabled }
            .toFlowable(BackpressureStrategy.LATEST)
            .subscribeOn(Schedulers.io())
            .toLiveData()
        // Raw config flags exposed as Observables with no error handling, so errors reach
        // subscribers.
        mTopGifterFeedCardBadgeEnabled = mConfigRepository.liveConfig
            .map { it.topGifterConfig.isFeedCardBadgeEnabled }
            .subscribeOn(Schedulers.io())
        mRecommendedIndicatorEnabled = mConfigRepository.liveConfig
            .map { it.forYouConfig.debugRecommendedPillEnabled }
            .subscribeOn(Schedulers.io())
        mFeedCardDecorationStyle = mConfigRepository.liveConfig
            .map { it.feedCardDecorationStyle }
            .subscribeOn(Schedulers.io())
        mBattleTagEnabled = LiveDataUtils.toLiveData(
            mConfigRepository
                .battlesConfig
                .onErrorResumeNext(Observable.empty())
                .subscribeOn(Schedulers.io())
                .map { it.battleTagInFeedEnabled }
        )
        mVsIconEnabled = LiveDataUtils.toLiveData(
            mConfigRepository
                .battlesConfig
                .onErrorResumeNext(Observable.empty())
                .subscribeOn(Schedulers.io())
                .map { it.vsIconInFeedEnabled }
        )
        // Shared by the next-date flags and the click pipeline. Errors end it without an error,
        // and LATEST keeps only the newest config under backpressure.
        val nextDateConfig: Flowable<NextDateConfig> = mConfigRepository.nextDateConfig
            .onErrorResumeNext(Observable.empty())
            .subscribeOn(Schedulers.io())
            .toFlowable(BackpressureStrategy.LATEST)
        mNextDateDecorationEnabled = nextDateConfig
            .map { it.decorateHotSectionItem }
            .toLiveData()

        mFeaturedDecorationEnabled = LiveDataUtils.toLiveDataStream(
            mConfigRepository.liveConfig
                .map { it.isFeaturedDecorationEnabled }
                .onErrorResumeNext(Observable.empty<Boolean>())
                .subscribeOn(Schedulers.io())
                .toFlowable(BackpressureStrategy.LATEST)
        )

        mBlindDateDecorationEnabled = LiveDataUtils.toLiveDataStream(
            nextDateConfig
                .map { it.blindDateConfig.enabled }
        )

        mNextDateLiveFeedConfig = LiveDataUtils.toLiveData(
            mConfigRepository
                .nextDateConfig
                .onErrorResumeNext(Observable.empty())
                .subscribeOn(Schedulers.io())
                .map { it.liveFeedConfig }
        )
        // Keeps the auto-refresh settings current on the main thread; addDisposable ties the
        // subscription to this view model.
        addDisposable(
            mConfigRepository.liveConfig
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { config ->
                    mAutoRefreshEnabled = config.liveFeedRefreshEnabled
                    mAutoTimerRefreshMillis = config.liveFeedTimerRefreshMillis
                })

        // Emits one tick after the configured delay, or completes empty when the delay is zero or
        // negative. The cache subscribes upstream once and replays cached delays to each later
        // subscriber, so every subscription starts its own timer.
        mJoinDelay = mConfigRepository.videoConfig
            .subscribeOn(Schedulers.io())
            .map { it.joinPresentationDelayMillis }
            .cacheWithInitialCapacity(16)
            .switchMap { delay ->
                if (delay <= 0) {
                    Observable.empty()
                } else {
                    Observable.timer(
                        delay.toLong(), TimeUnit.MILLISECONDS)
                }

            }

        val nextGuestConfig = mConfigRepository.nextGuestConfig
            .map { it.feedDecorationEnabled }
            .subscribeOn(Schedulers.io())
            .toFlowable(BackpressureStrategy.LATEST)
        // Next-guest decoration flag, also used as the third flag in the click pipeline.
        mNextGuestDecorationEnabled = LiveDataUtils.toLiveDataStream(nextGuestConfig)

        // Each click waits for the configured join delay before it is handled
        val filterFeedItems = mVideoItemSubject
            .debounce { mJoinDelay }
            .subscribeOn(Schedulers.computation())
            .toFlowable(BackpressureStrategy.LATEST)
            .doOnNext { track(it) }

        // Because of the debounce above, a click followed by another within the delay is dropped
        // and only the later one goes on; with zero delay the empty timer completes and the click
        // passes at once. withLatestFrom then drops any click that arrives before all three flags
        // have emitted once, including after a config stream ended with no value.
        mBroadcastViewerParams = filterFeedItems
            .withLatestFrom(nextDateConfig.map { it.decorateHotSectionItem }, nextDateConfig.map { it.blindDateConfig.enabled}, nextGuestConfig) { broadcastHelper: BroadcastHelper, isNextDateDecorationEnabled: Boolean,
                                                                                                       isBlindDateDecorationEnabled: Boolean, isNextGuestDecorationEnabled: Boolean ->
                        val source = broadcastHelper.source
                        val snsEventLiveViewBroadcast = broadcastHelper.snsEventLiveViewBroadcast
                        val videoMetadata = broadcastHelper.videoItemMetadata

                        // The first matching branch wins, in the order blind date, next date, next
                        // guest, guest metadata; for example, "following" on a next-date game with
                        // blind date off becomes "followingND".
                        val decoratedSource: String
                        if (isBlindDateDecorationEnabled && videoMetadata.isBlindDateModeActivated) {
                            decoratedSource = when (source) {
                                "nd_hot" -> "bd_hot"
                                "nearby" -> "nearby_bd"
                                "new" -> "new_bd"
                                "following" -> "following_bd"
                                "trending" -> "trending_bd"
                                else -> source
                            }
                        } else if (isNextDateDecorationEnabled && videoMetadata.isNextDateGame) {
                            decoratedSource = when (source) {
                                "nearby" -> "nearbyND"
                                "new" -> "newND"
                                "following" -> "followingND"
                                "trending" -> "trendingND"
                                else -> source
                            }
                        } else if (isNextGuestDecorationEnabled && videoMetadata.isNextGuest) {
                            // Assigning `next_guess` source, lowest priority, exception MultiGuest badge.
                            decoratedSource = when (source) {
                                "nearby" -> "nearby_ng"
                                "new" -> "new_ng"
                                "following" -> "following_ng"
                                "trending" -> "trending_ng"
                                else -> source
                            }
                        } else if (videoMetadata.guestVideoMetadata != null) {
                            // "trending" becomes "trending_mg" for more than one guest and
                            // "trending_g" otherwise.
                            val guestVideoItem = videoMetadata.guestVideoMetadata
                            val totalGuests = guestVideoItem!!.totalGuests
                            decoratedSource = when (source) {
                                "nearby" -> if (totalGuests > 1) "nearby_mg" else "nearby_g"
                                "new" -> if (totalGuests > 1) "new_mg" else "new_g"
                                "following" -> if (totalGuests > 1) "following_mg" else "following_g"
                                "trending" -> if (totalGuests > 1) "trending_mg" else "trending_g"
                                else -> source
                            }
                        } else {
                            decoratedSource = source
                        }
                        // An unchanged source keeps the original event; otherwise a copy replaces
                        // only the source in the detailed source info.
                        val decoratedEvent = if (source == decoratedSource) {
                            snsEventLiveViewBroadcast
                        } else {
                            val oldSourceInfo = snsEventLiveViewBroadcast.detailedSourceInfo
                            val sourceInfo = oldSourceInfo?.run {
                                SnsEventLiveViewBroadcastBody.DetailedSourceInfo(
                                    decoratedSource,
                                    cardType, derivative, isFavorite, hasLivePreview, badge, decoration, gridPosition, marqueePosition, category, transitionContext, model, score, gender, viewId, viewDurationInSeconds,
                                    correlationInfo)
                            }
                            SnsEventLiveViewBroadcast(snsEventLiveViewBroadcast.broadcastInfo, sourceInfo)
                        }

                        // Guest video ids in list order, skipping entries without an id.
                        val broadCastUrls = ArrayList<String>()
                        for (feedParam in broadcastHelper.liveFeedVideoParamsList) {
                            val videoId = feedParam.videoId
                            if (feedParam.isGuest && videoId != null) {
                                broadCastUrls.add(videoId)
                            }
                        }
                        val hostBroadcastId = broadcastHelper.hostBroadcastId
                        // -1 when the host is not among the guest ids.
                        val guestIndex = broadCastUrls.indexOf(broadcastHelper.hostBroadcastId)
                        // The discover viewer comes first, then the list viewer positioned at the
                        // host, then a single-broadcast viewer. lastScore comes from mDataSource
                        // only when it is an AbsSnsDataSourceLiveFeed.
                        when {
                            decoratedSource == "discover" -> LiveDataEvent<LiveBroadcastParams>(
                                ViewLiveDiscoverBroadcastParams(
                                    hostBroadcastId,
                                    decoratedSource,
                                    broadcastHelper.category,
                                    broadcastHelper.transitionContext,
                                    if (mDataSource is AbsSnsDataSourceLiveFeed) { (mDataSource as AbsSnsDataSourceLiveFeed).lastScore } else { null },
                                    broadcastHelper.filters,
                                    decoratedEvent,
                                    Bundle.EMPTY))
                            guestIndex >= 0 -> LiveDataEvent<LiveBroadcastParams>(
                                ViewLiveBroadcastInListParams(
                                    broadCastUrls,
                                    guestIndex,
                                    decoratedSource,
                                    if (mDataSource is AbsSnsDataSourceLiveFeed) { (mDataSource as AbsSnsDataSourceLiveFeed).lastScore } else { null },
                                    broadcastHelper.filters,
                                    decoratedEvent,
                                    Bundle.EMPTY))
                            else -> LiveDataEvent<LiveBroadcastParams>(
                                ViewLiveBroadcastParams(
                                    hostBroadcastId,
                                    decoratedSource,
                                    if (mDataSource is AbsSnsDataSourceLiveFeed) { (mDataSource as AbsSnsDataSourceLiveFeed).lastScore } else { null },
                                    broadcastHelper.filters,
                                    decoratedEvent,
                                    Bundle.EMPTY))
                        }
                    }
                    .toLiveData()

        // Shown only on the DISCOVER_CATEGORY and SPOTLIGHT tabs.
        isSpotlightVisible = mFeedType.map { tab ->
            (tab == LiveFeedTab.DISCOVER_CATEGORY) || (tab == LiveFeedTab.SPOTLIGHT)
        }
        // True only on tabs in mTopSpotBasicDecorationList, which holds TRENDING alone.
        mTrendingTabTopSpotDecorator = mFeedType.map { tab ->
            mTopSpotBasicDecorationList.contains(tab)
        }

        // Toggles the follow state. A user id already in the set is unfollowed: success removes it
        // and emits followed=false, and failure emits followed=true. Any other user id is followed
        // with the broadcast id: success adds it and emits true, and failure emits false. Errors
        // never reach the outer stream. concatMap runs toggles one at a time, in arrival order,
        // so each toggle's set update and event are kept.
        mSuggestionFollowChanged = mUpdateFollowSubject
            .subscribeOn(Schedulers.io())
            .concatMap { follow ->
                when {
                    mFollowedBroadcasts.contains(follow.first) -> mProfileRepository
                        .follow(follow.first, false, null, null)
                        .subscribeOn(Schedulers.io())
                        .andThen(Observable.just(true))
                        .onErrorReturnItem(false)
                        .doOnNext { isFollowed ->
                            if (isFollowed) {
                                mFollowedBroadcasts.remove(follow.first)
                            }
                        }
                        .map { isFollowed -> LiveFeedSuggestionFollowEvent(follow.first, isFollowed.not()) }
                    else -> mProfileRepository
                        .follow(follow.first, true, follow.second, null)
                        .subscribeOn(Schedulers.io())
                        .andThen(Observable.just<Any>(true))
                        .map { Result.success(it) }
                        .onErrorReturn { Result.fail(it) }
                        .doOnNext { result ->
                            if (result.isSuccess) {
                                mFollowedBroadcasts.add(follow.first)
                            }
                        }
                        .map { result -> LiveFeedSuggestionFollowEvent(follow.first, result.isSuccess) }
                }
            }

        // (badge enabled on some card type, the card types that show it)
        mDiscoverFollowBadgeEnabledByCard = mConfigRepository.liveConfig
            .map { kotlin.Pair(it.discoverFollowingBadgeEnabledByCardType.isNotEmpty(), it.discoverFollowingBadgeEnabledByCardType) }
            .subscribeOn(Schedulers.io())
    }
}

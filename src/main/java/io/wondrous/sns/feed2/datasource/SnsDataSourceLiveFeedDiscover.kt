/*
 * Builds pages of the discover live feed. Each page waits for the first feed tab order, guest flag
 * and search filters, then requests discover rows for the page key and pairs them with a cached
 * stories state. Raw discover rows are flattened into feed items by layout type. When a page maps
 * to no items but still has a cursor, the page after it is fetched in its place. The stories
 * subscription lasts as long as the data source and ends in invalidate, and hasAddedHeader is kept
 * per instance across every page it loads.
 */
package io.wondrous.sns.feed2.datasource

import android.location.Location
import androidx.paging.DataSource
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.ScoredCollection
import io.wondrous.sns.data.SearchRepository
import io.wondrous.sns.data.SnsBroadcastIncludeData
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.model.discover.DiscoverCardType
import io.wondrous.sns.data.model.discover.DiscoverContentType
import io.wondrous.sns.data.model.discover.DiscoverItem
import io.wondrous.sns.data.model.discover.DiscoverLayoutType
import io.wondrous.sns.data.model.feed.LiveFeedTab
import io.wondrous.sns.data.model.feed.stories.StoryCreatorItem
import io.wondrous.sns.data.paging.PaginationStatusDataSource
import io.wondrous.sns.data.rx.RxTransformer
import io.wondrous.sns.feed2.datasource.usecase.DiscoverFeedDataSourceUseCase
import io.wondrous.sns.feed2.datasource.usecase.DiscoverStoriesData
import io.wondrous.sns.feed2.datasource.usecase.DiscoverStoriesDataUseCase
import io.wondrous.sns.feed2.discover.toDiscoverBattleVideoFeedItems
import io.wondrous.sns.feed2.discover.toDiscoverUserVideoFeedItems
import io.wondrous.sns.feed2.model.DiscoverFeedHeaderFeedItem
import io.wondrous.sns.feed2.model.DiscoverFeedMarqueeItem
import io.wondrous.sns.feed2.model.DiscoverFeedMultiRowItem
import io.wondrous.sns.feed2.model.DiscoverFeedStoriesMarqueeItem
import io.wondrous.sns.feed2.model.DiscoverStoryItem
import io.wondrous.sns.feed2.model.LiveFeedItem
import javax.inject.Inject
import javax.inject.Provider
import dagger.Lazy
import sns.option.Option

/**
 * The location may be null; the filters are still copied with it, so a null location replaces any
 * location the filters carried.
 */
class SnsDataSourceLiveFeedDiscover (
    configRepository: ConfigRepository,
    discoverStoriesDataUseCase: DiscoverStoriesDataUseCase,
    private val location: Location?,
    searchRepository: SearchRepository,
    private val discoverFeedDataSourceUseCase: DiscoverFeedDataSourceUseCase,
    rxTransformer: RxTransformer,
    videoRepo: VideoRepository,
    callback: PaginationStatusDataSource.StatusCallback
) : AbsSnsDataSourceLiveFeed(
    videoRepo,
    searchRepository,
    rxTransformer,
    callback
) {

    // Only one header item is added per feed
    private var hasAddedHeader = false

    // The stories subscription, ended when this data source is invalidated
    private var storiesConnection: Disposable? = null

    /**
     * Loaded once per data source and cached, so every page reuses the latest stories state
     * instead of requesting it again. autoConnect keeps the upstream subscribed after pages stop
     * listening, until invalidate disposes it.
     */
    private val discoverStoriesConfigAndCurrentUserStatus = discoverStoriesDataUseCase.invoke()
        .subscribeOn(Schedulers.io())
        .replay(1).autoConnect(1) { storiesConnection = it }
        .toFlowable(BackpressureStrategy.BUFFER)

    /**
     * Emits only the first config value and then completes, so each page reads the flag once.
     */
    private val guestsInFeedEnabled: Observable<Boolean>

    private val feedTabOrder: Observable<List<LiveFeedTab>>

    /**
     * replay lets the second of the two subscribers still get a config value that was emitted
     * before it subscribed.
     */
    init {
        // Both values are read from one shared live config subscription
        val liveConfig = configRepository.liveConfig.replay().refCount()
        guestsInFeedEnabled = liveConfig
            .map { it.guestsInFeedEnabled }
            .take(1)
        feedTabOrder = liveConfig
            .map { it.feedTabOrder }
            .take(1)
    }

    /**
     * Only the first filters value is used per page; later filter changes do not reach a page
     * already loading.
     */
    private val searchFilters = searchRepository.getSearchFilters()
        .take(1)

    /**
     * zip waits for one value from each of the three one-shot sources. switchMap then hands off to
     * the network request, so a later triple would drop the request in progress. The pageKey is
     * sent as the cursor to the use case.
     */
    override fun fetchPage(
        repo: VideoRepository,
        pageKey: String,
        page: Int
    ): Flowable<ScoredCollection<LiveFeedItem>> = Observable.zip(feedTabOrder, searchFilters, guestsInFeedEnabled, { feedTabs, filters, guestsInFeed ->
        Triple(feedTabs, filters, guestsInFeed)
    })
        .toFlowable(BackpressureStrategy.LATEST)
        .switchMap { (feedTabs, filters, guestsInFeed) ->
            val includeData = if (guestsInFeed) listOf(SnsBroadcastIncludeData.GUEST) else null
            // Emits once both sides have emitted, then again whenever either side emits. A new
            // stories state therefore re-maps and re-emits the page already loaded.
            Flowable.combineLatest(
                discoverFeedDataSourceUseCase.execute(pageKey, filters.copy(location = location), includeData, feedTabs),
                discoverStoriesConfigAndCurrentUserStatus,
                // Add a story marquee item to the first page if stories are enabled and the page has none
                BiFunction { networkFeedItems, discoverStoriesData ->
                    val discoverStoryItem = discoverStoriesData.discoverStoryItem
                    // Runs on every combined emission and may set hasAddedHeader as a side effect.
                    val cleanFeedItems = networkFeedItems.mapToLiveFeedItem(discoverStoriesData)
                    when {
                        // Key "0" marks the first page. Example: stories enabled, the user's own
                        // story defined, and no CREATOR scroll row in the response. In that case a
                        // marquee holding only that story is added.
                        discoverStoriesData.enabled && pageKey == "0" && discoverStoryItem.isDefined &&
                                cleanFeedItems.items.filterIsInstance<DiscoverFeedStoriesMarqueeItem>().isEmpty() -> {
                            val mutableList = cleanFeedItems.items.toMutableList()
                            val discoverStoryItems = listOf(discoverStoryItem.get())
                            // Index 0 puts the marquee above every row. Its correlationId comes
                            // from the first raw row, or is null when the response has no rows.
                            mutableList.add(
                                index = 0,
                                element = DiscoverFeedStoriesMarqueeItem(
                                    title = null,
                                    showTitle = false,
                                    source = null,
                                    correlationId = networkFeedItems.items.firstOrNull()?.correlationId,
                                    storyCreatorItems = discoverStoryItems
                                )
                            )
                            // copy keeps the page's score, so paging continues from the same
                            // cursor.
                            cleanFeedItems.copy(items = mutableList)
                        }
                        else -> cleanFeedItems
                    }
                })
                .switchMap { scoredFeedItems ->
                    val score = scoredFeedItems.score
                    val items = scoredFeedItems.items
                    // An empty page with a cursor is replaced by the next page, using the score as
                    // its key. Example: all rows empty and score "abc:2" gives a request with key
                    // "abc:2". Stories are passed as disabled, so creator rows are dropped from
                    // that page. Only one extra request is made, and its result is returned even
                    // if it is empty too.
                    if (items.isEmpty() && score != null) {
                        discoverFeedDataSourceUseCase.execute(score, filters.copy(location = location), includeData, feedTabs)
                            .map { scoredCollection -> scoredCollection.mapToLiveFeedItem(DiscoverStoriesData(false, Option.none())) }
                    } else {
                        // Items and score are passed on unchanged.
                        Flowable.just(ScoredCollection(items, score))
                    }
                }
        }
        .subscribeOn(Schedulers.io())

    /**
     * Disposing the autoConnect connection stops the stories upstream, which would otherwise stay
     * subscribed after pages stop listening.
     */
    override fun invalidate() {
        storiesConnection?.dispose()
        super.invalidate()
    }

    /**
     * Turns one page of discover rows into feed items. It also turns a score whose second part is
     * "null" into no next cursor. It reads and writes hasAddedHeader.
     */
    private fun ScoredCollection<DiscoverItem>.mapToLiveFeedItem(
        discoverStoriesData: DiscoverStoriesData
    ): ScoredCollection<LiveFeedItem> {
        // Rows are filtered in two steps: first rows with empty collections, then creator rows.
        val discoverItems = items

        // Filter out any empty rows
        val filteredItems = discoverItems.toMutableList().filter { it.collection.items.isNotEmpty() }
        val cleanedItems = filteredItems.toMutableList()

        // Filter out creator rows if stories are disabled
        cleanedItems.retainAll { discoverStoriesData.enabled || it.contentType != DiscoverContentType.CREATOR }

        // Map discover rows to feed items
        val feedItems: List<LiveFeedItem> =
            cleanedItems.flatMap { discoverItem ->
                when (discoverItem.layoutType) {
                    // Battle cards are used only when the content is BROADCAST_BATTLE and the card
                    // is LANDSCAPE_BATTLE. Either one alone gives user video items. The whole row
                    // becomes a single marquee item.
                    DiscoverLayoutType.MARQUEE -> {
                        val listOfItems = when {
                            discoverItem.contentType == DiscoverContentType.BROADCAST_BATTLE &&
                                    discoverItem.cardType == DiscoverCardType.LANDSCAPE_BATTLE -> discoverItem.toDiscoverBattleVideoFeedItems()
                            else -> discoverItem.toDiscoverUserVideoFeedItems()
                        }
                        listOf(
                            DiscoverFeedMarqueeItem(
                                discoverItem.cardType,
                                discoverItem.fullscreenCardType,
                                discoverItem.title,
                                discoverItem.showTitle,
                                discoverItem.source,
                                discoverItem.viewAllVisibility,
                                listOfItems
                            )
                        )
                    }
                    // FEED rows are spread out into separate items instead of being wrapped in one
                    // row item.
                    DiscoverLayoutType.FEED -> {

                        // The header goes after this row's video items, not before them. Only the
                        // first FEED row this instance maps gets one, even if that row is on a
                        // later page.
                        if (!hasAddedHeader) {
                            hasAddedHeader = true
                            discoverItem.toDiscoverUserVideoFeedItems() + listOf(
                                DiscoverFeedHeaderFeedItem(
                                    discoverItem.title,
                                    discoverItem.source
                                )
                            )
                        } else {
                            discoverItem.toDiscoverUserVideoFeedItems()
                        }
                    }
                    // Only CREATOR content gives an item here. Any other content type makes the
                    // row disappear.
                    DiscoverLayoutType.MARQUEE_SCROLL -> {
                        when (discoverItem.contentType) {
                            DiscoverContentType.CREATOR -> {
                                val discoverStories = mutableListOf<DiscoverStoryItem>()
                                // The current user's own story item, when defined, comes first,
                                // followed by the row's creators. Entries that are not
                                // StoryCreatorItem are skipped.
                                discoverStoriesData.discoverStoryItem.orNull()?.let { discoverStoryItem -> discoverStories.add(discoverStoryItem) }
                                discoverStories.addAll(
                                    discoverItem.collection.items
                                        .filterIsInstance<StoryCreatorItem>()
                                        .map { item ->
                                            DiscoverStoryItem(
                                                item.firstName,
                                                item.userId,
                                                item.profilePicSquare,
                                                item.hasUnSeenStories
                                            )
                                        })
                                // nextCursor carries the row's own collection score, for paging
                                // inside the marquee.
                                listOf(
                                    DiscoverFeedStoriesMarqueeItem(
                                        title = discoverItem.title,
                                        showTitle = discoverItem.showTitle,
                                        source = discoverItem.source,
                                        nextCursor = discoverItem.collection.score,
                                        storyCreatorItems = discoverStories.toList(),
                                        correlationId = discoverItem.correlationId
                                    )
                                )
                            }

                            else -> emptyList()
                        }
                    }
                    // Uses the same battle-or-user card choice as MARQUEE, wrapped as a multi-row
                    // item.
                    DiscoverLayoutType.MULTI_ROW -> {
                        val listOfItems = when {
                            discoverItem.contentType == DiscoverContentType.BROADCAST_BATTLE &&
                                    discoverItem.cardType == DiscoverCardType.LANDSCAPE_BATTLE -> discoverItem.toDiscoverBattleVideoFeedItems()
                            else -> discoverItem.toDiscoverUserVideoFeedItems()
                        }
                        listOf(
                            DiscoverFeedMultiRowItem(
                                discoverItem.cardType,
                                discoverItem.fullscreenCardType,
                                discoverItem.title,
                                discoverItem.showTitle,
                                discoverItem.source,
                                discoverItem.viewAllVisibility,
                                listOfItems
                            )
                        )
                    }
                }
            }.toMutableList()

        // A score of two parts whose second part is "null" is dropped
        val nextScore = this.score?.takeUnless { score ->
            val parts = score.split(":")
            // Example: "abc:null" becomes null, so there is no next page. "abc:5" is kept, and so
            // is "a:b:null", since that one has three parts.
            parts.size == 2 && parts[1] == "null"
        }

        return ScoredCollection(
            items = feedItems,
            score = nextScore
        )
    }

    /**
     * Builds the discover data source with its injected dependencies. location is resolved only
     * when create runs.
     */
    class Factory @Inject constructor(
        private val videoRepo: VideoRepository,
        private val configRepository: ConfigRepository,
        private val discoverStoriesDataUseCase: DiscoverStoriesDataUseCase,
        private val location: Lazy<Location>,
        private val searchRepository: SearchRepository,
        private val rxTransformer: RxTransformer,
        private val discoverFeedDataSourceUseCaseProvider: Provider<DiscoverFeedDataSourceUseCase>
    ) : PaginationStatusDataSource.Factory<String, LiveFeedItem>() {

        /**
         * Each call builds a new instance with its own header flag and stories cache. The use case
         * is taken from the provider on each call.
         */
        override fun create(callback: PaginationStatusDataSource.StatusCallback): DataSource<String, LiveFeedItem> {
            return SnsDataSourceLiveFeedDiscover(
                configRepository,
                discoverStoriesDataUseCase,
                location.get(),
                searchRepository,
                discoverFeedDataSourceUseCaseProvider.get(),
                rxTransformer,
                videoRepo,
                callback
            )
        }
    }
}

/*
 * Shows the discover tab of the live feed as a grid, and turns a tapped video into the list of
 * videos to page through plus the data for its view-broadcast event. When a video is opened,
 * getActiveLiveFeedItems walks the snapshot and records the selection in shared fields
 * (selectedVideoItem, trackingPosition, marqueePosition, category, transitionContext, cardType).
 * Most of the tracking getters and getSnsEventLiveViewBroadcastForVideoItem read those fields back
 * and ignore their arguments, so their values only match a tap after that walk has run for it. A
 * view-model observer keeps the adapter's follow-badge card types in step with configuration.
 */
package io.wondrous.sns.feed2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcast
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcastBody
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcastBody.DetailedSourceInfo
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcastBody.DetailedSourceInfo.CardType
import io.wondrous.sns.data.model.discover.DiscoverCardType
import io.wondrous.sns.data.model.discover.DiscoverLayoutType
import io.wondrous.sns.data.model.discover.DiscoverTrackingItem
import io.wondrous.sns.data.model.feed.LiveFeedTab
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.feed2.datasource.SnsDataSourceLiveFeedDiscover
import io.wondrous.sns.feed2.model.DiscoverFeedDecorationItem
import io.wondrous.sns.feed2.model.DiscoverFeedHeaderFeedItem
import io.wondrous.sns.feed2.model.DiscoverFeedItem
import io.wondrous.sns.feed2.model.DiscoverUserVideoFeedItem
import io.wondrous.sns.feed2.model.LiveFeedItem
import io.wondrous.sns.feed2.model.LiveFeedVideoParams
import io.wondrous.sns.feed2.stories.StoriesListener

import javax.inject.Inject

import sns.core.R
import sns.plugins.requirePluginRegistry
import sns.stories.ext.SnsStoriesNavigatorExtension

class LiveFeedDiscoverFragment : AbsLiveFeedFragment<LiveFeedDiscoverFragment, DiscoverViewModel>() {

    /**
     * Filled by the injector from createInjector; initializeDataSourceFactory hands it to the view
     * model.
     */
    @Inject
    lateinit var dataSourceFactory: SnsDataSourceLiveFeedDiscover.Factory

    /**
     * Set only when getActiveLiveFeedItems matches the selected video; reading it through
     * getSelectedLiveVideoItem before any match throws UninitializedPropertyAccessException.
     */
    private lateinit var selectedVideoItem: DiscoverFeedItem
    /**
     * Index of the selected video's decoration among the decorations in the snapshot, or null when
     * the selection is a plain feed item.
     */
    private var marqueePosition: Int? = null
    /**
     * Taken from the decoration's source or from the last header before the selected item; when
     * null, getDiscoverTrackingItemForVideoItem returns null.
     */
    private var category: String? = null
    private var transitionContext: String? = null
    private var cardType: SnsEventLiveViewBroadcastBody.DetailedSourceInfo.CardType =
        SnsEventLiveViewBroadcastBody.DetailedSourceInfo.CardType.NONE
    /**
     * Stays -1 until a selection is matched; after that it keeps the last match.
     */
    private var trackingPosition = -1
    /**
     * Handed to the adapter in createAdapter; with no navigator extension registered, the click
     * does nothing.
     */
    private val storiesListener = object : StoriesListener {
        override fun onCreateStoryClicked() {
            // Story creation is only possible when a stories navigator plugin is registered
            val navigator = requireContext().requirePluginRegistry()
                .getExtensions(SnsStoriesNavigatorExtension.Descriptor)
                .firstOrNull()
                ?.navigator()
            navigator?.navigateToStoryCreationFlow()
        }

    }
    /**
     * Built once per fragment and handed to the adapter, with each of the three listed view types
     * allowed to hold up to DEFAULT_MAX_RECYCLED_VIEWS views.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool().apply {
        setMaxRecycledViews(
            6,
            DEFAULT_MAX_RECYCLED_VIEWS
        )
        setMaxRecycledViews(
            9,
            DEFAULT_MAX_RECYCLED_VIEWS
        )
        setMaxRecycledViews(
            1,
            DEFAULT_MAX_RECYCLED_VIEWS
        )
    }
    override val viewModelClass = DiscoverViewModel::class.java
    override val feedType = LiveFeedTab.DISCOVER
    override fun getScreenSource() = "discover"

    override fun createInjector(): SnsInjector<LiveFeedDiscoverFragment> = SnsInjector { feedComponent().inject(it) }

    override fun createAdapter(
        inflater: LayoutInflater,
        viewHolderFactory: LiveFeedViewHolder.Factory
    ): LiveFeedAdapter = LiveFeedDiscoverAdapter(
        inflater,
        viewHolderFactory,
        feedTheme = feedTheme,
        recycledViewPool = recycledViewPool,
        viewModel = viewModel,
        lifecycle = lifecycle,
        storiesListener = storiesListener
    )

    /**
     * The discover theme is set before the base attach runs, so the base class sees it from the
     * start.
     */
    override fun onAttach(context: Context) {
        initTheme(
            R.attr.snsLiveFeedDiscoverStyle,
            R.style.Sns_Feed_Discover
        )
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The observed value is a pair of the badge switch and the card types it applies to.
        super.onViewCreated(view, savedInstanceState)
        (viewModel as DiscoverViewModel).mDiscoverFollowBadgeEnabledByCard.observe(viewLifecycleOwner) { (isFollowBadgeEnabledByCard, cards) ->
            onLiveFeedConfigChanged(isFollowBadgeEnabledByCard, cards)
        }
        val recyclerView = recyclerView
        (recyclerView.layoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Positions the adapter does not cover, or the lack of an adapter, fall back to a
                // single column.
                if ((recyclerView.adapter != null) && (recyclerView.adapter!!.itemCount) > position) {
                    when (recyclerView.adapter!!.getItemViewType(position)) {
                        // Headers and marquee / multi-row cards take the full row
                        6, 7, 9, 11 -> {
                            return feedTheme.mColumnSpan
                        }
                    }
                }
                return 1
            }
        }
        recyclerView.setRecycledViewPool(recyclerView.recycledViewPool)
    }

    /**
     * The refresh flag is read before super.onResume(), so the reload decision uses the flag as it
     * stood when the screen came back.
     */
    override fun onResume() {
        val shouldReloadData = liveFlags.isNeedsRefreshFeed
        super.onResume()
        if (shouldReloadData) {
            parentViewModel.onTabReload()
        }
    }

    override fun initializeDataSourceFactory() {
        viewModel.mDataSourceFactory.value = dataSourceFactory
    }

    /**
     * Scrolls to one item before the first visible one; for example, a first visible position of 5
     * scrolls to 4, while 0 or -1 (nothing visible) scrolls to 0. The cast works because
     * GridLayoutManager extends LinearLayoutManager.
     */
    override fun scrollToTop() {
        var firstVisibleItemPosition =
            (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        firstVisibleItemPosition =
            if (firstVisibleItemPosition > 0) firstVisibleItemPosition - 1 else 0
        scrollToPosition(firstVisibleItemPosition, 250)
    }

    override fun getActiveLiveFeedItems(
        selectedLiveFeedItem: LiveFeedItem,
        snapshot: List<LiveFeedItem>
    ): List<LiveFeedItem> {
        // Collects every active video with an object id, in snapshot order. Feed videos are
        // counted as they are reached, so with active feed videos at snapshot indexes 0, 2 and 3
        // and the tap at 3, trackingPosition becomes 2.
        val activeLiveFeedItems = mutableListOf<LiveFeedItem>()
        var source: String? = null
        var cardTypeTempPosition = -1
        var decorationPosition = 0
        transitionContext = null
        // This throws IllegalArgumentException for anything but DiscoverUserVideoFeedItem, which
        // makes the later casts of selectedLiveFeedItem hold.
        val selectedVideoId = selectedLiveFeedItem.liveFeedVideoParams().videoId
        snapshot.forEach {
            when (it) {
                is DiscoverUserVideoFeedItem -> {
                    if (it.video.isActive && (it.video.objectId != null)) {
                        cardTypeTempPosition++
                        if ((it.layoutType == DiscoverLayoutType.FEED) && (it.video.objectId == selectedVideoId) && (it.category == (selectedLiveFeedItem as DiscoverUserVideoFeedItem).category)) {
                            trackingPosition = cardTypeTempPosition
                            marqueePosition = null
                            selectedVideoItem = it
                            transitionContext = "more"
                            // The category is the source of the nearest header before this item;
                            // with no header before it, category keeps its earlier value.
                            source?.let { category = source }
                        }
                        activeLiveFeedItems.add(it)
                    }
                }
                is DiscoverFeedDecorationItem -> {
                    // Decorations do not advance cardTypeTempPosition. Their positions are counted
                    // inside their own list instead.
                    val videoItems = it.videoItems
                    videoItems.forEach { liveFeedItem ->
                        (liveFeedItem as DiscoverUserVideoFeedItem).let { videoItem ->
                            if (videoItem.video.isActive && (videoItem.video.objectId != null)) {
                                if (videoItem.layoutType == DiscoverLayoutType.MARQUEE || videoItem.layoutType == DiscoverLayoutType.MULTI_ROW) {
                                    // On a marquee or multi-row match, the walk stops and returns
                                    // the whole decoration list as the pageable set, dropping what
                                    // was collected so far. Inactive entries in that list are
                                    // kept. For example, the third video of the second decoration
                                    // gives trackingPosition 2 and marqueePosition 1.
                                    if ((videoItem.video.objectId == selectedVideoId) && (videoItem.category == (selectedLiveFeedItem as DiscoverUserVideoFeedItem).category)) {
                                        cardType = when (it.cardType) {
                                            DiscoverCardType.MEDIUM_SQUARE -> CardType.MEDIUM_SQUARE
                                            DiscoverCardType.LARGE_SQUARE -> CardType.LARGE_SQUARE
                                            DiscoverCardType.MEDIUM_PORTRAIT -> CardType.MEDIUM_PORTRAIT
                                            DiscoverCardType.LARGE_PORTRAIT -> CardType.LARGE_PORTRAIT
                                            DiscoverCardType.CIRCLE -> CardType.CIRCLE
                                            DiscoverCardType.LANDSCAPE_BATTLE -> CardType.LANDSCAPE_BATTLE
                                            else -> CardType.NONE
                                        }
                                        // indexOf gives the first equal entry, so duplicates in
                                        // the list resolve to the earlier one.
                                        trackingPosition = videoItems.indexOf(liveFeedItem)
                                        marqueePosition = decorationPosition
                                        category = it.source
                                        selectedVideoItem = liveFeedItem
                                        return videoItems
                                    } else {
                                        activeLiveFeedItems.add(liveFeedItem)
                                    }
                                } else {
                                    activeLiveFeedItems.add(liveFeedItem)
                                }
                            }
                        }
                    }
                    // Counted for every decoration, matched or not, so marqueePosition is the
                    // decoration's rank among decorations only.
                    decorationPosition++
                }
                is DiscoverFeedHeaderFeedItem -> source = it.source
                // Other item types hold nothing that can be opened.
                else -> {}
            }
        }
        return activeLiveFeedItems
    }

    override fun getSnsEventLiveViewBroadcastForVideoItem(
        videoItem: LiveFeedItem,
        snapshot: List<LiveFeedItem>,
        videoThumbnailId: String,
        videoIds: ArrayList<String>,
        activeLiveFeedItems: List<LiveFeedItem>
    ): SnsEventLiveViewBroadcast {
        // Returns the stored selectedVideoItem whatever the arguments are.
        val selectedLiveVideoItem = getSelectedLiveVideoItem(activeLiveFeedItems, videoIds, videoThumbnailId)
        val derivative = DetailedSourceInfo.Derivative.NONE
        val screenSource = getScreenSourceForVideoItem(videoItem)
        // The screen source gets the derivative name appended after an underscore when it has one,
        // and stays as is otherwise.
        return getSnsEventLiveViewBroadcast(
            selectedLiveVideoItem,
            derivative.derivativeName?.let { "${screenSource}_$it" } ?: screenSource,
            cardType.cardTypeName,
            derivative.derivativeName,
            trackingPosition,
            getDiscoverTrackingItemForVideoItem(selectedLiveVideoItem)
        )
    }

    override fun getSelectedLiveVideoItem(
        activeLiveFeedItems: List<LiveFeedItem>,
        videoIds: ArrayList<String>,
        videoThumbnailId: String
    ): LiveFeedItem = selectedVideoItem

    override fun getTrackingPositionForVideoItem(
        videoThumbnailId: String,
        videoIds: ArrayList<String>
    ) = trackingPosition

    /**
     * Unlike the other getters, this one reads the item itself, and it throws
     * IllegalArgumentException for any other item type.
     */
    override fun getScreenCategoryForVideoItem(videoItem: LiveFeedItem): String? {
        if (videoItem !is DiscoverUserVideoFeedItem) {
            throw IllegalArgumentException("Unexpected FeedItemType $videoItem")
        }
        return videoItem.category
    }

    override fun getScreenTransitionContextForVideoItem(videoItem: LiveFeedItem): String? =
        transitionContext

    override fun getCardTypeItemForVideoItem(videoItem: LiveFeedItem) = cardType

    /**
     * Built from the fields set in getActiveLiveFeedItems, not from videoItem; when category is
     * null no tracking item is produced.
     */
    override fun getDiscoverTrackingItemForVideoItem(videoItem: LiveFeedItem): DiscoverTrackingItem? =
        category?.let {
            DiscoverTrackingItem(
                marqueePosition = marqueePosition,
                category = it,
                transitionContext = transitionContext
            )
        }

    /**
     * Uses the discover internal margin and the theme's column spacing and span.
     */
    override fun listItemDecorator(): RecyclerView.ItemDecoration = DiscoverMarqueeItemDecoration(
        resources.getDimensionPixelSize(R.dimen.sns_discover_category_feed_internal_margin), feedTheme.mColumnSpacing, feedTheme.mColumnSpan
    )

    /**
     * The second value tells whether the video carries guest metadata. Non-discover items throw
     * IllegalArgumentException.
     */
    override fun LiveFeedItem.liveFeedVideoParams(): LiveFeedVideoParams = (this as? DiscoverUserVideoFeedItem)?.let {
        LiveFeedVideoParams(
            it.video.objectId, it.metadata.guestVideoMetadata != null
        )
    } ?: throw IllegalArgumentException("Unexpected FeedItemType $this")

    /**
     * No position is listed for live preview on this tab.
     */
    override val livePreviewEnabledPositions: List<Int> get() = emptyList()

    /**
     * Runs on each emission of the observer set up in onViewCreated.
     */
    private fun onLiveFeedConfigChanged(isFollowBadgeEnabledByCard: Boolean, cards: List<DiscoverCardType>) {
        // The holders read the badge card types from the adapter's config when they bind; with the
        // badge off no card type shows it.
        adapter.config.discoverFollowingBadgeEnabledByCardType = if (isFollowBadgeEnabledByCard) cards else emptyList()
        // Decorations are recomputed with the new badge settings, and the items are rebound so
        // visible items pick them up.
        recyclerView.invalidateItemDecorations()
        recyclerView.adapter?.let { it.notifyItemRangeChanged(0, it.itemCount) }
    }

    companion object {
        /**
         * Cap used for each view type registered in recycledViewPool.
         */
        const val DEFAULT_MAX_RECYCLED_VIEWS = 10
    }
}

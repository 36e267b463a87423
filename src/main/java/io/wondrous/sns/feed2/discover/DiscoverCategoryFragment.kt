/*
 * Shows the items of one discover category as a live feed on top of AbsLiveFeedFragment. The
 * arguments bundle gives a card type that decides three things: which adapter holders are used,
 * which layout manager is used and which spacing decoration is used. The injected data source
 * factory reaches the view model through initializeDataSourceFactory. The tracking hooks feed
 * getSnsEventLiveViewBroadcastForVideoItem with fixed values: source "discover", the GRID card, no
 * derivative and the "viewAll" transition context, plus the item's own category. After the view
 * exists, the follow-badge setting from the view model is copied into the adapter config.
 */
package io.wondrous.sns.feed2.discover

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meetme.util.androidx.lifecycle.SharedViewModelOwner
import com.selvetor.widget.recyclerview.GridItemDecoration
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcast
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcastBody.DetailedSourceInfo
import io.wondrous.sns.data.model.discover.DiscoverCardType
import io.wondrous.sns.data.model.discover.DiscoverTrackingItem
import io.wondrous.sns.data.model.feed.LiveFeedTab
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.di.snsFragmentComponent
import com.meetme.util.android.os.getParcelableDataExtra
import io.wondrous.sns.feed2.AbsLiveFeedFragment
import io.wondrous.sns.feed2.DiscoverCategoryViewModel
import io.wondrous.sns.feed2.LiveFeedAdapter
import io.wondrous.sns.feed2.LiveFeedNavigationViewModel
import io.wondrous.sns.feed2.LiveFeedTabsViewModel
import io.wondrous.sns.feed2.LiveFeedViewHolder
import io.wondrous.sns.feed2.datasource.SnsDataSourceLiveFeedDiscoverCategory
import io.wondrous.sns.feed2.model.DiscoverUserVideoFeedItem
import io.wondrous.sns.feed2.model.LiveFeedItem
import io.wondrous.sns.feed2.model.LiveFeedVideoParams
import io.wondrous.sns.liveonboarding.LiveOnboardingViewModel
import io.wondrous.sns.livebonus.LiveBonusViewModel
import io.wondrous.sns.service.BroadcastJoinViewModel
import javax.inject.Inject
import sns.core.R

class DiscoverCategoryFragment : AbsLiveFeedFragment<DiscoverCategoryFragment, DiscoverCategoryViewModel>(), SharedViewModelOwner {

    override val feedType = LiveFeedTab.DISCOVER_CATEGORY

    /**
     * Sent as the transition context both in the screen-transition hook and inside every
     * DiscoverTrackingItem built here.
     */
    private val transitionContext = "viewAll"

    /**
     * Filled by the injector from createInjector; as a lateinit, reading it before injection
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var dataSourceFactory: SnsDataSourceLiveFeedDiscoverCategory.Factory

    override val viewModelClass: Class<DiscoverCategoryViewModel>
        get() = DiscoverCategoryViewModel::class.java

    /**
     * Read on first use, so it must not be touched before arguments are attached; requireArguments
     * throws IllegalStateException when there are none.
     */
    private val args: DiscoverCategoryArgs by lazy { requireArguments().getParcelableDataExtra<DiscoverCategoryArgs>() }

    override fun onAttach(context: Context) {
        initTheme(R.attr.snsLiveFeedDiscoverCategoryStyle, R.style.Sns_Feed_Discover_Category)
        super.onAttach(context)
    }

    override fun createInjector(): SnsInjector<DiscoverCategoryFragment> = SnsInjector { fragment ->
        snsFragmentComponent().discoverCategoryComponent().inject(fragment)
    }

    override fun initializeDataSourceFactory() {
        // Publishes the injected factory through the view model's mDataSourceFactory holder.
        viewModel.mDataSourceFactory.value = dataSourceFactory
    }

    /**
     * Only DiscoverUserVideoFeedItem is supported and any other item throws; isGuest is true
     * exactly when the item's metadata carries guest video metadata.
     */
    override fun LiveFeedItem.liveFeedVideoParams(): LiveFeedVideoParams {
        return when (val item = this) {
            is DiscoverUserVideoFeedItem -> LiveFeedVideoParams(
                videoId = item.video.objectId,
                isGuest = item.metadata.guestVideoMetadata != null
            )
            else -> throw IllegalArgumentException("Unexpected FeedItemType $item")
        }
    }

    /**
     * Always NONE, so the source/derivative join in getSnsEventLiveViewBroadcastForVideoItem
     * depends only on NONE's derivativeName.
     */
    override fun getDerivativeItemForVideoItem(videoItem: LiveFeedItem): DetailedSourceInfo.Derivative {
        return DetailedSourceInfo.Derivative.NONE
    }

    override fun getScreenSource() = "discover"

    /**
     * The category may be null for a user video item; any other item type throws
     * IllegalArgumentException.
     */
    override fun getScreenCategoryForVideoItem(videoItem: LiveFeedItem): String? {
        return when (videoItem) {
            is DiscoverUserVideoFeedItem -> videoItem.category
            else -> throw IllegalArgumentException("Unexpected FeedItemType $videoItem")
        }
    }

    override fun getScreenTransitionContextForVideoItem(videoItem: LiveFeedItem): String? {
        return transitionContext
    }

    override fun getCardTypeItemForVideoItem(videoItem: LiveFeedItem): DetailedSourceInfo.CardType {
        return DetailedSourceInfo.CardType.GRID
    }

    /**
     * A tracking item is built only for a user video item with a non-null category, for example
     * category "music" gives DiscoverTrackingItem(null, "music", "viewAll"); anything else gives
     * null.
     */
    override fun getDiscoverTrackingItemForVideoItem(videoItem: LiveFeedItem): DiscoverTrackingItem? {
        if (videoItem is DiscoverUserVideoFeedItem) {
            val category = videoItem.category
            if (category != null) {
                return DiscoverTrackingItem(null, category, transitionContext)
            }
        }
        return null
    }

    /**
     * The selected item is ignored; for example, a snapshot of three user videos where one is
     * inactive and one has a null objectId keeps only one.
     */
    override fun getActiveLiveFeedItems(selectedLiveFeedItem: LiveFeedItem, snapshot: List<LiveFeedItem>): List<LiveFeedItem> {
        return snapshot.filter { it is DiscoverUserVideoFeedItem && it.video.isActive && it.video.objectId != null }
    }

    override fun getSnsEventLiveViewBroadcastForVideoItem(
        selectedLiveFeedItem: LiveFeedItem, snapshot: List<LiveFeedItem>,
        clientSource: String, clientSourceTracking: ArrayList<String>,
        activeFeedItems: List<LiveFeedItem>
    ): SnsEventLiveViewBroadcast {
        val cardType = getCardTypeItemForVideoItem(selectedLiveFeedItem)
        val derivativeType = getDerivativeItemForVideoItem(selectedLiveFeedItem)
        // indexOf gives the first match, or -1 when clientSource is not in the list.
        val clientSourceTrackingPos = clientSourceTracking.indexOf(clientSource)
        val discoverTrackingItem = getDiscoverTrackingItemForVideoItem(selectedLiveFeedItem)
        return getSnsEventLiveViewBroadcast(
            selectedLiveFeedItem,
            // source and derivative joined with "_", or the source alone when there is no derivative
            if (derivativeType.derivativeName != null)
                getScreenSourceForVideoItem(selectedLiveFeedItem) + "_" + derivativeType.derivativeName
            else
                getScreenSourceForVideoItem(selectedLiveFeedItem),
            cardType.cardTypeName,
            derivativeType.derivativeName,
            clientSourceTrackingPos,
            discoverTrackingItem
        )
    }

    /**
     * Same lookup as in the broadcast event: the first index of clientSource, or -1 when it is
     * absent.
     */
    override fun getTrackingPositionForVideoItem(clientSource: String, clientSourceTracking: ArrayList<String>): Int {
        return clientSourceTracking.indexOf(clientSource)
    }

    override fun createAdapter(inflater: LayoutInflater, viewHolderFactory: LiveFeedViewHolder.Factory): LiveFeedAdapter {
        // The adapter receives the card type from the arguments, the same value that picks the
        // layout manager and the decoration below.
        return DiscoverCategoryAdapter(
            layoutInflaterForCardItems = inflater,
            viewHolderFactory = viewHolderFactory,
            cardType = args.fullscreenCardType
        )
    }

    /**
     * Battle cards get an even margin around a single column; other types get the internal margin
     * between cells, the theme's column spacing on the outer edges and the theme's column span as
     * the column count.
     */
    override fun listItemDecorator(): RecyclerView.ItemDecoration = when (args.fullscreenCardType) {
        DiscoverCardType.LANDSCAPE_BATTLE ->
            LandscapeBattleSpaceItemDecoration(
                resources.getDimensionPixelOffset(R.dimen.sns_discover_category_feed_margin)
            )
        else -> CustomInternalSpacingItemDecoration(
            resources.getDimensionPixelSize(R.dimen.sns_discover_category_feed_internal_margin),
            feedTheme.mColumnSpacing,
            feedTheme.mColumnSpan)
    }

    /**
     * Non-battle types keep the base layout manager, but CustomInternalSpacingItemDecoration casts
     * it to GridLayoutManager, so that path must produce a grid.
     */
    override fun listLayoutManager(): RecyclerView.LayoutManager = when (args.fullscreenCardType) {
        DiscoverCardType.LANDSCAPE_BATTLE ->
            LinearLayoutManager(context)
        else ->
            super.listLayoutManager()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the view lifecycle, so updates stop when the view is destroyed; when the
        // flag is off, an empty list clears the badge card types.
        viewModel.mDiscoverFollowBadgeEnabledByCard.observe(viewLifecycleOwner) { (isFollowBadgeEnabledByCard, cards) ->
            // As in the discover feed: the holders read the badge card types from the adapter's
            // config when they bind, and the decorations are recomputed.
            adapter.config.discoverFollowingBadgeEnabledByCardType = if (isFollowBadgeEnabledByCard) cards else emptyList()
            recyclerView.invalidateItemDecorations()
        }
    }

    /**
     * Gives every card the same side margins. The first card gets the full margin on top and half
     * below, the last card gets the full margin below, and the others get half below. With 16px
     * this makes 16px at the outer edges and 8px between cards. A single item matches the first
     * branch, so its bottom gap is only 8px.
     */
    class LandscapeBattleSpaceItemDecoration(val spacePixels: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            val itemCount = state.itemCount

            outRect.left = spacePixels
            outRect.right = spacePixels

            when {
                position == 0 -> {
                    outRect.top = spacePixels
                    outRect.bottom = spacePixels / 2
                }
                position == itemCount - 1 -> outRect.bottom = spacePixels
                else -> outRect.bottom = spacePixels / 2
            }
        }
    }

    /**
     * Column 0 gets the outer spacing on its left, and every other column gets it on its right.
     * The two sides of each gap between columns add up to one internal spacing.
     */
    class CustomInternalSpacingItemDecoration(
        val internalSpacing: Int, val externalSpacing: Int, numColumns: Int
    ) : GridItemDecoration(internalSpacing, numColumns) {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // note we expect this to only ever be allocated as a GridLayoutManager
            val position = parent.layoutManager?.getPosition(view) ?: 0
            val layoutManager = parent.layoutManager as GridLayoutManager
            val spanSizeLookup = layoutManager.spanSizeLookup
            val spanSize = spanSizeLookup.getSpanSize(position)
            val column = spanSizeLookup.getSpanIndex(position, layoutManager.spanCount)

            // Full-span items get no horizontal inset and have no vertical spacing set here.
            if (spanSize == layoutManager.spanCount) {
                outRect.left = 0
                outRect.right = 0
                return
            }

            if (column == 0) {
                outRect.left = externalSpacing
                outRect.right = internalSpacing / 2
            } else {
                outRect.left = internalSpacing / 2
                outRect.right = externalSpacing
            }

            // Treats the first spanCount positions as the top row. For example, with spanCount 2,
            // internal 8 and external 16, position 0 gets left 16, right 4, top 16 and bottom 4.
            if (position < layoutManager.spanCount) {
                outRect.top = externalSpacing
                outRect.bottom = internalSpacing / 2
                return
            }

            // Counts positions up to the end to find the bottom row. For example, with 10 items
            // and spanCount 2, position 8 gives 2 and takes the outer bottom margin, while
            // position 7 gives 3 and keeps half spacing.
            val itemsFromEnd = state.itemCount - position
            when {
                itemsFromEnd <= layoutManager.spanCount -> {
                    outRect.top = internalSpacing / 2
                    outRect.bottom = externalSpacing
                }
                else -> {
                    outRect.top = internalSpacing / 2
                    outRect.bottom = internalSpacing / 2
                }
            }
        }
    }

    override fun sharedViewModels(): List<Class<out ViewModel>> = listOf(
        BroadcastJoinViewModel::class.java, LiveBonusViewModel::class.java,
        LiveFeedNavigationViewModel::class.java, LiveFeedTabsViewModel::class.java,
        LiveOnboardingViewModel::class.java
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The empty observer keeps the parent's filters observed for this fragment's lifecycle;
        // the values are not used here.
        parentViewModel.mFilters.observe(this, Observer { })
    }

    override fun onResume() {
        // Captured before super.onResume runs, so the tab reload depends on the flag's value from
        // before the base class resumes.
        val reloadTabs = liveFlags.isNeedsRefreshFeed
        super.onResume()
        if (reloadTabs) {
            parentViewModel.onTabReload()
        }
    }
}

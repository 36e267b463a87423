/*
 * Binds one horizontal "marquee" row of discover video cards inside a vertical live feed. Each
 * bind sets the title and spacing and clears the row's decorations before adding them again. It
 * takes correlation data from the first video and builds a fresh DiscoverItemAdapter for the row.
 * A shared listener both records a screen-view transition and opens the full category screen, and
 * a scroll listener shows or hides the "view all" header. Live preview is passed on to the nested
 * card at position 0. bind must run before id, supportsLivePreview or toggleLivePreview, because
 * those read lateinit state that only bind sets.
 */
package io.wondrous.sns.feed2

import android.content.Intent
import android.view.View
import android.widget.Space
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.meetme.util.android.Bundles
import com.meetme.util.android.os.putParcelableDataExtra
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.events.model.SnsEventCorrelationInfo
import io.wondrous.sns.data.model.discover.DiscoverCardType
import io.wondrous.sns.data.model.discover.DiscoverLayoutType
import io.wondrous.sns.feed2.discover.DiscoverCategoryArgs
import io.wondrous.sns.feed2.discover.LiveFeedDiscoverActivity
import io.wondrous.sns.feed2.model.DiscoverBattleUserVideoFeedItem
import io.wondrous.sns.feed2.model.DiscoverFeedMarqueeItem
import io.wondrous.sns.feed2.model.DiscoverUserVideoFeedItem
import io.wondrous.sns.feed2.model.LiveFeedItem
import io.wondrous.sns.livepreview.feed.LivePreviewFeedItem
import io.wondrous.sns.livepreview.feed.LivePreviewFeedItemDelegate
import io.wondrous.sns.tracker.SnsTracker
import io.wondrous.sns.tracking.TrackingEvent
import io.wondrous.sns.ui.decorations.DrawDecorationStrategyFactory
import io.wondrous.sns.util.extensions.getContext

import java.util.Locale

import sns.core.R

class DiscoverLiveMarqueeViewHolder(
    view: View,
    private val imageLoader: SnsImageLoader,
    private val tracker: SnsTracker,
    private val broadcastListener: LiveFeedViewHolder.Listener
) : LiveFeedViewHolder(view), NestedRecyclerViewViewHolder, LivePreviewFeedItem by LivePreviewFeedItemDelegate() {

    private val topSpace = view.findViewById<Space>(R.id.discover_top_space)
    private val bottomSpace = view.findViewById<View>(R.id.discover_bottom_space)
    private val categoryView = view.findViewById<TextView>(R.id.category_name)
    private val viewAllHeaderView = view.findViewById<TextView>(R.id.view_all_header)
    private val recyclerView = view.findViewById<RecyclerView>(R.id.discover_items)
    private val viewAllClickTarget = view.findViewById<View>(R.id.view_all_click_target)
    /**
     * Used by both the header click target and the adapter's cards. It tracks the transition from
     * the discover marquee to the feed layout before it starts LiveFeedDiscoverActivity, so the
     * event is sent even if the launch fails.
     */
    private val discoverLiveFeedListener = object : DiscoverLiveFeedListener {
        override fun onViewAllClicked(discoverCategoryArgs: DiscoverCategoryArgs, snsTracker: SnsTracker) {
            val builder = Bundles.Builder()
            val bundle = builder.bundle
            bundle.putString("screen_view_name_current", discoverCategoryArgs.source)
            // Lowercasing with Locale.ROOT keeps the tracked value the same on every device
            // locale, for example a Turkish locale, which would otherwise change how "I" is
            // lowercased.
            bundle.putString("screen_view_type_current", DiscoverLayoutType.FEED.toString().lowercase(
                Locale.ROOT))
            bundle.putString("screen_view_transition_type", "click")
            bundle.putString("screen_view_transition_source", "view_all")
            bundle.putString("screen_view_name_previous", "discover")
            bundle.putString("screen_view_type_previous", DiscoverLayoutType.MARQUEE.toString().lowercase(
                Locale.ROOT))
            bundle.putParcelable("correlation", discoverCategoryArgs.correlationInfo)
            snsTracker.track(TrackingEvent.SCREEN_VIEW_TRANSITION, builder.build())
            getContext().apply {
                val intent = Intent(this, LiveFeedDiscoverActivity::class.java)
                intent.putParcelableDataExtra(discoverCategoryArgs)
                startActivity(intent)
            }
        }
    }

    /**
     * Both lateinit fields are set only in bind, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var item: DiscoverFeedMarqueeItem
    private lateinit var discoverItemAdapter: DiscoverItemAdapter

    // Hides the "view all" header once the list can't scroll further to the end
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        // Direction 1 means the end of a horizontal list. INVISIBLE rather than GONE keeps the
        // header's space, so the row does not shift while scrolling.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (recyclerView.canScrollHorizontally(1)) {
                viewAllHeaderView.visibility = View.VISIBLE
            } else {
                viewAllHeaderView.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Giving every marquee row the same pool lets card views be reused across rows instead of
     * being inflated for each row.
     */
    override fun setRecycledViewPool(recycledViewPool: RecyclerView.RecycledViewPool) {
        recyclerView.setRecycledViewPool(recycledViewPool)
    }

    init {
        // Horizontal and not reversed. Up to 5 nested cards are prefetched when the row itself is
        // about to come on screen.
        recyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false).apply {
            isItemPrefetchEnabled = true
            initialPrefetchItemCount = 5
        }
    }

    override val nestedRecyclerView: RecyclerView get() = recyclerView

    override fun bind(item: LiveFeedItem?, position: Int, config: LiveFeedViewHolderConfig) {
        when (item) {
            is DiscoverFeedMarqueeItem -> {
                this.item = item
                val showTitle = item.showTitle
                val videos = item.videoItems
                val title = item.title
                val viewAllInfo = item.viewAllVisibility
                categoryView.isVisible = showTitle
                categoryView.text = title
                // The first feed row (position 0) has no top gap. Every later row gets one.
                topSpace.isVisible = position != 0
                bottomSpace.isVisible = item.isBottomSpaceVisible

                // Holders are reused, so without this loop each rebind would stack another spacing
                // decoration and double the margins.
                while (recyclerView.itemDecorationCount > 0) {
                    recyclerView.removeItemDecorationAt(0)
                }
                recyclerView.addItemDecoration(
                    SpaceItemDecoration(
                        R.dimen.sns_discover_video_item_left_right_margin,
                        null,
                        R.dimen.sns_discover_video_item_left_right_margin
                    )
                )
                recyclerView.addItemDecoration(
                    DiscoverLiveFeedDecoration(
                        DrawDecorationStrategyFactory(itemView.context), config
                    )
                )

                // first() throws NoSuchElementException on an empty video list. For a battle card
                // the left video's metadata is used. Any other item type throws
                // NoWhenBranchMatchedException.
                val firstVideo = videos.first()
                val videoMetadata = (firstVideo as? DiscoverBattleUserVideoFeedItem)?.battleUserVideoFeedItem?.battleLeftVideoItem?.metadata
                    ?: (firstVideo as? DiscoverUserVideoFeedItem)?.metadata ?: throw NoWhenBranchMatchedException()
                val correlationInfo = SnsEventCorrelationInfo(videoMetadata.correlationId, videoMetadata.correlationSource)

                val cardType = item.cardType
                val screenSource = item.source
                val discoverCategoryArgs = DiscoverCategoryArgs(screenSource, title, correlationInfo, item.fullscreenCardType)
                // A new adapter is built on every bind, so the one read by toggleLivePreview
                // always matches the current item.
                discoverItemAdapter = DiscoverItemAdapter(
                    config,
                    cardType,
                    imageLoader,
                    tracker,
                    broadcastListener,
                    discoverLiveFeedListener,
                    discoverCategoryArgs,
                    viewAllInfo.cardVisible
                )

                // The header click target and the adapter receive the same discoverCategoryArgs,
                // so both routes open the same category with the same correlation info.
                viewAllClickTarget.setOnClickListener { discoverLiveFeedListener.onViewAllClicked(discoverCategoryArgs, tracker) }
                recyclerView.adapter = discoverItemAdapter

                // Nested scrolling is turned off on the inner list so its horizontal scrolling is
                // not sent on to the enclosing vertical list.
                if (ViewCompat.isNestedScrollingEnabled(recyclerView)) {
                    ViewCompat.setNestedScrollingEnabled(recyclerView, false)
                }
                discoverItemAdapter.submitList(videos)
                viewAllHeaderView.isVisible = viewAllInfo.headerVisible
                // Removing first stops the listener being added twice across rebinds. When the
                // header is hidden, no listener is left to make it visible again.
                recyclerView.removeOnScrollListener(scrollListener)
                if (viewAllInfo.headerVisible) {
                    recyclerView.addOnScrollListener(scrollListener)
                }
            }
            // A null item leaves the previous binding on screen unchanged.
            null -> { }
            else -> throw IllegalStateException("Unsupported item = $item")
        }
    }

    /**
     * The row's identity is its source string, read from the last bound item.
     */
    override val id: String get() = item.source

    override val layoutManager: RecyclerView.LayoutManager? get() = recyclerView.layoutManager

    /**
     * Circle and landscape battle cards never ask for live preview. Every other card type does.
     */
    override fun supportsLivePreview(): Boolean = when (item.cardType) {
        DiscoverCardType.CIRCLE,
        DiscoverCardType.LANDSCAPE_BATTLE -> false
        else -> true
    }

    override fun requestLivePreview() {
        toggleLivePreview(true)
    }

    override fun removeLivePreview() {
        toggleLivePreview(false)
    }

    /**
     * Only the card at adapter position 0 is toggled, and only if it is attached and implements
     * LivePreviewFeedItem. Otherwise that step is skipped, but the config is still updated.
     */
    fun toggleLivePreview(isLive: Boolean) {
        (recyclerView.findViewHolderForAdapterPosition(0) as? LivePreviewFeedItem)?.let {
            if (isLive)
                it.requestLivePreview()
            else
                it.removeLivePreview()
        }

        // The config is replaced with a copy rather than changed in place. The copy gets positions
        // [0] when isLive is true and an empty list when it is false, so cards bound later follow
        // the same state.
        val livePreviewConfig = discoverItemAdapter.config.livePreviewConfig

        // Only the first card may show a live preview
        discoverItemAdapter.config.livePreviewConfig = LivePreviewHolderConfig(livePreviewConfig.isLivePreviewEnabled, livePreviewConfig.livePreviewPositions, livePreviewConfig.livePreviewMaxTimeInMs, livePreviewConfig.screenSource).apply {
            livePreviewPositions = when (isLive) {
                true -> listOf(0)
                false -> emptyList()
            }
        }
    }
}

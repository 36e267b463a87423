/*
 * Shows one Discover category as an optional title plus a two-column grid of video cards, nested
 * inside the outer live feed list. bind stores the multi-row item and sets the title and
 * top-spacer visibility. It then rebuilds the inner grid's decorations and builds
 * DiscoverCategoryArgs from the item and the first video's correlation metadata, and gives a new
 * DiscoverItemAdapter the video list. The same args drive the "view all" click, which logs a
 * screen transition and opens LiveFeedDiscoverActivity. Live preview calls go to the first card of
 * the inner grid, and id and supportsLivePreview read the stored item, so bind must have run
 * first.
 */
package io.wondrous.sns.feed2

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Space
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meetme.util.android.os.putParcelableDataExtra
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.events.model.SnsEventCorrelationInfo
import io.wondrous.sns.data.model.discover.DiscoverCardType
import io.wondrous.sns.data.model.discover.DiscoverLayoutType
import io.wondrous.sns.feed2.discover.DiscoverCategoryArgs
import io.wondrous.sns.feed2.discover.LiveFeedDiscoverActivity
import io.wondrous.sns.feed2.model.DiscoverBattleUserVideoFeedItem
import io.wondrous.sns.feed2.model.DiscoverFeedMultiRowItem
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

class DiscoverLiveMultirowViewHolder(
    view: View,
    private val imageLoader: SnsImageLoader,
    private val tracker: SnsTracker,
    private val broadcastListener: LiveFeedViewHolder.Listener
) : LiveFeedViewHolder(view), NestedRecyclerViewViewHolder, LivePreviewFeedItem by LivePreviewFeedItemDelegate() {

    /**
     * Optional theme whose column spacing and span configure the marquee decoration; while null,
     * bind adds only DiscoverLiveFeedDecoration.
     */
    var feedTheme: LiveFeedThemeHelper? = null

    private val topSpace: Space = itemView.findViewById(R.id.discover_top_space)
    private val categoryView: TextView = itemView.findViewById(R.id.category_name)
    private val viewAllHeaderView: TextView = itemView.findViewById(R.id.view_all_header)
    /**
     * Two-span grid; an initial prefetch count of 8 lets the layout manager prepare up to eight
     * inner cards while this row is being scrolled toward in the outer list.
     */
    val recyclerView: RecyclerView = itemView.findViewById<RecyclerView>(R.id.discover_items).apply {
        layoutManager = GridLayoutManager(itemView.context, 2).also {
            it.isItemPrefetchEnabled = true
            it.initialPrefetchItemCount = 8
        }
    }
    private val viewAllClickTarget: View = itemView.findViewById(R.id.view_all_click_target)

    /**
     * Set only by a successful bind; id and supportsLivePreview read it, so calling them earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var item: DiscoverFeedMultiRowItem

    override fun bind(item: LiveFeedItem?, position: Int, config: LiveFeedViewHolderConfig) {
        // A null item leaves the views untouched, while any other non-multi-row item fails the
        // check with IllegalStateException.
        if (item !is DiscoverFeedMultiRowItem) {
            check(item == null) { "Unsupported item = $item" }
            return
        }
        this.item = item
        val showHeader = item.showTitle
        val viewAllVisibility = item.viewAllVisibility
        val videoItems = item.videoItems
        val header = item.title
        val headerVisibilityValue = if (showHeader) View.VISIBLE else View.GONE

        categoryView.apply {
            visibility = headerVisibilityValue
            text = header
        }
        // The first row of the feed gets no top gap, and every later row gets the spacer.
        topSpace.visibility = if (position == 0) View.GONE else View.VISIBLE

        recyclerView.run {
            // Holders are recycled, so decorations from the previous bind are removed first;
            // otherwise each bind would stack another copy and the offsets would add up.
            while (itemDecorationCount > 0) {
                removeItemDecorationAt(0)
            }
            // Passing false for the last argument means this decoration sets only left and right
            // offsets, leaving vertical spacing to DiscoverLiveFeedDecoration.
            feedTheme?.let {
                addItemDecoration(
                    DiscoverMarqueeItemDecoration(
                        this@DiscoverLiveMultirowViewHolder.getContext().resources
                            .getDimensionPixelSize(R.dimen.sns_discover_category_feed_internal_margin),
                        it.mColumnSpacing,
                        it.mColumnSpan,
                        false
                    )
                )
            }
            addItemDecoration(DiscoverLiveFeedDecoration(itemView.context.let(::DrawDecorationStrategyFactory), config))
        }

        // first() throws NoSuchElementException on an empty list, so the item must carry at least
        // one video; for a battle card, the left participant's metadata supplies the correlation
        // id and source.
        val correlationData = when (val firstItem = videoItems.first()) {
            is DiscoverUserVideoFeedItem -> firstItem.metadata
            is DiscoverBattleUserVideoFeedItem -> firstItem.battleUserVideoFeedItem.battleLeftVideoItem.metadata
        }.run { SnsEventCorrelationInfo(correlationId, correlationSource) }

        val args = DiscoverCategoryArgs(
            item.source,
            header,
            correlationData,
            item.fullscreenCardType
        )
        // A new adapter is built on every bind, so no inner list state carries over from the
        // category this holder showed before.
        val discoverItemAdapter = DiscoverItemAdapter(
            config,
            item.cardType,
            imageLoader,
            tracker,
            broadcastListener,
            discoverLiveFeedListener,
            args,
            viewAllVisibility.cardVisible
        ).also {
            it.forceCardWidth = false
        }

        // The listener is replaced on each bind, so a click always uses the args of the item
        // currently bound.
        viewAllClickTarget.setOnClickListener {
            discoverLiveFeedListener.onViewAllClicked(args, tracker)
        }

        recyclerView.adapter = discoverItemAdapter

        // the inner list does not take part in nested scrolling
        if (ViewCompat.isNestedScrollingEnabled(recyclerView)) {
            ViewCompat.setNestedScrollingEnabled(recyclerView, false)
        }
        // The list is submitted after the adapter is attached to the grid.
        discoverItemAdapter.submitList(videoItems)

        // Header "view all" visibility and the in-grid card visibility are separate flags on the
        // item.
        val headerVisibility = if (viewAllVisibility.headerVisible) View.VISIBLE else View.GONE
        viewAllHeaderView.visibility = headerVisibility
    }

    /**
     * Logs a SCREEN_VIEW_TRANSITION from the multi-row discover screen to the feed layout, then
     * opens the category screen; the layout type names are lowercased with Locale.ROOT, so the
     * values do not depend on the device language.
     */
    private val discoverLiveFeedListener = object : DiscoverLiveFeedListener {
        override fun onViewAllClicked(args: DiscoverCategoryArgs, tracker: SnsTracker) {
            tracker.track(
                TrackingEvent.SCREEN_VIEW_TRANSITION,
                Bundle().apply {
                    putString("screen_view_name_current", args.source)
                    putString(
                        "screen_view_type_current",
                        DiscoverLayoutType.FEED.toString().lowercase(Locale.ROOT)
                    )
                    putString("screen_view_transition_type", "click")
                    putString("screen_view_transition_source", "view_all")
                    putString("screen_view_name_previous", "discover")
                    putString(
                        "screen_view_type_previous",
                        DiscoverLayoutType.MULTI_ROW.toString().lowercase(Locale.ROOT)
                    )
                    putParcelable("correlation", args.correlationInfo)
                }
            )

            val context = getContext()
            context.startActivity(
                Intent(context, LiveFeedDiscoverActivity::class.java).apply {
                    // The activity receives the same args that were built in bind, as a parcelable
                    // extra.
                    putParcelableDataExtra(args)
                }
            )
        }
    }

    /**
     * Returns the inner grid's layout manager, which is always the GridLayoutManager set above.
     */
    override val layoutManager: RecyclerView.LayoutManager?
        get() = recyclerView.layoutManager

    /**
     * Sharing one pool across rows lets card views be reused between categories instead of being
     * inflated again for each row.
     */
    override fun setRecycledViewPool(recycledViewPool: RecyclerView.RecycledViewPool) {
        recyclerView.setRecycledViewPool(recycledViewPool)
    }

    /**
     * The category source serves as the row's identity.
     */
    override val id: String get() = item.source

    override fun requestLivePreview() {
        toggleLivePreview(true)
    }

    override fun removeLivePreview() {
        toggleLivePreview(false)
    }

    /**
     * Landscape battle and circle cards report no live preview, and every other card type supports
     * it.
     */
    override fun supportsLivePreview() = when (item.cardType) {
        DiscoverCardType.LANDSCAPE_BATTLE, DiscoverCardType.CIRCLE -> false
        else -> true
    }

    override val nestedRecyclerView: RecyclerView
        get() = recyclerView

    /**
     * Only the card at adapter position 0 is affected; if it is not laid out yet or is not a
     * LivePreviewFeedItem, the call does nothing.
     */
    private fun toggleLivePreview(show: Boolean) {
        recyclerView.findViewHolderForAdapterPosition(0).let {
            val relatedLivePreviewItem = it as? LivePreviewFeedItem ?: return
            if (show) {
                relatedLivePreviewItem.requestLivePreview()
            } else {
                relatedLivePreviewItem.removeLivePreview()
            }
        }
    }
}

/*
 * Draws frame and label overlays on top of live feed cards. For each visible child of a
 * RecyclerView backed by a LiveFeedAdapter, it resolves the adapter position and filters by view
 * type and item kind. It then reads the item's video metadata and lets the strategy factory paint
 * it, using the decorations the adapter config enables.
 */
package io.wondrous.sns.feed2

import android.graphics.Canvas
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import io.wondrous.sns.data.model.VideoMetadata
import io.wondrous.sns.data.model.feed.FeedCardDecorationStyle
import io.wondrous.sns.feed2.model.DiscoverUserVideoFeedItem
import io.wondrous.sns.feed2.model.UserFeedItem
import io.wondrous.sns.feed2.model.UserVideoFeedItem
import io.wondrous.sns.ui.decorations.DrawDecorationStrategyFactory
import io.wondrous.sns.ui.decorations.EnabledItemDecorations

open class LiveFeedItemDecoration(
    val factory: DrawDecorationStrategyFactory,
    val supportedTypes: Set<Int> = setOf(0, 1)
) : RecyclerView.ItemDecoration() {

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        val adapter = parent.adapter
        if (adapter is LiveFeedAdapter) {
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                drawDecorByAdapterPosition(
                    parent.getChildAdapterPosition(child),
                    adapter,
                    child,
                    canvas
                )
            }
        }
    }

    fun drawDecorByAdapterPosition(
        position: Int,
        dataAdapter: LiveFeedAdapter,
        child: View,
        canvas: Canvas
    ) {
        val config = dataAdapter.config
        // Children being removed or animated can report NO_POSITION. Positions at or past
        // itemCount are skipped so getItem stays in range. With a hidden count of 1 and 10
        // underlying items, itemCount is 9.
        if (position == RecyclerView.NO_POSITION) return
        if (position >= dataAdapter.itemCount) return
        val viewType = dataAdapter.getItemViewType(position)
        if (viewType !in supportedTypes) return
        val item = dataAdapter.getItem(position) ?: return
        // Only the three user item kinds supply metadata. Any other item leaves it null, and
        // nothing is drawn.
        val metadata: VideoMetadata? = when (item) {
            is UserFeedItem -> item.metadata
            is UserVideoFeedItem -> item.metadata
            is DiscoverUserVideoFeedItem -> item.metadata
            else -> null
        }
        if (metadata != null) {
            // With the pill style only cards that have a guest are decorated
            if (config.feedCardDecorationStyle != FeedCardDecorationStyle.PILL || metadata.guestVideoMetadata != null) {
                // The last flag is true exactly when the stream has guest metadata.
                val decorations = EnabledItemDecorations(
                    config.isNextDateDecorationEnabled,
                    config.isBlindDateDecorationEnabled,
                    config.isFeaturedDecorationEnabled,
                    config.isVsIconEnabled,
                    config.isNextGuestDecorationEnabled,
                    metadata.guestVideoMetadata != null
                )
                // The frame is drawn first, so the label paints over it.
                factory.createFeedStrategy(decorations, metadata).let {
                    it.drawFrame(child, canvas)
                    it.drawLabel(child, canvas)
                }
            }
        }
    }
}

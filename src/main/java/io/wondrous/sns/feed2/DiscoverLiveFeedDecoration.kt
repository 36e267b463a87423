/*
 * Draws frame and label decorations over discover cards after the RecyclerView draws its children,
 * and draws nothing when the configured decoration style is PILL. For each visible child it finds
 * the adapter position, keeps only the layout-id view types in supportedTypes and only
 * DiscoverUserVideoFeedItem items, then builds the enabled decorations from config flags and the
 * item's metadata. A strategy from the factory does the actual drawing, first the frame and then
 * the label.
 */
package io.wondrous.sns.feed2

import android.graphics.Canvas

import androidx.core.view.forEach
import androidx.recyclerview.widget.RecyclerView

import io.wondrous.sns.data.model.feed.FeedCardDecorationStyle
import io.wondrous.sns.feed2.model.DiscoverUserVideoFeedItem
import io.wondrous.sns.ui.decorations.DrawDecorationStrategyFactory
import io.wondrous.sns.ui.decorations.EnabledItemDecorations

import sns.core.R

class DiscoverLiveFeedDecoration(
    val drawDecorationStrategyFactory: DrawDecorationStrategyFactory,
    val config: LiveFeedViewHolderConfig,
    val supportedTypes: Set<Int> = setOf(
        R.layout.sns_live_feed_item_discover_medium_square,
        R.layout.sns_live_feed_item,
        R.layout.sns_live_feed_item_discover_medium_portrait,
        R.layout.sns_live_feed_item_discover_large_portrait
    )
) : RecyclerView.ItemDecoration() {

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        val feedCardDecorationStyle = config.feedCardDecorationStyle
        if (feedCardDecorationStyle == FeedCardDecorationStyle.PILL) {
            return
        }

        // The list is read from this adapter's helper, so any other adapter type gets no
        // decoration.
        val adapter = parent.adapter as? DiscoverItemAdapter ?: return

        parent.forEach { view ->
            val position = parent.getChildAdapterPosition(view)
            // itemCount includes the view-all slot, so that position passes this check; the type
            // check below drops it before the list read, which would otherwise be out of range.
            if (position == RecyclerView.NO_POSITION || position >= adapter.itemCount) return@forEach

            val type = adapter.getItemViewType(position)
            if (type !in supportedTypes) return@forEach

            val discoverFeedItem = adapter.mHelper.currentList[position]
            if (discoverFeedItem !is DiscoverUserVideoFeedItem) return@forEach

            val metadata = discoverFeedItem.metadata

            val enabledDecorations = EnabledItemDecorations(
                config.isNextDateDecorationEnabled,
                config.isBlindDateDecorationEnabled,
                config.isFeaturedDecorationEnabled,
                config.isVsIconEnabled,
                config.isNextGuestDecorationEnabled,
                metadata.guestVideoMetadata != null
            )

            val drawDecorationStrategy = drawDecorationStrategyFactory.createFeedStrategy(enabledDecorations, metadata)

            with(drawDecorationStrategy) {
                // The frame is drawn before the label, so the label appears on top.
                drawFrame(view, canvas)
                drawLabel(view, canvas)
            }
        }
    }
}

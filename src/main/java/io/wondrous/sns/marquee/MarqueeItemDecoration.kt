/*
 * Draws frames and labels over marquee tiles in a RecyclerView, choosing a draw strategy for each
 * tile from its video metadata and the enabled decoration flags. onDrawOver unwraps a
 * RecyclerMergeAdapter to its data adapter, walks the attached children, and for each child whose
 * view type is in supportedTypes asks dataProvider for metadata before picking and applying a
 * strategy. Strategies come from the factory's shared map, so later draws reuse the same instance
 * for each key.
 */
package io.wondrous.sns.marquee

import android.graphics.Canvas

import androidx.recyclerview.widget.RecyclerView

import com.meetme.util.android.recyclerview.merge.RecyclerMergeAdapter

import io.wondrous.sns.data.model.VideoMetadata
import io.wondrous.sns.ui.decorations.DrawDecorationStrategy
import io.wondrous.sns.ui.decorations.DrawDecorationStrategyFactory
import io.wondrous.sns.ui.decorations.EnabledItemDecorations
import io.wondrous.sns.ui.decorations.MarqueeBlindDateFrameDrawStrategy
import io.wondrous.sns.ui.decorations.MarqueeNextDateFrameDrawStrategy
import io.wondrous.sns.ui.decorations.MarqueeNextGuestFrameDrawStrategy
import io.wondrous.sns.ui.decorations.NoDecorStrategy

import kotlin.jvm.JvmOverloads

import sns.core.R

class MarqueeItemDecoration @JvmOverloads constructor(
    val factory: DrawDecorationStrategyFactory,
    var enabledDecorations: EnabledItemDecorations,
    val dataProvider: ItemDataProvider,
    val supportedTypes: Set<Int> = setOf(R.layout.sns_live_marquee_tile, R.layout.sns_nearby_marquee_tile)
) : RecyclerView.ItemDecoration() {
    /**
     * Runs after the children are drawn, so frames and labels appear on top of the tile content.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        var adapter = parent.adapter
        // Positions are then checked against the data adapter's own itemCount, so children at or
        // past that count are never decorated.
        if (adapter != null && adapter is RecyclerMergeAdapter) {
            adapter = adapter.mDataAdapter
        }
        if (adapter != null) {
            val count = parent.childCount
            for (i in 0 until count) {
                val child = parent.getChildAt(i)
                val position = parent.getChildAdapterPosition(child)
                // NO_POSITION is returned for children with no valid adapter position, such as
                // ones being removed.
                if (position != RecyclerView.NO_POSITION && position < adapter.itemCount) {
                    val type = adapter.getItemViewType(position)
                    if (type in supportedTypes) {
                        // A null result, for example from an empty placeholder slot, leaves that
                        // tile undecorated.
                        val metadata = dataProvider.provideMetadata(position) ?: continue
                        val strategy = getStrategy(enabledDecorations, factory, metadata)
                        strategy.drawFrame(child, c)
                        strategy.drawLabel(child, c)
                    }
                }
            }
        }
    }

    private fun getStrategy(
        decorations: EnabledItemDecorations,
        factory: DrawDecorationStrategyFactory,
        vm: VideoMetadata
    ): DrawDecorationStrategy {
        val context = factory.context
        // Strategies are created once per decoration type and cached in the factory
        val strategies = factory.strategiesMap
        // The first matching branch wins: a video that has both blind date mode and a next date
        // game, with both flags enabled, gets the blind date strategy. When nothing matches, a
        // no-decoration strategy is returned.
        return when {
            decorations.isBlindDateEnabled && vm.isBlindDateModeActivated ->
                strategies.getOrPut(5) { MarqueeBlindDateFrameDrawStrategy(context) }
            decorations.isNextDateEnabled && vm.isNextDateGame ->
                strategies.getOrPut(6) { MarqueeNextDateFrameDrawStrategy(context) }
            decorations.isNextGuestEnabled && vm.isNextGuest ->
                strategies.getOrPut(10) { MarqueeNextGuestFrameDrawStrategy(context) }
            else ->
                strategies.getOrPut(0) { NoDecorStrategy() }
        }
    }
}

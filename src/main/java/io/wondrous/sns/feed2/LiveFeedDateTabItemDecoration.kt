/*
 * Draws feed decorations over visible items, even when the feed adapter sits inside a merge
 * adapter with other sections. It finds the feed adapter and counts how many items come before it.
 * Each child's position is then shifted into the feed adapter's own numbering and handed to the
 * base class drawing routine.
 */
package io.wondrous.sns.feed2

import android.graphics.Canvas
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.meetme.util.android.recyclerview.merge.RecyclerMergeAdapter

import io.wondrous.sns.ui.decorations.DrawDecorationStrategyFactory

class LiveFeedDateTabItemDecoration(strategyFactory: DrawDecorationStrategyFactory) : LiveFeedItemDecoration(strategyFactory) {

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        var adapter: RecyclerView.Adapter<*>? = parent.adapter
        val mergeAdapter = adapter as? RecyclerMergeAdapter
        // Uses the merge adapter's data adapter when one exists; otherwise keeps the
        // RecyclerView's own adapter.
        adapter = mergeAdapter?.mDataAdapter ?: adapter
        (adapter as? LiveFeedAdapter)?.let { liveFeedAdapter ->
            var offset = 0
            // The offset is the total item count of active adapters ahead of the data adapter. For
            // example, a 2-item header before the feed makes global position 5 become feed
            // position 3.
            mergeAdapter?.let { mergeAdapter ->
                val adapterPair = mergeAdapter.mItems
                val adapters = adapterPair.activeItems as List<RecyclerView.Adapter<*>>
                for (adapter in adapters) {
                    if (adapter == adapterPair.mMergeAdapter.mDataAdapter) {
                        break
                    }
                    offset += adapter.itemCount
                }
            }
            for (index in 0 until parent.childCount) {
                val view = parent.getChildAt(index)
                val adapterPosition = parent.getChildAdapterPosition(view)
                val finalPosition = if (adapterPosition != RecyclerView.NO_POSITION) {
                    val adapterOffset = adapterPosition - offset
                    // Children before the feed section, such as header items, get a negative
                    // result and are passed on as NO_POSITION.
                    if (adapterOffset < 0) RecyclerView.NO_POSITION else adapterOffset
                } else adapterPosition
                drawDecorByAdapterPosition(finalPosition, liveFeedAdapter, view, c)
            }
        }
    }
}

/*
 * Chooses which visible row of a vertical RecyclerView plays a live preview, and switches previews
 * once scrolling settles. The scroll listener and the one-shot InitialLayoutListener both call
 * startLivePreviewInRecyclerView. That method picks a start position through the pluggable check,
 * then takes the first LivePreviewFeedItem from there that supports preview. The previous
 * activePreview is removed before the new one is requested, and nothing runs while enabled is
 * false.
 */
package io.wondrous.sns.livepreview.feed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class DefaultLivePreviewAutoLoadHelper : LivePreviewAutoLoadHelper {

    override var enabled = false
    var activePreview: LivePreviewFeedItem? = null
    /**
     * With this default, every check fails and the start position becomes -1, so no preview ever
     * starts until a real check is assigned.
     */
    var checkLoadPreviewAvailableForHolder: (holderPosition: Int, recyclerView: RecyclerView, reversed: Boolean) -> Boolean =
        { _, _, _ -> false }

    @JvmField val discoverScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Previews change only when scrolling stops, and never for a list whose content fits
            // without scrolling; loadInitial covers that case.
            if ((!recyclerView.canScrollVertically(1) && !recyclerView.canScrollVertically(-1)) ||
                newState != RecyclerView.SCROLL_STATE_IDLE
            ) {
                return
            }
            startLivePreviewInRecyclerView(recyclerView)
        }
    }

    override fun getDiscoverScrollListener(): RecyclerView.OnScrollListener {
        return discoverScrollListener
    }

    /**
     * Starts a preview after the next layout pass of [recyclerView], when the new items are on
     * screen. Nothing happens while disabled or without a list.
     */
    fun loadInitial(recyclerView: RecyclerView?) {
        if (!enabled || recyclerView == null) return
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(InitialLayoutListener(this, recyclerView))
    }

    fun startLivePreviewInRecyclerView(recyclerView: RecyclerView) {
        if (!enabled) return

        var nextPreview: LivePreviewFeedItem? = null
        recyclerView.layoutManager.let { it as? LinearLayoutManager }?.let { layoutManager ->
            var firstVisiblePos = layoutManager.findFirstVisibleItemPosition()

            // Fallback order: first visible (reversed true), then first completely visible
            // (false), then last visible (true). If all three fail, the position becomes -1.
            if (!checkLoadPreviewAvailableForHolder(firstVisiblePos, recyclerView, true)) {
                firstVisiblePos = layoutManager.findFirstCompletelyVisibleItemPosition()

                if (!checkLoadPreviewAvailableForHolder(firstVisiblePos, recyclerView, false)) {
                    firstVisiblePos = layoutManager.findLastVisibleItemPosition()

                    if (!checkLoadPreviewAvailableForHolder(firstVisiblePos, recyclerView, true)) {
                        firstVisiblePos = -1
                    }
                }
            }
            val lastVisiblePos = layoutManager.findLastVisibleItemPosition()

            // The layout manager also reports -1 when there are no items, so an empty list leaves
            // the current preview untouched.
            if (firstVisiblePos == -1 || firstVisiblePos > lastVisiblePos) {
                return@let
            }
            for (currentPos in firstVisiblePos..lastVisiblePos) {
                // Rows whose holder is not a LivePreviewFeedItem, or is not laid out yet (null),
                // are skipped.
                val feedItem = recyclerView.findViewHolderForAdapterPosition(currentPos) as? LivePreviewFeedItem ?: continue
                if (feedItem.supportsLivePreview()) {
                    nextPreview = feedItem
                    break
                }
            }
        }
        val nextLivePreviewView = nextPreview
        // Finding the same holder again does not restart it, and finding none keeps the current
        // preview playing.
        if (nextLivePreviewView != null && activePreview != nextLivePreviewView) {
            activePreview?.removeLivePreview()
            activePreview = nextLivePreviewView
            activePreview?.requestLivePreview()
        }
    }
}

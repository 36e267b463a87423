/*
 * Narrows the parent feed adapter by skipping a leading run of items: hiddenItemCount shrinks the
 * reported size and offsets every item lookup.
 */
package io.wondrous.sns.feed2

import android.view.LayoutInflater

import io.wondrous.sns.feed2.model.LiveFeedItem

class LiveFeedForYouAdapter @JvmOverloads constructor(
    layoutInflater: LayoutInflater,
    viewHolderFactory: LiveFeedViewHolder.Factory,
    config: LiveFeedViewHolderConfig = LiveFeedViewHolderDefaultConfig()
) : LiveFeedAdapter(layoutInflater, viewHolderFactory, config) {

    var hiddenItemCount: Int = 0

    override fun getItemCount(): Int {
        return (super.getItemCount() - hiddenItemCount).coerceAtLeast(0)
    }

    public override fun getItem(position: Int): LiveFeedItem? {
        // With hiddenItemCount 1, position 0 returns underlying item 1.
        return super.getItem(position + hiddenItemCount)
    }
}

/*
 * Shows the title of a discover feed section header. It implements the live preview contract but
 * reports that it has no preview support. It forwards preview requests and removals to a delegate.
 */
package io.wondrous.sns.feed2

import android.view.View
import android.widget.TextView
import io.wondrous.sns.feed2.model.DiscoverFeedHeaderFeedItem
import io.wondrous.sns.feed2.model.LiveFeedItem
import io.wondrous.sns.livepreview.feed.LivePreviewFeedItem
import io.wondrous.sns.livepreview.feed.LivePreviewFeedItemDelegate
import sns.core.R

internal class DiscoverFeedHeaderLiveFeedViewHolder(view: View) : LiveFeedViewHolder(view), LivePreviewFeedItem {
    private val delegate = LivePreviewFeedItemDelegate()
    val titleView: TextView = view.findViewById(R.id.title)

    override fun bind(item: LiveFeedItem?, picassoTag: Int, config: LiveFeedViewHolderConfig) {
        // This is an unchecked cast: a null item or an item of another type throws here, so this
        // holder may be bound only to DiscoverFeedHeaderFeedItem.
        val discoverFeedHeaderFeedItem = item as DiscoverFeedHeaderFeedItem
        titleView.text = discoverFeedHeaderFeedItem.title
    }

    override fun requestLivePreview() = delegate.requestLivePreview()

    override fun removeLivePreview() = delegate.removeLivePreview()

    /**
     * Returns false even though requests are still forwarded to the delegate.
     */
    override fun supportsLivePreview() = false
}

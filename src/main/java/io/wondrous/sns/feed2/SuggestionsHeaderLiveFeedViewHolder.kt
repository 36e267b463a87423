/*
 * Feed row holder for a suggestions header; binding does nothing, so the row shows only its
 * inflated view.
 */
package io.wondrous.sns.feed2

import android.view.View
import io.wondrous.sns.feed2.model.LiveFeedItem

class SuggestionsHeaderLiveFeedViewHolder(view: View) : LiveFeedViewHolder(view) {

    override fun bind(item: LiveFeedItem?, position: Int, config: LiveFeedViewHolderConfig) {
        // no-op
    }
}

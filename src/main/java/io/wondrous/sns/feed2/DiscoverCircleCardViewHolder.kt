/*
 * Extends the default discover card with its own live preview container and a top-spot frame.
 * Binding runs the default discover binding first. It then reads metadata from user, user video or
 * discover user video items and shows the top-spot frame only when that user leads the trending
 * contest and the config enables the decorator. Both bind and the preview container are final, so
 * subclasses keep this behaviour.
 */
package io.wondrous.sns.feed2

import android.view.View
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.discover.DiscoverCardType
import io.wondrous.sns.feed2.model.DiscoverUserVideoFeedItem
import io.wondrous.sns.feed2.model.LiveFeedItem
import io.wondrous.sns.feed2.model.UserFeedItem
import io.wondrous.sns.feed2.model.UserVideoFeedItem
import io.wondrous.sns.util.extensions.setVisible
import sns.core.R

open class DiscoverCircleCardViewHolder(
    view: View,
    imageLoader: SnsImageLoader,
    listener: Listener,
    cardType: DiscoverCardType,
) : DiscoverDefaultCardViewHolder(view, imageLoader, listener, cardType) {

    val container: FrameLayout = view.findViewById(R.id.sns_live_preview_container)

    @CallSuper
    final override fun bind(item: LiveFeedItem?, picassoTag: Int, config: LiveFeedViewHolderConfig) {
        super.bind(item, picassoTag, config)
        // Any other item type, and null, yields no metadata, so the top-spot frame keeps its
        // previous visibility.
        val metadata = when (item) {
            is UserFeedItem -> item.metadata
            is UserVideoFeedItem -> item.metadata
            is DiscoverUserVideoFeedItem -> item.metadata
            else -> null
        }
        metadata?.let {
            // Example: leader true with the decorator disabled gives false, so the frame is set
            // not visible.
            val isTopSpot = metadata.isTrendingContestLeader && config.isTopSpotDecoratorEnabled
            topSpotFrameDecoration?.setVisible(isTopSpot)
        }
    }

    final override fun livePreviewContainerView(): View = container
}

/*
 * Adds Discover-specific visibility rules to the default live card bind for medium cards. After
 * the parent bind, a visible feature pill marks the card as decorated and hides both the viewer
 * count and the distance. Otherwise isDecorationShown switches the decoration placeholder and the
 * name in opposite directions, and distance takes priority over the viewer count. Finally, the
 * following badge is hidden unless the config enables it for this card's type.
 */
package io.wondrous.sns.feed2

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.discover.DiscoverCardType
import io.wondrous.sns.feed2.model.DiscoverUserVideoFeedItem
import io.wondrous.sns.feed2.model.LiveFeedItem
import io.wondrous.sns.util.extensions.orFalse
import sns.core.R

class DiscoverMediumCardViewHolder(
    view: View,
    imageLoader: SnsImageLoader,
    listener: LiveFeedViewHolder.Listener,
    private val cardType: DiscoverCardType
) : DefaultLiveFeedViewHolder(view, imageLoader, listener) {

    /**
     * Each of these views may be absent from a given layout, so every access uses a safe call and
     * missing views are skipped.
     */
    private val decorationPlaceHolderView: View? = itemView.findViewById(R.id.decoration_placeholder)
    private val distanceView: View? = itemView.findViewById(R.id.sns_live_distance)
    private val streamViewsView: View? = itemView.findViewById(R.id.sns_stream_views)
    private val nameView: TextView? = itemView.findViewById(R.id.sns_viewer_name)

    override fun bind(item: LiveFeedItem?, position: Int, config: LiveFeedViewHolderConfig) {
        super.bind(item, position, config)

        (item as? DiscoverUserVideoFeedItem)?.let {
            val metadata = it.metadata
            // use the feature pill as ground truth for whether a card is decorated as a customCard/spotlight or not
            val isDecorated = if (featurePill?.isVisible.orFalse()) {
                true
            } else {
                // The placeholder and the name are mutually exclusive: exactly one of them is
                // visible when both views exist.
                decorationPlaceHolderView?.isVisible = isDecorationShown(config, metadata)
                nameView?.isVisible = !isDecorationShown(config, metadata)

                false
            }
            val decorated = isDecorated

            if (decorated) {
                // decorated cards show neither the viewer count nor the distance
                streamViewsView?.isVisible = false
                distanceView?.isVisible = false
            } else {
                val streamViewCount = it.video?.totalViewers ?: 0
                // -1 marks an unknown distance, so the check below fails for it.
                val distance = metadata?.distanceInKm ?: -1f
                val streamViewsViewEnabled = streamViewCount > 0 && streamViewsView?.isEnabled == true
                // A view's enabled state acts as a switch for the layout. For example, with
                // distance 2.5 and category "nearby", distance shows and viewers hide even with
                // 120 viewers; with no distance and 120 viewers, the viewer count shows. Spotlight
                // categories never show distance.
                val distanceViewEnabled = distance > -1f && distanceView?.isEnabled == true &&
                        it.category !in listOf("spotlights", "trending_spotlights")
                distanceView?.isVisible = distanceViewEnabled
                streamViewsView?.isVisible = !distanceViewEnabled && streamViewsViewEnabled
            }
        }

        // Hide the following badge for card types that don't support it
        if (cardType !in config.discoverFollowingBadgeEnabledByCardType) {
            followingBadgeView?.isVisible = false
        }
    }
}

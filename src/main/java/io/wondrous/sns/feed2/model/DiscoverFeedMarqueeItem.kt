/*
 * A marquee discover row that holds the card's display settings and its video items. It adds
 * isBottomSpaceVisible, which is false by default. It overrides the base's cardType, source and
 * videoItems and passes every value up to DiscoverFeedDecorationItem. Equality and hash use all
 * eight fields, including the whole videoItems list.
 */
package io.wondrous.sns.feed2.model

import io.wondrous.sns.data.model.discover.DiscoverCardType
import io.wondrous.sns.data.model.discover.DiscoverViewAllVisibility

class DiscoverFeedMarqueeItem(
    override val cardType: DiscoverCardType,
    val fullscreenCardType: DiscoverCardType,
    val title: String,
    val showTitle: Boolean,
    override val source: String,
    val viewAllVisibility: DiscoverViewAllVisibility,
    override val videoItems: List<DiscoverFeedItem>,
    val isBottomSpaceVisible: Boolean = false
) : DiscoverFeedDecorationItem(cardType, fullscreenCardType, title, showTitle, source, viewAllVisibility, videoItems) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another marquee can match, so a multi-row item with the same values is never equal.
        if (other !is DiscoverFeedMarqueeItem) return false

        if (cardType != other.cardType) return false
        if (fullscreenCardType != other.fullscreenCardType) return false
        if (title != other.title) return false
        if (showTitle != other.showTitle) return false
        if (source != other.source) return false
        if (viewAllVisibility != other.viewAllVisibility) return false
        // Lists compare in order, element by element, through each item's equals.
        if (videoItems != other.videoItems) return false
        // Toggling only the bottom-space flag makes an otherwise identical marquee unequal to the
        // old one.
        if (isBottomSpaceVisible != other.isBottomSpaceVisible) return false

        return true
    }

    /**
     * Each step multiplies the running result by 31 before adding the next field's hash. Int
     * overflow wraps silently rather than failing.
     */
    override fun hashCode(): Int {
        var result = cardType.hashCode()
        result = 31 * result + fullscreenCardType.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + showTitle.hashCode()
        result = 31 * result + source.hashCode()
        result = 31 * result + viewAllVisibility.hashCode()
        result = 31 * result + videoItems.hashCode()
        // A Boolean hashes to 1231 when true and 1237 when false, so this flag changes the final
        // sum by 6.
        result = 31 * result + isBottomSpaceVisible.hashCode()
        return result
    }

    override fun toString(): String {
        return "DiscoverFeedMarqueeItem(cardType=$cardType, fullscreenCardType=$fullscreenCardType, title=$title, showTitle=$showTitle, source=$source, viewAllVisibility=$viewAllVisibility, videoItems=$videoItems, isBottomSpaceVisible=$isBottomSpaceVisible)"
    }
}

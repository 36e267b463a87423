/*
 * A multi-row discover row with the same fields as the marquee row minus isBottomSpaceVisible. All
 * values pass unchanged to DiscoverFeedDecorationItem. Equality and hash cover all seven fields in
 * declaration order.
 */
package io.wondrous.sns.feed2.model

import io.wondrous.sns.data.model.discover.DiscoverCardType
import io.wondrous.sns.data.model.discover.DiscoverViewAllVisibility

class DiscoverFeedMultiRowItem(
    override val cardType: DiscoverCardType,
    val fullscreenCardType: DiscoverCardType,
    val title: String,
    val showTitle: Boolean,
    override val source: String,
    val viewAllVisibility: DiscoverViewAllVisibility,
    override val videoItems: List<DiscoverFeedItem>
) :
    DiscoverFeedDecorationItem(cardType, fullscreenCardType, title, showTitle, source, viewAllVisibility, videoItems) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The check is on the exact class, so a marquee with identical values never counts as
        // equal.
        if (other !is DiscoverFeedMultiRowItem) return false

        if (cardType != other.cardType) return false
        if (fullscreenCardType != other.fullscreenCardType) return false
        if (title != other.title) return false
        if (showTitle != other.showTitle) return false
        if (source != other.source) return false
        if (viewAllVisibility != other.viewAllVisibility) return false
        // The lists must hold equal items in the same order. Two empty lists are equal.
        if (videoItems != other.videoItems) return false

        return true
    }

    /**
     * For two fields a and b this gives 31 * a + b. Here seven hashes fold left to right, and
     * overflow wraps.
     */
    override fun hashCode(): Int {
        var result = cardType.hashCode()
        result = 31 * result + fullscreenCardType.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + showTitle.hashCode()
        result = 31 * result + source.hashCode()
        result = 31 * result + viewAllVisibility.hashCode()
        result = 31 * result + videoItems.hashCode()
        return result
    }

    override fun toString(): String {
        return "DiscoverFeedMultiRowItem(cardType=$cardType, fullscreenCardType=$fullscreenCardType, title=$title, showTitle=$showTitle, source=$source, viewAllVisibility=$viewAllVisibility, videoItems=$videoItems)"
    }
}

/*
 * Wraps one video and its metadata as a discover feed card with optional category, layout type and
 * card type. Equality and hashing are value-based over all five fields. The battle helpers in
 * LiveFeedItem.kt build one of these for each side of a battle.
 */
package io.wondrous.sns.feed2.model

import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.VideoMetadata
import io.wondrous.sns.data.model.discover.DiscoverCardType
import io.wondrous.sns.data.model.discover.DiscoverLayoutType

class DiscoverUserVideoFeedItem(
    @JvmField val video: SnsVideo,
    @JvmField val metadata: VideoMetadata,
    @JvmField val category: String? = null,
    @JvmField val layoutType: DiscoverLayoutType? = null,
    @JvmField val cardType: DiscoverCardType? = null
) : DiscoverFeedItem() {

    /**
     * Two cards are equal only when video, metadata, category, layout type and card type all
     * match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiscoverUserVideoFeedItem) return false

        if (video != other.video) return false
        if (metadata != other.metadata) return false
        if (category != other.category) return false
        if (layoutType != other.layoutType) return false
        if (cardType != other.cardType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = video.hashCode()
        result = 31 * result + metadata.hashCode()
        // Optional fields hash to 0 when null.
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + (layoutType?.hashCode() ?: 0)
        result = 31 * result + (cardType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DiscoverUserVideoFeedItem(video=$video, metadata=$metadata, category=$category, layoutType=$layoutType, cardType=$cardType)"
    }
}

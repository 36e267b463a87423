/*
 * Carries one stories row for the discover feed: an optional title and its visibility flag, a
 * source, a paging cursor, the creator list, a bottom-spacing flag and a correlation id. Equality
 * and hashing cover all seven fields, so two rows built from the same data compare equal,
 * including list contents.
 */
package io.wondrous.sns.feed2.model

class DiscoverFeedStoriesMarqueeItem(
    @JvmField val title: String?,
    @JvmField val showTitle: Boolean = true,
    @JvmField val source: String? = null,
    @JvmField val nextCursor: String? = null,
    @JvmField val storyCreatorItems: List<DiscoverStoryItem>,
    @JvmField val isBottomSpaceVisible: Boolean = false,
    @JvmField val correlationId: String? = null
) : LiveFeedItem() {

    /**
     * Equal only to another instance of this class whose seven fields all match; the list check
     * compares elements using DiscoverStoryItem's data-class equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiscoverFeedStoriesMarqueeItem) return false

        if (title != other.title) return false
        if (showTitle != other.showTitle) return false
        if (source != other.source) return false
        if (nextCursor != other.nextCursor) return false
        if (storyCreatorItems != other.storyCreatorItems) return false
        if (isBottomSpaceVisible != other.isBottomSpaceVisible) return false
        if (correlationId != other.correlationId) return false
        return true
    }

    override fun hashCode(): Int {
        // Nullable fields use Kotlin's nullable hashCode, so a null title, source, cursor or id
        // contributes 0.
        var result = title.hashCode()
        result = 31 * result + showTitle.hashCode()
        result = 31 * result + source.hashCode()
        result = 31 * result + nextCursor.hashCode()
        result = 31 * result + storyCreatorItems.hashCode()
        result = 31 * result + isBottomSpaceVisible.hashCode()
        result = 31 * result + correlationId.hashCode()
        return result
    }

    override fun toString(): String {
        return "DiscoverFeedStoriesMarqueeItem(title=$title, showTitle=$showTitle, source=$source, nextCursor=$nextCursor, storyCreatorItems=$storyCreatorItems, isBottomSpaceVisible=$isBottomSpaceVisible, correlationId=$correlationId)"
    }
}

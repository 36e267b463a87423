/*
 * Feed item for a section header holding a title and a source. Two headers are equal exactly when
 * both strings match, and the hash is 31 * title hash + source hash.
 */
package io.wondrous.sns.feed2.model

class DiscoverFeedHeaderFeedItem(
    val title: String,
    val source: String
) : LiveFeedItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiscoverFeedHeaderFeedItem) return false

        if (title != other.title) return false
        if (source != other.source) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + source.hashCode()
        return result
    }

    override fun toString(): String {
        return "DiscoverFeedHeaderFeedItem(title=$title, source=$source)"
    }
}

/*
 * One story creator in a stories row: user id, optional name and picture, and status flags; a data
 * class, so equality covers every field.
 */
package io.wondrous.sns.feed2.model

data class DiscoverStoryItem(
    @JvmField val firstName: String?,
    @JvmField val userId: String,
    @JvmField val profilePicSquare: String? = null,
    @JvmField val hasUnSeenStories: Boolean,
    @JvmField val hasStories: Boolean = true,
    @JvmField val hasFailedUploads: Boolean = false,
    @JvmField val hasInProcessUploads: Boolean = false,
    @JvmField val isCurrentUser: Boolean = false
) : LiveFeedItem()

/*
 * Feed entry for one story creator, carrying the creator's name, picture and unseen-stories flag.
 */
package io.wondrous.sns.data.model.feed.stories

import io.wondrous.sns.data.model.feed.FeedContentItem

data class StoryCreatorItem(
    val firstName: String,
    val userId: String,
    val profilePicSquare: String?,
    val hasUnSeenStories: Boolean,
) : FeedContentItem()

/*
 * Callback for a tap on a story bubble's profile picture.
 */
package io.wondrous.sns.feed2.stories

import io.wondrous.sns.feed2.model.DiscoverStoryItem

interface ViewHolderListener {
    fun onProfileImageClicked(item: DiscoverStoryItem, position: Int, currentListProvider: () -> List<DiscoverStoryItem>?)
}

package io.wondrous.sns.feed2.stories

/**
 * copy() shares these mutable map instances between the copies.
 */
data class StoriesMarqueeDynamicState(
    val storyCreatorViewState: MutableMap<String, Boolean> = mutableMapOf(),
    // Holds flags indicating whether a story creator has stories or not
    val storyCreatorHasStories: MutableMap<String, Boolean> = mutableMapOf(),
    var hasInProgressUploads: Boolean = false,
    var hasUnseenStoriesLocal: Boolean = false
)

/*
 * Callback for requests to start creating a new story.
 */
package io.wondrous.sns.feed2.stories

interface StoriesListener {
    fun onCreateStoryClicked()
}

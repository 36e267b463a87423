/*
 * Declares storage of stories in lists keyed by StoryListId, plus single stories stored and
 * fetched by numeric id.
 */
package com.rensavik.android.domain.discover.stories

import com.rensavik.android.models.net.response.Story

interface StoriesRepository {
    fun addStoriesToList(listId: StoryListId, stories: List<Story>)
    fun getStoriesInList(listId: StoryListId): List<Story>
    fun clearStoriesList(listId: StoryListId)

    fun storeStory(story: Story)
    /**
     * The result is nullable, so callers must handle a missing story.
     */
    fun getStory(storyId: Long): Story?
}

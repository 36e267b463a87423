package com.rensavik.android.discover.stories.index

import com.rensavik.android.domain.discover.stories.StoryListId
import com.rensavik.android.models.net.response.Story

/**
 * Callbacks from the stories list UI, also giving access to the currently selected story list
 */
interface StoriesListListener {

    val currentStoryListId: StoryListId?

    fun onStoryListIdSelected(storyListId: StoryListId)

    /**
     * Like and share take an onFail callback that the implementation runs when the action cannot
     * be completed.
     */
    fun onStoryLikeClick(story: Story, onFail: () -> Unit)

    fun onStoryShareClick(story: Story, onFail: () -> Unit)

    fun onStoryClick(story: Story)

    fun onStoryLikesListClick(story: Story)

}

package com.rensavik.android.domain.discover.stories

import io.mironov.smuggler.AutoParcelable

sealed class StoryListId : AutoParcelable {
    object TopStories : StoryListId()

    object LatestStories : StoryListId()

    /**
     * Id and slug keys are different types, so they never compare equal, even for one story.
     */
    data class SingleStory(val storyId: Long) : StoryListId()

    data class SingleStorySlug(val storySlug: String) : StoryListId()
}

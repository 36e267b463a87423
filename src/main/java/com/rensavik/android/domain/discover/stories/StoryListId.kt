/*
 * Sealed Parcelable keys that select a stored story list: top or latest stories, or one story by
 * numeric id or slug.
 */
package com.rensavik.android.domain.discover.stories

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class StoryListId : Parcelable {
    @Parcelize
    object TopStories : StoryListId()

    @Parcelize

    object LatestStories : StoryListId()

    @Parcelize
    data class SingleStory(val storyId: Long) : StoryListId()

    @Parcelize

    data class SingleStorySlug(val storySlug: String) : StoryListId()
}

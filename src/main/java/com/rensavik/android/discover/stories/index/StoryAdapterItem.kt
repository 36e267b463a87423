/*
 * Row types of the stories list: a single search row, a single header row, and one row per story.
 */
package com.rensavik.android.discover.stories.index

import com.rensavik.android.models.net.response.Story

sealed class StoryAdapterItem {
    object StoriesSearchItem : StoryAdapterItem()

    object StoriesHeaderItem : StoryAdapterItem()

    data class StoryItem(val story: Story) : StoryAdapterItem()
}

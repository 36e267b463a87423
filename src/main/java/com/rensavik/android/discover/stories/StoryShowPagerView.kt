/*
 * Lists what the story pager presenter needs from its screen: appending pages of IDs, reporting
 * load failures with retry and cancel actions, setting the current story, share availability and
 * paging sizes.
 */
package com.rensavik.android.discover.stories

import com.rensavik.android.models.local.ShareObject

interface StoryShowPagerView {
    fun addStoryIds(storyIds: List<Long>)
    fun onStoryIdsLoadFailure(retryCallback: () -> Unit, cancelCallback: () -> Unit)
    val displayedStoriesCount: Int
    val perPage: Int
    fun cancelAndFinish()
    var isShareUrlAvailable: Boolean
    fun setCurrentStoryId(storyId: Long)
    fun onStoryShared(shareable: ShareObject, onFail: () -> Unit)
}

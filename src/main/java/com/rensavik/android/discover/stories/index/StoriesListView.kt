/*
 * Contract the presenter drives. The view supplies counts, page size and a stream of shown-item
 * counts, and receives loaded stories, resets, end-of-list, refresh state, like failures and
 * shares.
 */
package com.rensavik.android.discover.stories.index

import com.rensavik.android.models.local.ShareObject
import com.rensavik.android.models.net.response.Story

import io.reactivex.Observable

interface StoriesListView {
    val displayedStoriesCount: Int
    val emptyListCount: Int

    /**
     * Each value is compared with emptyListCount to choose between loading the first page and
     * loading the next one.
     */
    val pagingObservable: Observable<Int>
    val perPage: Int

    fun onStoriesLoadSuccess(stories: List<Story>)
    fun onListReset()
    fun onReachedEndOfStoriesList()

    fun setRefreshingIndicator(refreshing: Boolean)

    fun onStoryLikeFailure(retryCallback: () -> Unit, cancelCallback: () -> Unit)
    fun shareObject(shareable: ShareObject)

}

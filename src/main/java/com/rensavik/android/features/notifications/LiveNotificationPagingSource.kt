/*
 * Loads live notifications page by page for a pager, using the server's continuation token as the
 * key. It also stores the first item of the newest page through NotificationBellInteractor.
 */
package com.rensavik.android.features.notifications

import kotlinx.coroutines.rx2.await
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.rensavik.android.models.net.response.Activities

class LiveNotificationPagingSource(
    private val interactor: NotificationsInteractor
) : PagingSource<String, Activities.Activity>() {
    /**
     * Returning null makes each refresh start again from the newest page instead of the position
     * last viewed.
     */
    override fun getRefreshKey(state: PagingState<String, Activities.Activity>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Activities.Activity> {
        return try {
            val wrapper = interactor.client.getLiveNotificationsAfterToken(params.key, params.loadSize).await()
            val items = wrapper.activities.map { it.activity }
            // Only a load with no key, meaning the first load or a refresh, supplies an item to
            // store. An empty first page stores nothing.
            val first = if (params.key == null) items.firstOrNull() else null
            if (first != null) {
                NotificationBellInteractor.setFirstNotification(interactor.context, first)
            }
            // A null prevKey means paging only runs forward, and a null next token from the server
            // ends the list.
            LoadResult.Page(
                data = items,
                prevKey = null,
                nextKey = wrapper.pagination.next
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}

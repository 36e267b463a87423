/*
 * Feeds the regular notification list to a pager one token-keyed page at a time. When it fetches
 * the newest page, it passes that page's first activity to NotificationBellInteractor.
 */
package com.rensavik.android.features.notifications

import kotlinx.coroutines.rx2.await
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.rensavik.android.models.net.response.Activities

class NotificationPagingSource(
    private val interactor: NotificationsInteractor
) : PagingSource<String, Activities.Activity>() {
    /**
     * With no refresh key, invalidating the source reloads from the top of the list.
     */
    override fun getRefreshKey(state: PagingState<String, Activities.Activity>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Activities.Activity> {
        return try {
            val wrapper = interactor.client.getNotificationsAfterToken(params.key, params.loadSize).await()
            val items = wrapper.activities.map { it.activity }
            // A keyed load continues past the first page, so it has no newest item to store.
            val first = if (params.key == null) items.firstOrNull() else null
            if (first != null) {
                NotificationBellInteractor.setFirstNotification(interactor.context, first)
            }
            LoadResult.Page(
                data = items,
                prevKey = null,
                nextKey = wrapper.pagination.next
            )
        } catch (e: Exception) {
            // Any exception from the request or its await becomes an error result that the pager
            // reports as its load state.
            LoadResult.Error(e)
        }
    }
}

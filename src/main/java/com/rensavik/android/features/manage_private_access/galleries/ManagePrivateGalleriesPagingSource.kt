/*
 * Loads the private galleries page by page from the client's service for the Paging library, using
 * the page number as the key. load turns each response into a page with its neighbouring keys, or
 * into an error. getRefreshKey picks the page to reload around the position last viewed.
 */
package com.rensavik.android.features.manage_private_access.galleries

import androidx.compose.runtime.internal.StabilityInferred
import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.features.manage_private_access.models.PrivateGalleriesResponseWrapper

@StabilityInferred(parameters = 0)
class ManagePrivateGalleriesPagingSource(val perPage: Int = 10) : PagingSource<Int, PrivateGalleriesResponseWrapper.PrivateGalleriesItemWrapper>() {
    public override fun getRefreshKey(state: PagingState<Int, PrivateGalleriesResponseWrapper.PrivateGalleriesItemWrapper>): Int? {
        // Example: if the page nearest the anchor has prevKey 2, the refresh key is 3. On the
        // first page prevKey is null, so nextKey 2 minus 1 gives 1. With no anchor the key is
        // null, which restarts loading at page 1.
        val result = state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchor)?.nextKey?.minus(1)
        }
        return result
    }

    // Pages are 1-based; an empty page ends the list, and an answer without a body fails the load.
    public override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PrivateGalleriesResponseWrapper.PrivateGalleriesItemWrapper> {
        try {
            val page = params.key ?: 1
            // The request asks for perPage items regardless of params.loadSize. With no client or
            // service the response is null, which yields an empty page with no next key instead of
            // an error.
            val response = SimpleDi.client()?.service?.getPrivateGalleries(page, perPage)
            if (response != null && response.body() == null) {
                return LoadResult.Error<Int, PrivateGalleriesResponseWrapper.PrivateGalleriesItemWrapper>(IllegalStateException("Failed to load page $page"))
            }
            val result = response?.body()?.privateGalleries ?: emptyList()
            val prevKey = if (page == 1) null else page - 1
            // Example: page 3 with items gives keys 2 and 4, while an empty or missing list gives
            // a null next key.
            val nextKey = if (response?.body()?.privateGalleries.isNullOrEmpty()) null else page + 1
            return LoadResult.Page(result, prevKey, nextKey)
        } catch (e: Exception) {
            return LoadResult.Error<Int, PrivateGalleriesResponseWrapper.PrivateGalleriesItemWrapper>(e)
        }
    }
}

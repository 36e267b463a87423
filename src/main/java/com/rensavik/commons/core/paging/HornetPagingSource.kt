/*
 * Adapts the pager's getPage lambda to a PagingSource and keeps the pager's item count so paging
 * can stop at maxItems.
 */
package com.rensavik.commons.core.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlin.coroutines.coroutineContext

internal class HornetPagingSource<Key: Any, Data: Any>(
    private val hornetPager: HornetPager<Key, Data>,
): androidx.paging.PagingSource<Key, Data>() {
    /**
     * Lets Paging accept the same key for consecutive loads without throwing.
     */
    override val keyReuseSupported = true

    /**
     * A null refresh key makes every refresh reload from the first page, which also resets
     * loadCount.
     */
    override fun getRefreshKey(state: PagingState<Key, Data>): Key? = null

    override suspend fun load(params: LoadParams<Key>): LoadResult<Key, Data> {
        if (params.key == null) {
            hornetPager.loadCount = 0
        }
        val page = try {
            hornetPager.getPage(
                params.key,
                hornetPager.perPage,
            )
        } catch (e: Exception) {
            // Exceptions from getPage go to the optional handler and become an Error result rather
            // than being thrown.
            hornetPager.exceptionHandler?.handleException(coroutineContext, e)
            LoadResult.Error(e)
        }
        if (page is LoadResult.Page) {
            val maxItems = hornetPager.maxItems
            hornetPager.loadCount += page.data.size
            // With maxItems 50, loadCount 40 and a 20-item page, the count reaches 60, so the last
            // 10 items are dropped.
            return if (maxItems < Int.MAX_VALUE && hornetPager.loadCount > maxItems) {
                // Trim the overflow and stop paging once maxItems is reached
                page.copy(
                    data = page.data.dropLast(hornetPager.loadCount - maxItems),
                    nextKey = null,
                )
            } else {
                page
            }
        } else {
            return page
        }
    }


}

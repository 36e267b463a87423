/*
 * Wraps a caller-supplied page loader in a Paging 3 Pager whose sources all come from one
 * invalidating factory, so invalidate() makes the flow rebuild from a fresh source.
 */
package com.rensavik.commons.core.paging

import androidx.paging.InvalidatingPagingSourceFactory
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow

class HornetPager<Key: Any, Data: Any>(
    val perPage: Int,
    val maxItems: Int = Int.MAX_VALUE,
    val exceptionHandler: CoroutineExceptionHandler? = null,
    val getPage: suspend (key: Key?, perPage: Int) -> PagingSource.LoadResult<Key, Data>,
) {
    /**
     * Running total of items loaded, updated by each source and reset when a load arrives with a
     * null key.
     */
    var loadCount = 0
    val pagingSourceFactory: InvalidatingPagingSourceFactory<Key, Data> = InvalidatingPagingSourceFactory {
        HornetPagingSource(
            hornetPager = this,
        )
    }

    /**
     * Prefetch is half a page: with perPage 20, the next load starts when 10 items remain.
     */
    val pager: Flow<PagingData<Data>> = Pager(
        config = PagingConfig(
            pageSize = perPage,
            prefetchDistance = perPage / 2,
            enablePlaceholders = false,
        ),
        pagingSourceFactory = { pagingSourceFactory() },
    ).flow

    fun invalidate() = pagingSourceFactory.invalidate()
}

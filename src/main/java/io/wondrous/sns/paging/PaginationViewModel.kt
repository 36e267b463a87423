/*
 * Builds a LiveData of paged lists from a data source factory and exposes the load state of later
 * pages plus a screen state derived from the first load. The factory's listeners feed two LiveData
 * objects, and the content state is recomputed from the initial load state and the current list.
 * With skipInit set, setupPagination must be called before data or contentState is read, because
 * both are lateinit.
 */
package io.wondrous.sns.paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.meetme.util.annotation.Mockable
import io.wondrous.sns.androidx.lifecycle.CompositeLiveData
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.data.ContentState
import io.wondrous.sns.data.NetworkState

@Mockable
abstract class PaginationViewModel<Data : Any, Factory : PaginationDataSource.Factory<String, Data>>(
    val sourceFactory: Factory,
    pageSize: Int = 10,
    initialLoadSize: Int = pageSize * 2,
    prefetchDistance: Int = pageSize,
    skipInit: Boolean = false
) : RxViewModel() {

    lateinit var data: LiveData<PagedList<Data>>
        private set

    val pageLoadState = MutableLiveData<NetworkState>()

    lateinit var contentState: LiveData<ContentState>
        private set

    /**
     * With the defaults, a pageSize of 10 gives an initial load hint of 20 and a prefetch distance
     * of 10.
     */
    init {
        if (!skipInit) {
            setupPagination(pageSize, initialLoadSize, prefetchDistance)
        }
    }

    open fun refresh() {
        // Invalidating the last source makes the data LiveData build a new source and start a
        // fresh initial load.
        sourceFactory.lastSource?.invalidate()
    }

    fun retryLoadPage() {
        sourceFactory.lastSource?.retry()
    }

    fun setupPagination(pageLoadSize: Int, fetchSize: Int, prefetchDistance: Int) {
        val config = PagedList.Config.Builder()
            .setPageSize(pageLoadSize)
            .setInitialLoadSizeHint(fetchSize)
            .setPrefetchDistance(prefetchDistance)
            .setEnablePlaceholders(false)
            .build()
        data = LivePagedListBuilder(sourceFactory, config)
            .build()

        val initialPageStateLiveData = MutableLiveData<NetworkState>()
        // postValue lets the listeners be called from any thread.
        sourceFactory.initialLoadListener = {
            initialPageStateLiveData.postValue(it)
        }
        sourceFactory.pageLoadListener = {
            pageLoadState.postValue(it)
        }
        // Derives the screen state from the initial load state and the loaded pages
        contentState = CompositeLiveData<ContentState> {
            val isEmpty = data.value.isNullOrEmpty()
            when (initialPageStateLiveData.value?.status) {
                null, NetworkState.Status.LOADING -> ContentState.LOADING
                NetworkState.Status.FAILED -> ContentState.ERROR
                // A canceled initial load is shown like a successful one, as empty or as content
                // depending on the list.
                NetworkState.Status.CANCELED,
                NetworkState.Status.SUCCESS -> if (isEmpty) ContentState.EMPTY_DATA else ContentState.CONTENT
            }
        }.apply {
            addSources(true, data, initialPageStateLiveData)
        }
    }
}

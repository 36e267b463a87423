/*
 * Builds a LiveData of PagedList from the factory and wires the factory's load listeners into
 * LiveData. It then merges the list with the initial-load state into contentState for the screen
 * to show.
 */
package io.wondrous.sns

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.androidx.lifecycle.CompositeLiveData

abstract class PaginationViewModel<Data : Any, Factory>(
        val sourceFactory: Factory,
        pageSize: Int = 10,
        initialLoadSize: Int = pageSize * 2,
        prefetchDistance: Int = pageSize
) : RxViewModel()
        where Factory : PaginationDataSource.Factory<String, Data> {

        val pageLoadState = MutableLiveData<NetworkState>()
        val data: LiveData<PagedList<Data>>
        val contentState: CompositeLiveData

        init {
                // With the defaults, pageSize 10 gives an initial load of 20 and prefetching 10
                // items from the end.
                val config = PagedList.Config.Builder()
                        .setPageSize(pageSize)
                        .setInitialLoadSizeHint(initialLoadSize)
                        .setPrefetchDistance(prefetchDistance)
                        .setEnablePlaceholders(false)
                        .build()

                data = LivePagedListBuilder(sourceFactory, config).build()

                val initialLoadState = MutableLiveData<NetworkState>()
                // postValue lets the data source report from a background thread.
                sourceFactory.initialLoadListener = initialLoadState::postValue
                sourceFactory.pageLoadListener = pageLoadState::postValue

                contentState = CompositeLiveData(
                        combine = { _, (pageList, initial) ->
                                when {
                                        // Any non-success initial state, such as LOADING or
                                        // FAILED, is shown as is.
                                        initial?.status != null &&
                                        initial.status != NetworkState.Status.SUCCESS ->
                                                initial

                                        // Initial load succeeded but no PagedList is present yet,
                                        // reported as CANCELED; in every other case contentState
                                        // carries null.
                                        initial?.status == NetworkState.Status.SUCCESS &&
                                        pageList == null ->
                                                NetworkState.CANCELED

                                        else -> null
                                }
                        }
                ).addSources(true, data, initialLoadState)
        }

        fun retryLoadPage() {
                (data.value?.dataSource as? Retryable)?.retry()
        }

        open fun refresh() {
                // Invalidation makes LivePagedListBuilder create a new data source and emit a new
                // PagedList.
                data.value?.dataSource?.invalidate()
        }

        companion object
}

/*
 * Lets paged data sources report a pagination status, and lets the factory expose the latest
 * status and the current source as LiveData. The factory's create() builds each subclass source
 * with a callback that posts statuses to one shared LiveData. That way, sources replaced after
 * invalidation still report to the same stream. It also publishes each new source and clears it
 * once that source is invalidated.
 */
package io.wondrous.sns.data.paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource

abstract class PaginationStatusDataSource<Key : Any, Value : Any>(private val callback: StatusCallback)
    : PageKeyedDataSource<Key, Value>() {

    fun updateStatus(status: PaginationStatus) {
        callback.updateStatus(status)
    }

    interface StatusCallback {
        fun updateStatus(status: PaginationStatus)
    }

    abstract class Factory<Key : Any, Value : Any> : DataSource.Factory<Key, Value>() {
        private val _paginationStatus = MutableLiveData<PaginationStatus>()
        val paginationStatusLiveData: LiveData<PaginationStatus>
            get() = _paginationStatus

        private val activeDataSource = MutableLiveData<DataSource<Key, Value>>()
        val activeDataSourceLiveData: LiveData<DataSource<Key, Value>>
            get() = activeDataSource

        override fun create(): DataSource<Key, Value> {
            val source = create(object : PaginationStatusDataSource.StatusCallback {
                override fun updateStatus(status: PaginationStatus) {
                    // postValue lets sources report from background loading threads; observers may
                    // see only the latest of several quick posts.
                    _paginationStatus.postValue(status)
                }
            })

            // Clear the active source once it is invalidated, unless a newer one already replaced it
            source.addInvalidatedCallback {
                if (activeDataSource.value == source) {
                    activeDataSource.postValue(null)
                }
            }
            activeDataSource.postValue(source)
            return source
        }

        abstract fun create(callback: PaginationStatusDataSource.StatusCallback) : DataSource<Key, Value>
    }
}

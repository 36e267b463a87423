// Stand-in for androidx.paging:paging-rxjava2's RxPagedListBuilder, which no registry serves:
// only the members this project calls. It builds each PagedList with paging-common's
// PagedList.Builder and emits a new list whenever the current DataSource is invalidated.
package androidx.paging

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executor

/**
 * Builds an Observable/Flowable of [PagedList]s from a [DataSource.Factory]: the first list on
 * subscription, and a fresh one (from a new DataSource, starting at the last list's key) each
 * time the DataSource in use is invalidated.
 */
@Suppress("DEPRECATION")
class RxPagedListBuilder<Key : Any, Value : Any>(
    private val dataSourceFactory: DataSource.Factory<Key, Value>,
    private val config: PagedList.Config,
) {
    private var boundaryCallback: PagedList.BoundaryCallback<Value>? = null
    private var fetchScheduler: Scheduler? = null

    /** Told when the list runs out of items at either end (or loads none). */
    fun setBoundaryCallback(boundaryCallback: PagedList.BoundaryCallback<Value>?): RxPagedListBuilder<Key, Value> {
        this.boundaryCallback = boundaryCallback
        return this
    }

    /** Where pages are loaded and lists are built; Schedulers.io() when not set. */
    fun setFetchScheduler(scheduler: Scheduler): RxPagedListBuilder<Key, Value> {
        fetchScheduler = scheduler
        return this
    }

    fun buildObservable(): Observable<PagedList<Value>> {
        val fetch = fetchScheduler ?: Schedulers.io()
        val notify = AndroidSchedulers.mainThread()
        return Observable
            .create(PagingObservableOnSubscribe(dataSourceFactory, config, boundaryCallback, fetch, notify))
            .observeOn(notify)
            .subscribeOn(fetch)
    }

    fun buildFlowable(backpressureStrategy: BackpressureStrategy): Flowable<PagedList<Value>> =
        buildObservable().toFlowable(backpressureStrategy)

    private class PagingObservableOnSubscribe<Key : Any, Value : Any>(
        private val dataSourceFactory: DataSource.Factory<Key, Value>,
        private val config: PagedList.Config,
        private val boundaryCallback: PagedList.BoundaryCallback<Value>?,
        private val fetchScheduler: Scheduler,
        notifyScheduler: Scheduler,
    ) : ObservableOnSubscribe<PagedList<Value>>, DataSource.InvalidatedCallback, Runnable {

        private val fetchExecutor = Executor { fetchScheduler.scheduleDirect(it) }
        private val notifyExecutor = Executor { notifyScheduler.scheduleDirect(it) }

        private lateinit var emitter: ObservableEmitter<PagedList<Value>>
        private var dataSource: DataSource<Key, Value>? = null
        private var currentList: PagedList<Value>? = null

        override fun subscribe(emitter: ObservableEmitter<PagedList<Value>>) {
            this.emitter = emitter
            emitter.setCancellable {
                dataSource?.removeInvalidatedCallback(this)
                currentList?.detach()
            }
            emitter.onNext(createPagedList())
        }

        override fun onInvalidated() {
            if (!emitter.isDisposed) fetchScheduler.scheduleDirect(this)
        }

        override fun run() {
            if (!emitter.isDisposed) emitter.onNext(createPagedList())
        }

        /** A list over a new DataSource, resumed at the key of the list it replaces. */
        @Synchronized
        private fun createPagedList(): PagedList<Value> {
            @Suppress("UNCHECKED_CAST")
            val initialKey = currentList?.lastKey as Key?
            var list: PagedList<Value>
            do {
                dataSource?.removeInvalidatedCallback(this)
                val source = dataSourceFactory.create()
                source.addInvalidatedCallback(this)
                dataSource = source
                val builder = PagedList.Builder(source, config)
                    .setNotifyExecutor(notifyExecutor)
                    .setFetchExecutor(fetchExecutor)
                    .setBoundaryCallback(boundaryCallback)
                initialKey?.let { builder.setInitialKey(it) }
                list = builder.build()
                // A source invalidated while the first page loaded gives a detached list: retry.
            } while (list.isDetached)
            currentList = list
            return list
        }
    }
}

package com.rensavik.android.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.rensavik.android.adapter.ProgressIndicatingAdapter
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.ProgressAdapter

import io.reactivex.Observable
import io.reactivex.Single

object ScrollingObservable {

    const val DEFAULT_LIMIT = 25

    /**
     * The number of items that [getScrollObservable] should expect when a list has no content.
     */
    const val EMPTY_LIST_ITEMS_COUNT = 0

    /**
     * Negative, so it can never equal an offset taken from an item count, which is zero or more.
     */
    const val REFRESH_OFFSET = -1

    /**
     * Holds at most one refresh listener. Calling [refresh] makes the attached observable emit [REFRESH_OFFSET].
     */
    class RefreshHandler {
        /**
         * A later assignment replaces the earlier listener, so only the most recent subscription
         * receives refreshes.
         */
        var listener: RefreshListener? = null

        fun refresh() {
            listener?.onRefresh()
        }
    }

    interface RefreshListener {
        fun onRefresh()
    }

    interface PagingListener<T> {
        fun onNextPage(offset: Int): Single<T>
    }

    /**
     * Lets a list decide whether the initial state and new offsets are emitted.
     */
    interface Delegate {
        val scrollingObservableShouldEmitInitialState: Boolean
        val scrollingObservableShouldEmitNewOffsets: Boolean
    }

    /**
     * Emits the offset of the next page (the adapter's item count) when the user scrolls near the end of
     * [recyclerView], and [REFRESH_OFFSET] when [refreshHandler] is refreshed.
     */
    fun getScrollObservable(
        recyclerView: RecyclerView,
        limit: Int,
        emptyListCount: Int,
        refreshHandler: RefreshHandler?,
        delegate: Delegate? = null
    ): Observable<Int> {
        // Each subscription registers its own scroll listener and takes over the handler's refresh
        // listener.
        val observable = Observable.create<Int> { emitter ->
            // If a refreshHandler is provided, let it trigger a refresh emission.
            if (refreshHandler != null) {
                refreshHandler.listener = object : RefreshListener {
                    override fun onRefresh() = emitter.onNext(REFRESH_OFFSET)
                }
            }

            val onScrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Ignore scroll events once the emitter is disposed.
                    if (emitter.isDisposed) return

                    // The adapter may not be attached yet.
                    if (recyclerView.adapter == null) return

                    val lastVisibleItemPosition = getLastVisibleItemPosition(recyclerView)
                    // With limit 25 (limit / 2 is 12), emptyListCount 0 and 50 items, the check
                    // below passes once the last visible position reaches 38.
                    val itemCount = recyclerView.adapter!!.itemCount

                    // Notify when we are limit / 2 items away from the end of the list.
                    if (isScrollingTowardsEnd(recyclerView, dx, dy) &&
                        lastVisibleItemPosition >= (itemCount - emptyListCount - limit / 2)
                    ) {

                        // Progress-aware adapters decide themselves whether more items can be loaded.
                        if (recyclerView.adapter is ProgressIndicatingAdapter) {
                            // Only reachedEnd is checked here. Scrolling again while a page loads
                            // emits the same item count as before.
                            when (!(recyclerView.adapter as ProgressIndicatingAdapter).reachedEnd) {
                                true -> emitter.onNext(recyclerView.adapter!!.itemCount)
                                false -> {}
                            }
                        } else if (recyclerView.adapter is ProgressAdapter<*>) {
                            // These adapters also hold back new offsets while a page is still
                            // loading.
                            when (!(recyclerView.adapter as ProgressAdapter<*>).isLoading && !(recyclerView.adapter as ProgressAdapter<*>).reachedEnd) {
                                true -> emitter.onNext(recyclerView.adapter!!.itemCount)
                                false -> {}
                            }
                        } else if (delegate == null || delegate.scrollingObservableShouldEmitNewOffsets) {
                            // The delegate is consulted only for adapters that are neither of the
                            // progress types above.
                            emitter.onNext(recyclerView.adapter!!.itemCount)
                        }
                    }
                }
            }

            recyclerView.addOnScrollListener(onScrollListener)
            // Add callback so we don't leak our recyclerView.
            emitter.setCancellable { recyclerView.removeOnScrollListener(onScrollListener) }

            // Emit the initial offset when the list is still empty or the delegate asks for it.
            if ((delegate != null && delegate.scrollingObservableShouldEmitInitialState) || recyclerView.adapter!!.itemCount <= emptyListCount) {
                // With emptyListCount 0 and an empty adapter this emits offset 0, so the first
                // page loads without a scroll. The adapter must already be set at subscribe time.
                emitter.onNext(recyclerView.adapter!!.itemCount)
            }
        }
        return observable
    }

    /**
     * Returns position of last visible item from the [recyclerView]. Throws [IllegalStateException] if
     * [recyclerView] has unsupported [LayoutManager] instance.
     */
    private fun getLastVisibleItemPosition(recyclerView: RecyclerView): Int {
        return when (val layoutManager = recyclerView.layoutManager) {
            is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
            is StaggeredGridLayoutManager -> {
                // The array has one position per span, and the largest is the furthest visible
                // item.
                val lastPositions = layoutManager.findLastVisibleItemPositions(null)!!
                lastPositions.max()!!
            }
            else -> error("Unsupported LayoutManager class ${layoutManager!!.javaClass.canonicalName}")
        }
    }

    /**
     * Returns `true` if the user is scrolling towards the end of the list.
     * I.e. when RecyclerView is in its normal mode and user is scrolling down or
     * when the RecyclerView is in reverse mode and user is scrolling up.
     */
    private fun isScrollingTowardsEnd(recyclerView: RecyclerView, dx: Int, dy: Int): Boolean {
        // A zero delta never counts as moving towards the end, so an onScrolled call with dx and
        // dy both 0 never requests a page.
        when (val layoutManager = recyclerView.layoutManager) {
            is LinearLayoutManager -> {
                val reverseLayout = layoutManager.reverseLayout
                when (layoutManager.orientation) {
                    // In reverse layout the end lies at the start, so only a negative delta moves
                    // towards it.
                    RecyclerView.HORIZONTAL -> if (if (reverseLayout) dx >= 0 else dx <= 0) return false
                    RecyclerView.VERTICAL -> if (if (reverseLayout) dy >= 0 else dy <= 0) return false
                    else -> error("Unsupported LinearLayoutManager orientation ${layoutManager.orientation}")
                }
            }
            is StaggeredGridLayoutManager -> {
                when (layoutManager.orientation) {
                    RecyclerView.HORIZONTAL -> if (dx <= 0) return false
                    RecyclerView.VERTICAL -> if (dy <= 0) return false
                    else -> error("Unsupported StaggeredGridLayoutManager orientation ${layoutManager.orientation}")
                }
            }
            // Other LayoutManagers are only logged and treated as vertical.
            else -> {
                Crashlytics.log(5, "HornetApp", "Unsupported LayoutManager class ${layoutManager!!.javaClass.canonicalName} in ScrollingObservable")
                // This log is written on every scroll event while such a manager is set.
                if (dy <= 0) return false
            }
        }
        return true
    }
}

/*
 * Drives cursor-based paging for a PagedList: when the list is empty or its end is reached, it
 * requests a page through requestSingle and passes the response to handleResponse. Subclasses
 * supply the request, the response handling and getScore, which extracts the next cursor from each
 * response.
 */
package io.wondrous.sns.data.common

import androidx.paging.PagedList
import io.reactivex.Completable
import io.reactivex.Single
import sns.mixins.RxDisposables

abstract class PagedBoundaryCallback<T : Any, R> : PagedList.BoundaryCallback<T>(), RxDisposables by RxDisposables.Mixin() {

    /**
     * A null cursor stops end-of-list fetches; onZeroItemsLoaded still requests with null, as
     * refresh does.
     */
    private var nextCursor: String? = null

    @Volatile
    private var loading = false

    fun dispose() {
        clearDisposables()
    }

    override fun onZeroItemsLoaded() {
        fetchRequests(nextCursor)
    }

    override fun onItemAtEndLoaded(itemAtEnd: T) {
        nextCursor?.let { fetchRequests(it) }
    }

    fun refresh(): Completable {
        nextCursor = null
        return requestSingle(null)
            .flatMapCompletable { response ->
                Completable.create { emitter ->
                    nextCursor = getScore(response)
                    handleResponse(response, true)
                    emitter.onComplete()
                }
            }
    }

    private fun fetchRequests(cursor: String?) {
        // Only one page request runs at a time; further calls are skipped until it finishes.
        if (loading) return
        loading = true
        // doFinally clears the flag on success, error or disposal, so a failed fetch does not
        // block later ones.
        disposables += requestSingle(cursor).doFinally { loading = false }.subscribe(
            { response ->
                handleResponse(response, false)
                nextCursor = getScore(response)
            },
            { onFetchError(it) }
        )
    }

    open fun onFetchError(error: Throwable) {
        // No-op by default
    }

    abstract fun handleResponse(response: R, fromRefresh: Boolean)
    abstract fun getScore(response: R): String?
    abstract fun requestSingle(cursor: String?): Single<R>
}

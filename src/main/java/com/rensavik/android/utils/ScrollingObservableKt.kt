/*
 * Turns a RecyclerView's scroll and refresh offsets into loaded pages. It checks the arguments,
 * builds the scroll observable, drops repeated offsets, and runs everything on the main thread.
 * For each offset it asks pagingListener for that page, and switchMapSingle drops any page still
 * loading when a newer offset arrives.
 */
@file:JvmName("ScrollingObservableKt")

package com.rensavik.android.utils

import androidx.recyclerview.widget.RecyclerView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

fun <T> RecyclerView.paging(
    pagingListener: ScrollingObservable.PagingListener<T>,
    limit: Int = ScrollingObservable.DEFAULT_LIMIT,
    refreshHandler: ScrollingObservable.RefreshHandler? = null,
    emptyListCount: Int = 0
): Observable<T> {
    val recyclerView = this.apply {
        if (adapter == null) throw PagingException("null recyclerView adapter", null)
        if (limit <= 0) throw PagingException("limit must be greater than 0", null)
        if (emptyListCount < 0) throw PagingException("emptyListCount must not be less than 0", null)
    }

    // Offsets 25, 25, 0, 0 come out as 25, 0, 0, because SameOffsetPredicate never treats two
    // zeros as the same.
    return ScrollingObservable.getScrollObservable(
        recyclerView = recyclerView,
        limit = limit,
        refreshHandler = refreshHandler,
        emptyListCount = emptyListCount
    )
        .distinctUntilChanged(SameOffsetPredicate)
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .switchMapSingle { offset -> pagingListener.onNextPage(offset) }
}

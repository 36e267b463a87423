/*
 * Adds Completable extensions: one caches the source so it runs once, the other subscribes with a
 * no-op observer.
 */
package com.rensavik.android.reactivex

import com.rensavik.android.utils.subscribeWithApiError
import io.reactivex.Completable
import io.reactivex.disposables.Disposable

inline fun Completable.completeInBackground(): Completable {
    return this.cache()
}
fun Completable.subscribeAndIgnore(): Disposable = subscribeWithApiError(TotallyEmptyCompletableObserver())

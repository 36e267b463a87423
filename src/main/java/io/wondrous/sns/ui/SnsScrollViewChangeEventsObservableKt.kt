/*
 * Returns true on the Android main thread. Otherwise it gives the observer an empty disposable, as
 * the Rx contract requires before onError, then fails it with IllegalStateException.
 */
@file:JvmName("SnsScrollViewChangeEventsObservableKt")

package io.wondrous.sns.ui

import android.os.Looper
import io.reactivex.Observer
import io.reactivex.internal.operators.observable.ObservableEmpty

fun checkMainThread(observer: Observer<*>): Boolean {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        observer.onSubscribe(ObservableEmpty.INSTANCE.subscribe())
        observer.onError(IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name))
        return false
    }
    return true
}

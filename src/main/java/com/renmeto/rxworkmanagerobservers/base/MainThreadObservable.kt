package com.renmeto.rxworkmanagerobservers.base

import android.os.Looper
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * An Observable whose subscription work runs on the main thread (LiveData may only be observed
 * there); subscriptions from other threads are moved to it.
 */
abstract class MainThreadObservable<T> : Observable<T>() {

    final override fun subscribeActual(observer: Observer<in T>) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            onSubscribeOnMainThread(observer)
        } else {
            AndroidSchedulers.mainThread().scheduleDirect { onSubscribeOnMainThread(observer) }
        }
    }

    abstract fun onSubscribeOnMainThread(observer: Observer<in T>)
}

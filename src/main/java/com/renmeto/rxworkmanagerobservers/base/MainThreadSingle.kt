package com.renmeto.rxworkmanagerobservers.base

import android.os.Looper
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * A Single whose subscription work runs on the main thread (LiveData may only be observed there);
 * subscriptions from other threads are moved to it.
 */
abstract class MainThreadSingle<T> : Single<T>() {

    final override fun subscribeActual(observer: SingleObserver<in T>) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            onSubscribeOnMainThread(observer)
        } else {
            AndroidSchedulers.mainThread().scheduleDirect { onSubscribeOnMainThread(observer) }
        }
    }

    abstract fun onSubscribeOnMainThread(observer: SingleObserver<in T>)
}

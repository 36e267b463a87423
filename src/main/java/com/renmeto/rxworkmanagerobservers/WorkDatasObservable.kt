/*
 * Turns a LiveData of WorkInfo lists into an Observable of Data via a WorkDatasObserver that also
 * receives the ignoreError flag.
 */
package com.renmeto.rxworkmanagerobservers

import androidx.lifecycle.LiveData
import androidx.work.Data
import androidx.work.WorkInfo
import com.renmeto.rxworkmanagerobservers.base.MainThreadObservable
import com.renmeto.rxworkmanagerobservers.observers.WorkDatasObserver
import io.reactivex.Observer

internal class WorkDatasObservable(
    private val liveData: LiveData<List<WorkInfo>>,
    private val ignoreError: Boolean
) : MainThreadObservable<Data>() {

    override fun onSubscribeOnMainThread(observer: Observer<in Data>) {
        val o = WorkDatasObserver(observer, liveData, ignoreError)
        // The disposable goes out first because observeForever can emit at once.
        observer.onSubscribe(o)
        liveData.observeForever(o)
    }

}

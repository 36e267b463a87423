/*
 * Bridges a LiveData of WorkInfo to an Observable by registering a WorkInfoObserver with
 * observeForever in onSubscribeOnMainThread.
 */
package com.renmeto.rxworkmanagerobservers

import androidx.lifecycle.LiveData
import androidx.work.WorkInfo
import com.renmeto.rxworkmanagerobservers.base.MainThreadObservable
import com.renmeto.rxworkmanagerobservers.observers.WorkInfoObserver
import io.reactivex.Observer

internal class WorkInfoObservable(
    private val liveData: LiveData<WorkInfo>
) : MainThreadObservable<WorkInfo>() {

    override fun onSubscribeOnMainThread(observer: Observer<in WorkInfo>) {
        val o = WorkInfoObserver(observer, liveData)
        // onSubscribe precedes registration so the downstream holds the disposable before any
        // emission.
        observer.onSubscribe(o)
        liveData.observeForever(o)
    }

}

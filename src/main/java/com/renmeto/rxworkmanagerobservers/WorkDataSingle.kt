/*
 * Adapts a LiveData of WorkInfo into a Single of Data by registering a WorkDataObserver with
 * observeForever in onSubscribeOnMainThread.
 */
package com.renmeto.rxworkmanagerobservers

import androidx.lifecycle.LiveData
import androidx.work.Data
import androidx.work.WorkInfo
import com.renmeto.rxworkmanagerobservers.base.MainThreadSingle
import com.renmeto.rxworkmanagerobservers.observers.WorkDataObserver
import io.reactivex.SingleObserver

internal class WorkDataSingle(
    private val liveData: LiveData<WorkInfo>
) : MainThreadSingle<Data>() {

    override fun onSubscribeOnMainThread(observer: SingleObserver<in Data>) {
        val o = WorkDataObserver(observer, liveData)
        // Rx requires onSubscribe first, and observeForever may deliver a current value
        // immediately.
        observer.onSubscribe(o)
        liveData.observeForever(o)
    }

}

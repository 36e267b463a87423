package com.renmeto.rxworkmanagerobservers.observers

import androidx.lifecycle.LiveData
import androidx.work.WorkInfo
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

/**
 * Passes each state of one work item on, and completes once the work has finished.
 */
internal class WorkInfoObserver(
    private val observer: Observer<in WorkInfo>,
    private val liveData: LiveData<WorkInfo>
) : MainThreadDisposable(), androidx.lifecycle.Observer<WorkInfo?> {

    override fun onChanged(value: WorkInfo?) {
        if (isDisposed || value == null) return
        observer.onNext(value)
        if (value.state.isFinished) {
            dispose()
            observer.onComplete()
        }
    }

    override fun onDispose() {
        liveData.removeObserver(this)
    }
}

package com.renmeto.rxworkmanagerobservers.observers

import androidx.lifecycle.LiveData
import androidx.work.Data
import androidx.work.WorkInfo
import io.reactivex.SingleObserver
import io.reactivex.android.MainThreadDisposable

/**
 * Waits for one work item to finish: its output on success, an error when it failed or was
 * cancelled.
 */
internal class WorkDataObserver(
    private val observer: SingleObserver<in Data>,
    private val liveData: LiveData<WorkInfo>
) : MainThreadDisposable(), androidx.lifecycle.Observer<WorkInfo?> {

    override fun onChanged(value: WorkInfo?) {
        if (isDisposed || value == null || !value.state.isFinished) return
        dispose()
        if (value.state == WorkInfo.State.SUCCEEDED) {
            observer.onSuccess(value.outputData)
        } else {
            observer.onError(WorkFailedException(value))
        }
    }

    override fun onDispose() {
        liveData.removeObserver(this)
    }
}

/** The work ended without success (failed or cancelled). */
class WorkFailedException(val workInfo: WorkInfo) :
    RuntimeException("Work ${workInfo.id} ended ${workInfo.state}")

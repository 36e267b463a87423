package com.renmeto.rxworkmanagerobservers.observers

import androidx.lifecycle.LiveData
import androidx.work.Data
import androidx.work.WorkInfo
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable
import java.util.UUID

/**
 * Emits the output of each work item of the list once it succeeds, and completes when all have
 * finished. A failed or cancelled item is an error unless [ignoreError] is set.
 */
internal class WorkDatasObserver(
    private val observer: Observer<in Data>,
    private val liveData: LiveData<List<WorkInfo>>,
    private val ignoreError: Boolean
) : MainThreadDisposable(), androidx.lifecycle.Observer<List<WorkInfo>?> {

    private val reported = HashSet<UUID>()

    override fun onChanged(value: List<WorkInfo>?) {
        if (isDisposed || value == null) return
        for (info in value) {
            if (!info.state.isFinished || !reported.add(info.id)) continue
            if (info.state == WorkInfo.State.SUCCEEDED) {
                observer.onNext(info.outputData)
            } else if (!ignoreError) {
                dispose()
                observer.onError(WorkFailedException(info))
                return
            }
        }
        if (value.all { it.state.isFinished }) {
            dispose()
            observer.onComplete()
        }
    }

    override fun onDispose() {
        liveData.removeObserver(this)
    }
}

/*
 * Wraps optional output data and converts it to a WorkManager success result, attaching the data
 * only when it is non-null.
 */
package sns.media.uploader.work

import androidx.work.Data
import androidx.work.ListenableWorker

class Success(@JvmField val outputData: Data?) : WorkResult() {
    override fun toResult(): ListenableWorker.Result = outputData
            ?.let { result -> ListenableWorker.Result.success(result) }
            ?: ListenableWorker.Result.success()
}

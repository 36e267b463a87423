/*
 * Turns an optional output Data into a WorkManager failure result, leaving out the output when it
 * is null.
 */
package sns.media.uploader.work

import androidx.work.Data
import androidx.work.ListenableWorker

class Failure(private val outputData: Data?) : WorkResult() {
    override fun toResult(): ListenableWorker.Result {
        return outputData?.let { ListenableWorker.Result.failure(it) } ?: ListenableWorker.Result.failure()
    }
}

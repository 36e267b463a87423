/*
 * A WorkResult singleton that maps to WorkManager's retry result.
 */
package sns.media.uploader.work

import androidx.work.ListenableWorker

internal object Retry : WorkResult() {
    override fun toResult(): ListenableWorker.Result = ListenableWorker.Result.retry()
}

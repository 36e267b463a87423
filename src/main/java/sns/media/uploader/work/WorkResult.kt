/*
 * Defines a sealed work outcome that each subtype turns into a WorkManager result.
 */
package sns.media.uploader.work

import androidx.work.ListenableWorker

sealed class WorkResult {
    abstract fun toResult(): ListenableWorker.Result

    companion object {}
}

/*
 * Maps each upload status to a WorkManager result. Errors request a retry and unknown statuses
 * fail. Progress is published on the worker and also returned as success data. A finished single
 * upload returns its URL, and a finished multipart upload returns its upload id and ETags, each
 * tagged with its upload type.
 */
package sns.media.uploader.work

import androidx.work.ListenableWorker.Result
import androidx.work.workDataOf
import io.wondrous.sns.data.model.media.MediaUploadStatus

internal class StatusToResultMapper(private val worker: UploadFileWorker) : (MediaUploadStatus) -> Result{
    override fun invoke(status: MediaUploadStatus): Result {
        val result = when (status) {
            is MediaUploadStatus.Error -> {
                Result.retry()
            }

            is MediaUploadStatus.InProgress -> {
                val progress = status.progress
                val data = workDataOf(UploadFileWorker.KEY_PROGRESS to progress)
                // Progress reaches observers while the work runs, and the same data also becomes
                // the success output below.
                worker.setProgressAsync(data)
                Result.success(data)
            }

            is MediaUploadStatus.CompleteFileUpload -> {
                val url = status.mediaUrl
                val data = workDataOf(
                    UploadFileWorker.KEY_URL to url,
                    UploadFileWorker.KEY_UPLOAD_TYPE to UploadFileWorker.TYPE_SINGLE_UPLOAD
                )

                Result.success(data)
            }

            is MediaUploadStatus.CompleteMultiPartUpload -> {
                val uploadId = status.uploadId
                // WorkManager Data stores arrays but not lists, so the ETag list is copied into a
                // String array.
                val eTags = status.eTags.toTypedArray()

                val data = workDataOf(
                    UploadFileWorker.KEY_UPLOAD_ID to uploadId,
                    UploadFileWorker.KEY_ETAGS to eTags,
                    UploadFileWorker.KEY_UPLOAD_TYPE to UploadFileWorker.TYPE_MULTI_PART_UPLOAD
                )

                Result.success(data)
            }
            else -> Result.failure()
        }
        return result
    }
}

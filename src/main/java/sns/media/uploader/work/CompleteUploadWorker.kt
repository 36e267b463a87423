/*
 * Finishes a multipart upload as a WorkManager job. It reads the upload id and ETags from input
 * data, asks the media upload repository to complete the upload, and reports the first URL it
 * returns as output. Jobs whose worker type is not multipart succeed at once with no output, and
 * the inherited file-upload step emits nothing.
 */
package sns.media.uploader.work

import android.content.Context

import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import io.reactivex.Observable
import io.reactivex.Single
import io.wondrous.sns.data.model.media.MediaUploadData
import io.wondrous.sns.data.model.media.MediaUploadStatus

class CompleteUploadWorker(context: Context, params: WorkerParameters) :
    UploadFileWorker(context, params) {

    override fun createWork(): Single<Result> {
        super.createWork()
        return when (inputData.getString("worker")) {
            "MULTIPART_UPLOAD" -> {
                val uploadId = inputData.getString("upload_id")
                val eTags = inputData.getStringArray(KEY_ETAGS)
                // Missing arguments fail the job rather than retry it, because a rerun gets the
                // same input data and still cannot supply them.
                if (uploadId == null || eTags == null) {
                    val err = IllegalArgumentException("CompleteUploadWorker: Invalid arguments passed to worker job.")
                    val data = Data.Builder()
                        .putString("file_upload_error", err.toString())
                        .build()
                    return Single.just(Result.failure(data))
                }
                // While the component is unavailable, WorkManager is asked to run the job again
                // later.
                if (!isFlowComponentAvailable) {
                    return Single.just(Result.retry())
                }
                tmgMediaUploadComponent.mediaUploadRepository()
                    .completeMultiPartUpload(uploadId, eTags.filterNotNull())
                    .firstOrError()
                    .map { url -> Result.success(workDataOf(KEY_URL to url)) }
                    .onErrorReturn { error -> workerErrorHandler(error) }
            }
            else -> Single.just(Result.success())
        }
    }

    override fun performFileUpload(
        uploadInfo: MediaUploadData,
        totalBytes: Long
    ): Observable<MediaUploadStatus> {
        return Observable.empty()
    }



    companion object {
        private const val KEY_ETAGS = "etags"
    }
}

/*
 * Builds a single-file upload request from the worker's input data and runs it as an Rx stream
 * whose last status becomes the work result. Without isFlowComponentAvailable the work just asks
 * to be retried. Stream failures are mapped to a result by workerErrorHandler instead of failing
 * the Single.
 */
package sns.media.uploader.work

import android.content.Context
import androidx.work.WorkerParameters
import io.reactivex.Observable
import io.reactivex.Single
import io.wondrous.sns.data.model.media.MediaUploadData
import io.wondrous.sns.data.model.media.MediaUploadStatus
import io.wondrous.sns.util.FileData
import io.wondrous.sns.util.megabyteToByte
import sns.rxjava.log.logOnEach

class SingleUploadFileWorker(context: Context, params: WorkerParameters)
    : UploadFileWorker(context, params) {

    override fun createWork(): Single<Result> {
        super.createWork()
        // Missing strings become empty, except name and md5, which stay null; missing size and
        // part count become 0 and -1.
        val url = inputData.getString("url").orEmpty()
        val filePath = inputData.getString("file_path").orEmpty()
        val fileSize = inputData.getLong("file_size", 0)
        val fileMime = inputData.getString("file_mime_type").orEmpty()
        val fileName = inputData.getString("file_name")
        val fileMd5 = inputData.getString("file_md5")
        val fileParts = inputData.getInt("file_parts", -1)
        val isPrivate = inputData.getBoolean("is_private", false)
        val fileData = FileData(
            path = filePath,
            sizeInBytes = fileSize,
            mimeType = fileMime,
            name = fileName,
            md5 = fileMd5,
            parts = fileParts,
            isPrivate = isPrivate
        )
        val uploadData = MediaUploadData.SingleFileUpload(url, fileData)
        return if (isFlowComponentAvailable) {
            val bufferSize = 50L.megabyteToByte
            // defer postpones calling uploadFile until subscription, so the upload begins only
            // when the returned Single is subscribed.
            val upload = Observable.defer { uploadFile(uploadData, bufferSize) }
            val loggedUpload = upload.logOnEach("sns-media-upload-file-worker", "UploadFileWorker uploadFile")
            // lastOrError keeps only the final status and signals an error if the stream completes
            // without emitting any.
            loggedUpload.lastOrError().mapSuccess()
                .onErrorReturn { error -> workerErrorHandler(error) }
        } else {
            Single.just(Result.retry())
        }
    }

    override fun performFileUpload(data: MediaUploadData, size: Long): Observable<MediaUploadStatus> =
        if (data is MediaUploadData.SingleFileUpload) {
            tmgMediaUploadComponent
                .run {
                    // Single-file upload is not implemented
                    TODO()
                }
        } else Observable.empty<MediaUploadStatus>()

    companion object
}

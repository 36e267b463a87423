/*
 * Reads one stored upload, prepares and sends its file through the repository, and turns the
 * status stream into one result that is written back to the row and returned. Progress statuses
 * are stored as they arrive and emit nothing. The first completion status is finished with the
 * row's target and becomes the success result. A failure repeats the preparation and upload unless
 * it is final, and any error left is mapped to a result value instead of failing the Single.
 */
package sns.media.uploader.work

import android.net.Uri
import io.reactivex.Observable
import io.reactivex.Single
import io.wondrous.sns.data.model.media.MediaUploadCompleteResult
import io.wondrous.sns.data.model.media.MediaUploadException
import io.wondrous.sns.data.model.media.MediaUploadStatus
import java.io.File
import java.net.HttpURLConnection.HTTP_BAD_REQUEST
import java.net.HttpURLConnection.HTTP_FORBIDDEN
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED
import javax.inject.Inject
import sns.media.uploader.db.MediaUploaderDao

/**
 * Uploads one stored upload: its processed file when there is one, else the original. Progress
 * and the result are written to its row; the result is also returned for the worker's output.
 */
internal class UploadManager @Inject constructor(
    private val dao: MediaUploaderDao,
    private val repository: MediaUploadRepository,
    private val stateStore: UploadStateStore
) {

    /**
     * Upload errors end as result values, so the Single still fails when reading the row or
     * storing the result fails.
     */
    fun upload(uploadId: String, maxRetryCount: Int, maxPartSize: Long): Single<UploadResult> =
        dao.getUpload(uploadId).flatMap { entity ->
            val uri = entity.uploadFilePath?.let { Uri.fromFile(File(it)) } ?: entity.originalUri
            // The retry below resubscribes from here: each attempt prepares the file again and
            // restarts the upload, but the row read above is not read again. With maxRetryCount 2
            // and a retryable error every time, there are three attempts in all, then the last
            // error becomes UploadResult.Error. concatMap stores each progress value before it
            // handles the next status. firstOrError fails with NoSuchElementException if the
            // stream ends with no completion result, and that error is not final, so it is
            // retried.
            repository.prepareUpload(uri, maxPartSize)
                .flatMapObservable { item ->
                    repository.upload(item, maxPartSize).concatMap { status ->
                        when (status) {
                            is MediaUploadStatus.InProgress ->
                                stateStore.storeProgress(uploadId, status.progress)
                                    .andThen(Observable.empty<MediaUploadCompleteResult>())
                            is MediaUploadStatus.CompleteFileUpload ->
                                repository.completeFileUpload(item, entity.target).toObservable()
                            is MediaUploadStatus.CompleteMultiPartUpload ->
                                repository.completeMultiPartUpload(status, item, entity.target).toObservable()
                            is MediaUploadStatus.Error -> Observable.error(status.error)
                            else -> Observable.empty()
                        }
                    }
                }
                .firstOrError()
                .map<UploadResult> { UploadResult.Success(uploadId, it.mediaId, it.url) }
                // Final errors (size, duplicate, refused requests) are not tried again.
                .retry { attempts, error -> attempts <= maxRetryCount && !error.isFinal() }
                .onErrorReturn { error ->
                    when (error) {
                        is MediaUploadException.FileSizeExceeded ->
                            UploadResult.SizeExceeded(uploadId, error.toString(), error.sizeLimitBytes)
                        is MediaUploadException.MediaAlreadyExists -> UploadResult.AlreadyExists(uploadId, error.toString())
                        is SecurityException -> UploadResult.Security(uploadId, error.toString())
                        else -> UploadResult.Error(error.toString(), uploadId)
                    }
                }
                .doOnSuccess { it.withIndex(entity.orderInBatch) }
                .flatMap { result -> stateStore.storeResult(uploadId, result).andThen(Single.just(result)) }
        }

    /**
     * HTTP 400, 401 and 403 are final; another code, such as 500, can be retried.
     */
    private fun Throwable.isFinal(): Boolean = when (this) {
        is MediaUploadException.FileSizeExceeded, is MediaUploadException.MediaAlreadyExists, is SecurityException -> true
        is MediaUploadException.MediaUploadHttpException ->
            exceptionCode == HTTP_BAD_REQUEST || exceptionCode == HTTP_UNAUTHORIZED || exceptionCode == HTTP_FORBIDDEN
        else -> false
    }
}

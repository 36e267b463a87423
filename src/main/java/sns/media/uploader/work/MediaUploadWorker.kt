/*
 * Runs one media upload as a background WorkManager job and turns every outcome into a work
 * result. createWork checks the input data, pushes the URI, target and chunk size into replaying
 * subjects, waits for initialize, then runs upload(). upload() prepares the upload once, streams
 * status events from the repository, reports progress, and finishes the multipart or single-file
 * upload. Final outcomes succeed with an UploadResult payload in the output data and may delete
 * the local file; transient failures end in Result.retry() until the attempt limit is reached.
 */
package sns.media.uploader.work

import android.content.ContentResolver
import android.content.Context
import android.net.Uri

import androidx.annotation.WorkerThread
import androidx.core.net.toUri
import androidx.work.Data
import androidx.work.WorkerParameters

import com.meetme.utils.rxjava.combineWith
import com.meetme.utils.rxjava.now

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.subjects.BehaviorSubject
import io.wondrous.sns.data.model.media.MediaUploadException
import io.wondrous.sns.data.model.media.MediaUploadStatus
import io.wondrous.sns.di.SnsInjector

import java.io.File
import java.net.HttpURLConnection.HTTP_BAD_REQUEST
import java.net.HttpURLConnection.HTTP_FORBIDDEN
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED

import sns.media.uploader.MediaUploadComponent

@Deprecated("Use native exponential backoff after WorkManager upgrade to 2.7.1 and above")
class MediaUploadWorker(
    context: Context,
    params: WorkerParameters
): ServiceAwaitingInjectableWorker<MediaUploadWorker, MediaUploadComponent>(context, params, MediaUploadComponent::class.java) {

    override val injector: SnsInjector<MediaUploadWorker> = SnsInjector { component.inject(it) }

    /**
     * BehaviorSubjects replay their latest value, so streams subscribed later in upload() still
     * get the inputs pushed in createWork.
     */
    private val uploadUriSubject = BehaviorSubject.create<String>()
    private val uploadTargetSubject = BehaviorSubject.create<String>()
    private val chunkSizeInBytes = BehaviorSubject.create<Long>()
    /**
     * Placeholder until createWork reads "max_attempts"; mapGenericExceptionToResult compares it
     * with runAttemptCount.
     */
    private var maxAttempts = 10

    /**
     * Built when the worker is created but runs only when subscribed, after createWork has pushed
     * the URI. It deletes only file-scheme URIs, only when "delete_file" is true, and swallows any
     * error so cleanup never changes the result.
     */
    private val deleteTemporaryFileIfNeeded = uploadUriSubject
        .firstOrError()
        .doOnSuccess {
            if (inputData.getBoolean("delete_file", false)) {
                val uri = Uri.parse(it)
                if (uri.scheme == ContentResolver.SCHEME_FILE) {
                    uri.path?.let { path -> File(path).delete() }
                }
            }
        }
        .ignoreElement()
        .onErrorComplete()

    @WorkerThread
    override fun createWork(): Single<Result> {
        // Read first, because every error path below can reach mapGenericExceptionToResult, which
        // depends on this limit.
        maxAttempts = inputData.getInt("max_attempts", 10)
        // Missing inputs end the work as success with an Error payload rather than failure; with
        // no upload_id the payload's id is the text "null".
        val uploadId = inputData.getString("upload_id")
            ?: return Single.just(
                Result.success(
                    UploadResult.Error("upload_id input data should be provided", "null")
                        .asDataBuilder()
                        .putLong("completion_time", now())
                        .build()
                )
            )
        val uri = inputData.getString("uri")
            ?: return Single.just(
                Result.success(
                    UploadResult.Error("uri input data should be provided", uploadId)
                        .asDataBuilder()
                        .putLong("completion_time", now())
                        .build()
                )
            )
        val target = inputData.getString("target")
            ?: return Single.just(
                Result.success(
                    UploadResult.Error("target input data should be provided", uploadId)
                        .apply { withIndex(uploadIndex()) }
                        .asDataBuilder()
                        .putLong("completion_time", now())
                        .build()
                )
            )

        // If error_type is provided, work should succeed with Error result
        inputData.getInt("error_type", 0).takeIf { it != 0 }
            ?.let { errorType ->
                val errorMsg = inputData.getString("error_message") ?: "Error on previous step: $errorType"
                return Single.just(
                    Result.success(
                        UploadResult.Error(errorMsg, uploadId)
                            .apply { withIndex(uploadIndex()) }
                            .asDataBuilder()
                            .putLong("completion_time", now())
                            .build()
                    )
                )
            }

        // Without "chunk_size" the default is 52,428,800 bytes (50 MiB).
        chunkSizeInBytes.onNext(
            inputData.getLong("chunk_size", DEFAULT_CHUNK_SIZE_BYTES)
        )
        uploadUriSubject.onNext(uri)
        uploadTargetSubject.onNext(target)

        // Deferred so that upload(), and its component.mediaUploadRepository() call, run only
        // after initialize completes.
        return initialize.andThen(Single.defer { upload() })
    }

    private fun upload(): Single<Result> {
        val repository = component.mediaUploadRepository()

        // cache() makes prepareUpload run once, even though the main chain and both withLatestFrom
        // branches subscribe to uploadInfo.
        val uploadInfo = uploadUriSubject
            .combineWith(chunkSizeInBytes)
            .firstOrError()
            .flatMap { (uri, chunkSize) -> repository.prepareUpload(uri.toUri(), chunkSize) }
            .cache()
            .toObservable()

        return uploadInfo
            .combineWith(chunkSizeInBytes)
            .take(1)
            .switchMap { (mediaUploadInfo, chunkSize) -> repository.upload(mediaUploadInfo, chunkSize) }
            .publish { upload ->
                val onInProgress = upload
                    .ofType(MediaUploadStatus.InProgress::class.java)
                    .doOnNext {
                        val progress = Data.Builder()
                            .putDouble("file_upload_progress", it.progress)
                            .build()
                        setProgressAsync(progress)
                    }
                    .ignoreElements()
                    .toObservable<WorkResult>()

                val onCompleteMultiPart = upload
                    .ofType(MediaUploadStatus.CompleteMultiPartUpload::class.java)
                    .withLatestFrom(uploadInfo, uploadTargetSubject) { mediaUploadStatus, mediaUploadInfo, target ->
                        Triple(mediaUploadStatus, mediaUploadInfo, target)
                    }
                    .switchMapSingle { (mediaUploadStatus, mediaUploadInfo, target) ->
                        repository.completeMultiPartUpload(mediaUploadStatus, mediaUploadInfo, target)
                    }

                val onCompleteFile = upload
                    .ofType(MediaUploadStatus.CompleteFileUpload::class.java)
                    .withLatestFrom(uploadInfo, uploadTargetSubject) { _, mediaUploadInfo, target ->
                        mediaUploadInfo to target
                    }
                    .switchMapSingle { (mediaUploadInfo, target) ->
                        repository.completeFileUpload(mediaUploadInfo, target)
                    }

                val onComplete = Observable.merge(onCompleteMultiPart, onCompleteFile)
                    .map { completionResult ->
                        UploadResult.Success(uploadId(), completionResult.mediaId, completionResult.url)
                            .apply { withIndex(uploadIndex()) }
                            .run { Success(asDataBuilder().putLong("completion_time", now()).build()) as WorkResult }
                    }
                    .onErrorReturn { err -> mapGenericExceptionToResult(err) }

                // Upload failures that arrive as Error status items, rather than as stream errors,
                // follow the same rules.
                val errorHandler = upload
                    .ofType(MediaUploadStatus.Error::class.java)
                    .map { ex -> mapGenericExceptionToResult(ex.error) }

                Observable.merge(onInProgress, onComplete, errorHandler)
            }
            .onErrorReturn { ex ->
                when (ex) {
                    is MediaUploadException.FileSizeExceeded ->
                        UploadResult.SizeExceeded(uploadId(), ex.toString(), ex.sizeLimitBytes)
                            .apply { withIndex(uploadIndex()) }
                            .run { Success(asDataBuilder().putLong("completion_time", now()).build()) as WorkResult }
                    is MediaUploadException.MediaAlreadyExists ->
                        UploadResult.AlreadyExists(uploadId(), ex.toString())
                            .apply { withIndex(uploadIndex()) }
                            .run { Success(asDataBuilder().putLong("completion_time", now()).build()) as WorkResult }
                    else -> mapGenericExceptionToResult(ex)
                }
            }
            .flatMap { result ->
                (result as? Retry)?.let { Observable.just<WorkResult>(it) }
                    ?: deleteTemporaryFileIfNeeded.andThen(Observable.just(result))
            }
            .firstOrError()
            .map { result ->
                if (result is Success) {
                    result.toResult()
                } else {
                    Result.retry()
                }
            }
    }

    /**
     * Order matters: the attempt limit wins over every other case. With maxAttempts 10, an HTTP
     * 500 at runAttemptCount 3 returns Retry, while any error at runAttemptCount 10 returns a
     * final Error. HTTP 400, 401 and 403 and SecurityException are final at any count; every other
     * error is retried.
     */
    private fun mapGenericExceptionToResult(e: Throwable): WorkResult {
        return when {
            runAttemptCount >= maxAttempts -> {
                val message = "Max upload attempts=$maxAttempts reached. Error: $e"
                UploadResult.Error(message, uploadId())
                    .apply { withIndex(uploadIndex()) }
                    .run { Success(asDataBuilder().putLong("completion_time", now()).build()) as WorkResult }
            }
            e is MediaUploadException.MediaUploadHttpException -> when (e.exceptionCode) {
                HTTP_BAD_REQUEST,
                HTTP_UNAUTHORIZED,
                HTTP_FORBIDDEN -> UploadResult.Error(e.toString(), uploadId())
                    .apply { withIndex(uploadIndex()) }
                    .run { Success(asDataBuilder().putLong("completion_time", now()).build()) as WorkResult }
                else -> Retry
            }
            e is SecurityException -> {
                val security = UploadResult.Security(uploadId(), e.toString())
                    .apply { withIndex(uploadIndex()) }
                    .run { Success(asDataBuilder().putLong("completion_time", now()).build()) as WorkResult }
                security
            }
            else -> Retry
        }
    }

    /**
     * Throws if absent; createWork returns early without upload_id, so upload() only runs when it
     * is present.
     */
    private fun uploadId(): String = requireNotNull(inputData.getString("upload_id"))

    /**
     * Int.MAX_VALUE is used when no order index was given.
     */
    private fun uploadIndex(): Int = inputData.getInt("upload_order_idx", Int.MAX_VALUE)

    companion object {
        private const val DEFAULT_CHUNK_SIZE_BYTES = 50L * 1024 * 1024
    }
}

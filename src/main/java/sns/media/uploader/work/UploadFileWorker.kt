package sns.media.uploader.work

import android.content.Context
import androidx.annotation.WorkerThread
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import io.reactivex.Observable
import io.reactivex.Single
import io.wondrous.sns.data.model.media.MediaUploadData
import io.wondrous.sns.data.model.media.MediaUploadStatus
import io.wondrous.sns.services.AndroidServiceLocator
import io.wondrous.sns.services.SnsServiceLocator
import sns.media.uploader.MediaUploadComponent

/**
 * A [RxWorker] that uploads a file.
 */
abstract class UploadFileWorker(
    context: Context,
    params: WorkerParameters
) : RxWorker(context, params) {

    internal val locator: SnsServiceLocator = AndroidServiceLocator.requireSnsLocator(context)
    internal lateinit var tmgMediaUploadComponent: MediaUploadComponent
    /**
     * Set only by the service callback in createWork. Read tmgMediaUploadComponent only once this
     * is true, because the lateinit property throws before it is assigned.
     */
    internal var isFlowComponentAvailable = false

    internal companion object {
        /**
         * Upload progress data key.
         */
        internal const val KEY_PROGRESS = "file_upload_progress"

        /**
         * Upload id for multi-part upload.
         */
        internal const val KEY_UPLOAD_ID = "upload_id"

        /**
         * Upload result Url for single file upload.
         */
        internal const val KEY_URL = "url"

        /** Etags for multi-part upload */
        internal const val KEY_ETAGS = "etags"

        /* Constants that define which file upload worker calls back */
        internal const val KEY_UPLOAD_TYPE = "worker"
        /**
         * Values stored under KEY_UPLOAD_TYPE in output data, telling which upload path produced
         * it.
         */
        internal const val TYPE_SINGLE_UPLOAD = "SINGLE_UPLOAD"
        internal const val TYPE_MULTI_PART_UPLOAD = "MULTIPART_UPLOAD"
    }

    /**
     * Returns success at once. The component arrives later through the callback, so it may still
     * be unset when this returns.
     */
    override fun createWork(): Single<Result> {
        if (!isFlowComponentAvailable) {
            locator.whenServiceAdded(MediaUploadComponent::class.java) {
                tmgMediaUploadComponent = it.get()
                isFlowComponentAvailable = true
            }
        }

        return Single.just(Result.success())
    }

    /**
     * The upload of [data], started on subscription.
     */
    internal fun uploadFile(data: MediaUploadData, size: Long): Observable<MediaUploadStatus> =
        Observable.defer(UploadFileCallable(this, data, size))

    /**
     * The work result of the upload's final status.
     */
    internal fun Single<MediaUploadStatus>.mapSuccess(): Single<Result> = map(StatusToResultMapper(this@UploadFileWorker))

    /**
     * An upload error ends the work as failed, with the error under "file_upload_error".
     */
    internal fun workerErrorHandler(error: Throwable): Result =
        Result.failure(workDataOf("file_upload_error" to error.toString()))

    /**
     * Initiates and/or performs a file upload
     */
    @WorkerThread
    internal abstract fun performFileUpload(mediaUploadData: MediaUploadData, attempt: Long): Observable<MediaUploadStatus>
}

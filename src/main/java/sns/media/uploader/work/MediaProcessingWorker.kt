/*
 * WorkManager job that checks its upload id, URI and upload configuration inputs, waits for
 * initialization, then outputs the upload id and URI. Each missing input ends in a success result
 * carrying error type 5 and a message, rather than in failure.
 */
package sns.media.uploader.work

import android.content.Context

import androidx.work.WorkerParameters
import androidx.work.workDataOf

import io.reactivex.Single
import io.wondrous.sns.di.SnsInjector

import sns.media.uploader.MediaUploadComponent

class MediaProcessingWorker(
    context: Context,
    params: WorkerParameters,
) : ServiceAwaitingInjectableWorker<MediaProcessingWorker, MediaUploadComponent>(
    context,
    params,
    MediaUploadComponent::class.java
) {

    /**
     * Injects this worker into the inherited component.
     */
    override val injector = SnsInjector<MediaProcessingWorker> { component.inject(it) }


    override fun createWork(): Single<Result> {
        // Without an upload id, the output records the literal string "null" in its place.
        val uploadId = inputData.getString(KEY_UPLOAD_ID)
            ?: return Single.just(Result.success(workDataOf(
                KEY_ERROR_TYPE to 5,
                KEY_UPLOAD_ID to "null",
                KEY_ERROR_MESSAGE to "upload_id input data should be provided"
            ))
        )

        val uriString = inputData.getString(KEY_URI)
            ?: return Single.just(Result.success(workDataOf(
                KEY_ERROR_TYPE to 5,
                KEY_UPLOAD_ID to uploadId,
                KEY_ERROR_MESSAGE to "uri input data should be provided"
            )))

        val uploadConfig = inputData.getConfiguration()
            ?: return Single.just(Result.success(workDataOf(
                KEY_ERROR_TYPE to 5,
                KEY_UPLOAD_ID to uploadId,
                KEY_ERROR_MESSAGE to "upload_configuration input data should be provided"
            )))

        // Only errors from the callable become error output; a failing initialize still fails the
        // returned Single.
        return initialize.andThen(Single.defer {
            Single.fromCallable {
                Result.success(workDataOf(
                    KEY_UPLOAD_ID to uploadId,
                    KEY_URI to uriString
                ))
            }
                .onErrorReturn { err ->
                    Result.success(workDataOf(
                        KEY_ERROR_TYPE to 5,
                        KEY_UPLOAD_ID to uploadId,
                        KEY_ERROR_MESSAGE to err.message
                    ))
                }
        })
    }

    /**
     * The URI and error message keys are public, while the upload id and error type keys stay
     * private to this class.
     */
    companion object {
        const val KEY_ERROR_MESSAGE = "error_message"
        private const val KEY_UPLOAD_ID = "upload_id"
        private const val KEY_ERROR_TYPE = "error_type"
        const val KEY_URI = "uri"
    }
}

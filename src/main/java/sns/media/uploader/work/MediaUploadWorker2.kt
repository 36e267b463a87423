/*
 * Uploads one media item in parts through the component's upload manager. A missing upload id ends
 * the work in success, with an error result as its output. An error result passed in from an
 * earlier step under the single-result key also ends in success, with that error as its output. In
 * both cases the failure travels as data rather than as a failed work state. Otherwise the part
 * size and retry count come from the input or fall back to defaults. After initialization, the
 * manager's result becomes the output.
 */
package sns.media.uploader.work

import androidx.work.ListenableWorker.Result
import android.content.Context
import androidx.work.WorkerParameters
import com.meetme.utils.rxjava.now
import io.reactivex.Single
import io.wondrous.sns.di.SnsInjector
import sns.media.uploader.MediaUploadComponent

internal class MediaUploadWorker2(
    context: Context,
    params: WorkerParameters
) : ServiceAwaitingInjectableWorker<MediaUploadWorker2, MediaUploadComponent>(context, params, MediaUploadComponent::class.java) {

    companion object {
        const val KEY_UPLOAD_ID = "upload_id"
        const val KEY_SINGLE_UPLOAD_RESULT = "single_upload_res"
        const val KEY_MAX_ATTEMPS = "max_attempts"
        const val KEY_CHUNK_SIZE = "chunk_size"
    }

    override val injector = SnsInjector<MediaUploadWorker2> { component.inject(it) }


    override fun createWork(): Single<Result> {
        val uploadId = inputData.getString(KEY_UPLOAD_ID)
            ?: return Single.just(UploadResult.Error("upload_id input data should be provided", "null").asDataBuilder()
                .putLong("completion_time", now())
                .build()
                .let { Result.success(it) }
            )

        // A missing, unparseable or non-error result is ignored here, and the upload goes ahead.
        val inputResult = inputData.getString(KEY_SINGLE_UPLOAD_RESULT)?.let { UploadResult.parse(it) }
        if (inputResult is UploadResult.Error) {
            return inputResult.asDataBuilder()
                .build()
                .let { Single.just(Result.success(it)) }
        }
        // 50 MiB
        val partSize = inputData.getLong(KEY_CHUNK_SIZE, 52428800L)
        val maxAttempts = inputData.getInt(KEY_MAX_ATTEMPS, 10)
        // Deferred so that component is read only after initialize has assigned it.
        return initialize.andThen(Single.defer {
            component
                .uploadManager
                .upload(
                    uploadId = uploadId,
                    maxRetryCount = maxAttempts,
                    maxPartSize = partSize
                ).map {
                    Result.success(it.asDataBuilder().build())
                }
        })
    }
}

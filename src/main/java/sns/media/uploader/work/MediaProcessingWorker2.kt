/*
 * Runs the media pre-processing step for one upload. The worker reads the upload id and a
 * configuration from its input data. If either is missing, it still ends in success, with an error
 * result and a completion time as its output. A missing configuration is also written to the
 * upload state store once the shared initialization has run. Otherwise, after initialization, the
 * worker passes the id and configuration to the component's pre-processor and turns its result
 * into output data.
 */
package sns.media.uploader.work

import androidx.work.ListenableWorker.Result
import android.content.Context
import androidx.work.WorkerParameters
import com.meetme.utils.rxjava.now
import io.reactivex.Completable
import io.reactivex.Single
import io.wondrous.sns.di.SnsInjector
import sns.media.uploader.MediaUploadComponent

internal class MediaProcessingWorker2(
    context: Context,
    params: WorkerParameters
) : ServiceAwaitingInjectableWorker<MediaProcessingWorker2, MediaUploadComponent>(context, params, MediaUploadComponent::class.java) {

    companion object {
        const val KEY_UPLOAD_ID = "upload_id"
    }

    override val injector = SnsInjector<MediaProcessingWorker2> { component.inject(it) }


    override fun createWork(): Single<Result> {
        val uploadId = inputData.getString(KEY_UPLOAD_ID)
            ?: return Single.just(UploadResult.Error("upload_id input data should be provided", "null").asDataBuilder()
                .putLong("completion_time", now())
                .build()
                .let { Result.success(it) }
            )
        val configuration = inputData.getConfiguration()
            ?: return UploadResult.Error("upload_configuration input data should be provided", uploadId).asDataBuilder()
                .putLong("completion_time", now())
                .build()
                .let { data ->
                    initialize
                        .andThen(Completable.defer { component.uploadStateStore.storeResult(uploadId, data) })
                        .andThen(Single.just(Result.success(data)))
                }

        // Single.defer delays reading component until initialize has assigned it, because
        // component is a lateinit property and reading it earlier would throw.
        return initialize.andThen(Single.defer {
            component
                .mediaPreProcessor
                .process(uploadId, configuration)
                .map {
                    Result.success(it.asDataBuilder().build())
                }
        })
    }
}

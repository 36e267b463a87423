/*
 * Watchdog step for one upload. When an upload id is present, the worker waits for the shared
 * initialization and then succeeds, passing its input data through unchanged. Without an id, it
 * succeeds at once with an error result and a completion time.
 */
package sns.media.uploader.work

import android.content.Context
import androidx.work.WorkerParameters
import com.meetme.utils.rxjava.now
import io.reactivex.Single
import io.wondrous.sns.di.SnsInjector
import sns.media.uploader.MediaUploadComponent

internal class MediaUploadWatchDogWorker(
    context: Context,
    params: WorkerParameters
) : ServiceAwaitingInjectableWorker<MediaUploadWatchDogWorker, MediaUploadComponent>(context, params, MediaUploadComponent::class.java) {

    companion object {
        const val KEY_UPLOAD_ID = "upload_id"
    }

    override val injector = SnsInjector<MediaUploadWatchDogWorker> { component.inject(it) }

    /**
     * Defaults to 0 when the input has no "timeout" entry.
     */
    private val timeout = inputData.getInt("timeout", 0)
    /**
     * Read when the worker is constructed. A null value here makes createWork return the error
     * result.
     */
    private val uploadId = inputData.getString(KEY_UPLOAD_ID)


    override fun createWork(): Single<Result> {
        if (uploadId == null) {
            return Single.just(
                UploadResult.Error("upload_id input data should be provided", "null").asDataBuilder()
                .putLong("completion_time", now())
                .build()
                .let { Result.success(it) }
            )
        }

        return initialize.andThen(Single.defer {
            Single.just(Result.success(inputData))
        })
    }
}

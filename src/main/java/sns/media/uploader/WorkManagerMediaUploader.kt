package sns.media.uploader

import android.content.Context
import androidx.core.util.Consumer
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.meetme.utils.rxjava.andThenJust
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import javax.inject.Inject
import sns.media.uploader.data.MediaUploaderStorage
import sns.media.uploader.data.Upload
import sns.media.uploader.data.UploadRequest
import sns.media.uploader.internal.MediaUploaderScope
import sns.profile.media.upload.ProfileUpdateWorker

@MediaUploaderScope
class WorkManagerMediaUploader @Inject constructor(
    internal val context: Context,
    private val storage: MediaUploaderStorage
) : MediaUploader {
    /**
     * Emits the non-completion workers tagged TAG_PROFILE, paired with the finished fraction
     * across all tagged workers including completion workers. Repeated equal pairs are dropped.
     */
    override fun completionProgress(): Observable<Pair<List<WorkInfo>, Float>> {
        val query = WorkQuery.Builder.fromTags(listOf(TAG_PROFILE)).build()
        // the completion worker carries all of these tags
        val completionWorkerTags = mutableListOf(TAG_PROFILE, TAG_CLIENT_COMPLETION)
        return LiveDataUtils.toObservable(WorkManager.getInstance(context).getWorkInfosLiveData(query))
            .observeOn(Schedulers.io())
            .map { workInfos ->
                (workInfos
                    .filterNot { info ->
                        info.tags.containsAll(completionWorkerTags)
                    } to workInfos
                    .filter { info ->
                        info.tags.containsAll(completionWorkerTags)
                    }).let { (uploadWorkers, completionWorkers) ->
                        val totalCount = uploadWorkers.size + completionWorkers.size
                        // Example: 3 upload workers and 1 completion worker with 2 finished gives
                        // 2 / 4 = 0.5. With no tagged work, 0 / 0f is NaN.
                        val totalFinished =
                            (uploadWorkers + completionWorkers).count { it.state.isFinished }

                        uploadWorkers to totalFinished / totalCount.toFloat()
                    }
            }
            .distinctUntilChanged()
    }

    override fun upload(
        us: ArrayList<MediaUpload>,
        config: UploaderConfig,
        customizer: Consumer<OneTimeWorkRequest.Builder>
    ): Observable<List<Upload>> {
        // Unique ID for the media upload job
        val batchId = UUID.randomUUID().toString()

        // Built before storage is touched. The TAG_CLIENT_COMPLETION plus TAG_PROFILE pair is what
        // lets completionProgress tell this worker apart from upload workers.
        val completionWorker = OneTimeWorkRequest.Builder(ProfileUpdateWorker::class.java)
            .apply {
                addTag("${PREFIX_MEDIA_UPLOADER_BATCH_TAG}$batchId")
                addTag(TAG_CLIENT_COMPLETION)
                addTag(TAG_MEDIA_UPLOADER)
                addTag(TAG_PROFILE)
                // Runs after the fixed tags, so the caller can add to them or change other request
                // settings.
                customizer.accept(this)
            }
            .build()

        // orderInBatch is the index in the caller's list, and all entries share one batchId.
        return us.mapIndexedTo(ArrayList<UploadRequest>(us.size)) { i, upload ->
            UploadRequest(
                uploadId = upload.uploadId.toString(),
                target = TAG_PROFILE,
                originalUri = upload.mediaUri,
                batchId = batchId,
                orderInBatch = i,
                compressData = config.compressData
            )
        }
            .let {
                // The completion worker is enqueued only after this completes. If storing fails,
                // nothing is enqueued.
                storage.addUploads(it)
                    .andThenJust(it to batchId)
            }
            .flatMapObservable { (_, batchId) ->
                // start the completion worker once the batch is stored, then follow the batch
                WorkManager.getInstance(context).enqueue(completionWorker)
                // The result follows the stored rows for this batch, not WorkManager state.
                storage.getUploadsByBatchId(batchId)
            }
    }

    companion object {
        const val TAG_MEDIA_UPLOADER = "media_uploader"

        /**
         * This tag is used for finding upload requests in the Work Manager queue
         */
        const val TAG_PROFILE = "tmg-profile"

        /**
         * Tag that marks the completion worker of an upload batch.
         */
        const val TAG_CLIENT_COMPLETION = "client_completion_worker"

        /**
         * Tag prefix that marks an upload job.
         */
        const val PREFIX_MEDIA_UPLOADER_BATCH_TAG = "bundle_"

    }
}

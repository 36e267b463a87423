package sns.media.uploader

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OverwritingInputMerger
import androidx.work.WorkContinuation
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.workDataOf
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import sns.media.uploader.data.MediaUploaderStorage
import sns.media.uploader.data.UploadRequest
import sns.media.uploader.work.MediaProcessingWorker2
import sns.media.uploader.work.MediaUploadResultsInputMerger
import sns.media.uploader.work.MediaUploadWatchDogWorker
import sns.media.uploader.work.MediaUploadWorker2
import sns.media.uploader.work.NoOpWorker
import sns.media.uploader.work.UploadConfigSerializer
import sns.media.uploader.work.WorkerDataKeys
import sns.file.loader.SnsFileLoaderLambda0
import sns.media.uploader.internal.MediaUploaderScope
import sns.profile.media.upload.ProfileUpdateWorker

@MediaUploaderScope
class WorkManagerMediaUploader @Inject constructor(
    internal val context: Context,
    private val storage: MediaUploaderStorage
) : MediaUploader {
    /**
     * Follows the completion workers of every batch (tagged TAG_CLIENT_COMPLETION): an Update while
     * one runs or waits, then its Success or Error once it finished. Each distinct state is emitted
     * once.
     */
    override fun completionProgress(): Observable<CompletionProgress> {
        val query = WorkQuery.Builder.fromTags(listOf(TAG_CLIENT_COMPLETION)).build()
        return LiveDataUtils.toObservable(WorkManager.getInstance(context).getWorkInfosLiveData(query))
            .observeOn(Schedulers.io())
            .flatMapIterable { workInfos ->
                workInfos.map { info ->
                    when (info.state) {
                        WorkInfo.State.SUCCEEDED -> CompletionProgress.Success(info.id, info.outputData)
                        WorkInfo.State.FAILED, WorkInfo.State.CANCELLED -> CompletionProgress.Error(info.id, info.outputData)
                        else -> CompletionProgress.Update(info.id, info.outputData, info.progress)
                    }
                }
            }
            .distinct()
    }

    /**
     * Stores the items as one batch, then starts its work: per item a processing step and an
     * upload step, whose results a no-op step merges for the completion worker (which puts the
     * uploaded images on the profile), plus a watchdog per item when the config has an upload
     * timeout. Emits the batch's upload states as they change.
     */
    override fun upload(
        items: List<MediaUpload>,
        config: UploaderConfig,
        updateUploadState: (UploadState) -> Unit,
    ): Observable<List<UploadState>> {
        // Unique ID for the media upload job
        val batchId = UUID.randomUUID().toString()

        // The TAG_CLIENT_COMPLETION plus TAG_PROFILE pair is what lets completionProgress tell
        // this worker apart from upload workers.
        val completionWorker = OneTimeWorkRequest.Builder(ProfileUpdateWorker::class.java)
            .addTag("${PREFIX_MEDIA_UPLOADER_BATCH_TAG}$batchId")
            .addTag(TAG_CLIENT_COMPLETION)
            .addTag(TAG_MEDIA_UPLOADER)
            .addTag(TAG_PROFILE)
            .build()

        // orderInBatch is the index in the caller's list, and all entries share one batchId.
        val requests = items.mapIndexedTo(ArrayList<UploadRequest>(items.size)) { i, upload ->
            UploadRequest(
                uploadId = upload.uploadId.toString(),
                target = TAG_PROFILE,
                originalUri = upload.mediaUri,
                batchId = batchId,
                orderInBatch = i,
                compressData = config.compressData
            )
        }
        // The work is enqueued only after the batch is stored. If storing fails, nothing is
        // enqueued.
        return storage.addUploads(requests)
            .andThen(Observable.defer {
                enqueue(requests, batchId, config, completionWorker)
                // The result follows the stored rows for this batch, not WorkManager state.
                storage.getUploadsByBatchId(batchId)
            })
            // The stored rows become upload states as the uploader's mapping (branch 28) reads them.
            .map { uploads -> @Suppress("UNCHECKED_CAST") (SnsFileLoaderLambda0(this).invoke(uploads) as List<UploadState>) }
            .doOnNext { states -> states.forEach(updateUploadState) }
    }

    private fun enqueue(requests: List<UploadRequest>, batchId: String, config: UploaderConfig, finalRequest: OneTimeWorkRequest) {
        val workManager = WorkManager.getInstance(context)
        val tags = listOf("${PREFIX_MEDIA_UPLOADER_BATCH_TAG}$batchId", TAG_MEDIA_UPLOADER)
        // Keeping the read grant lets the workers open a content uri after the caller that granted
        // it is gone; a failure to persist it is ignored and the upload still proceeds.
        requests.filter { it.originalUri.scheme == ContentResolver.SCHEME_CONTENT }.forEach {
            try {
                context.contentResolver.takePersistableUriPermission(it.originalUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } catch (e: Exception) {
                // best effort
            }
        }
        val configJson = UploadConfigSerializer().gson.toJson(config)
        val chains = requests.map { request ->
            val processing = OneTimeWorkRequest.Builder(MediaProcessingWorker2::class.java)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000L, TimeUnit.MILLISECONDS)
                .setInputData(workDataOf(
                    MediaProcessingWorker2.KEY_UPLOAD_ID to request.uploadId,
                    WorkerDataKeys.CONFIGURATION_ID to configJson
                ))
                .apply { (tags + listOf("tagid_${request.uploadId}", request.target, "media_processor2")).forEach { addTag(it) } }
                .build()
            // Only the upload step needs the network; the processing output overwrites its input.
            val upload = OneTimeWorkRequest.Builder(MediaUploadWorker2::class.java)
                .setInputMerger(OverwritingInputMerger::class.java)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000L, TimeUnit.MILLISECONDS)
                .setInputData(workDataOf(
                    MediaUploadWorker2.KEY_UPLOAD_ID to request.uploadId,
                    MediaUploadWorker2.KEY_CHUNK_SIZE to config.chunkSizeInBytes,
                    MediaUploadWorker2.KEY_MAX_ATTEMPS to config.maxUploadAttempts
                ))
                .apply { (tags + listOf("tagid_${request.uploadId}", request.target, "uploader2")).forEach { addTag(it) } }
                .build()
            workManager.beginWith(processing).then(upload)
        }
        // The no-op step merges the results of all chains for the completion worker.
        val noOp = OneTimeWorkRequest.Builder(NoOpWorker::class.java)
            .setInputMerger(MediaUploadResultsInputMerger::class.java)
            .apply { (tags + "noop").forEach { addTag(it) } }
            .build()
        WorkContinuation.combine(chains).then(noOp).then(finalRequest).enqueue()
        // A watchdog per upload, outside the chain, when an upload timeout is set.
        if (config.uploadTimeoutSeconds != 0) {
            workManager.enqueue(requests.map { request ->
                OneTimeWorkRequest.Builder(MediaUploadWatchDogWorker::class.java)
                    .setInitialDelay(config.uploadTimeoutSeconds.toLong(), TimeUnit.SECONDS)
                    .setInputData(workDataOf(MediaUploadWatchDogWorker.KEY_UPLOAD_ID to request.uploadId, "timeout" to config.uploadTimeoutSeconds))
                    .apply { (tags + listOf("tagid_${request.uploadId}", "uploader_watchdog")).forEach { addTag(it) } }
                    .build()
            })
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

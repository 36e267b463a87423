package sns.media.uploader.work

import androidx.work.Data
import com.meetme.utils.rxjava.now
import io.reactivex.Completable
import javax.inject.Inject
import sns.media.uploader.db.MediaUploadEntity
import sns.media.uploader.db.MediaUploaderDao
import sns.media.uploader.db.UploadStateUpdate

/**
 * Writes the progress and the final result of an upload into its media_upload row, which the
 * uploader's batch observers read.
 */
internal class UploadStateStore @Inject constructor(private val dao: MediaUploaderDao) {

    fun storeProgress(uploadId: String, progress: Double): Completable =
        dao.updateState(UploadStateUpdate(uploadId, MediaUploadEntity.State.UPLOADING, progress = progress))

    /**
     * Stores the result that a worker put into its output [data]; data without one stores nothing.
     */
    fun storeResult(uploadId: String, data: Data): Completable =
        data.getString(WorkerDataKeys.SINGLE_UPLOAD_WORKER_OUTPUT_RESULT_KEY)
            ?.let { UploadResult.parse(it) }
            ?.let { storeResult(uploadId, it) }
            ?: Completable.complete()

    fun storeResult(uploadId: String, result: UploadResult): Completable {
        val json = UploadResult.deserializer.gson.toJson(result, UploadResult::class.java)
        return dao.updateState(
            when (result) {
                is UploadResult.Success -> UploadStateUpdate(
                    uploadId, MediaUploadEntity.State.COMPLETED, json, 1.0, now(), result.mediaId, result.url
                )
                is UploadResult.Cancelled -> UploadStateUpdate(
                    uploadId, MediaUploadEntity.State.CANCELLED, json, 0.0, now()
                )
                is UploadResult.Error -> UploadStateUpdate(
                    uploadId, MediaUploadEntity.State.ERROR, json, 0.0, now()
                )
            }
        )
    }
}

/*
 * Backs the uploader's storage with a DAO and ties every row to the current user. Both methods
 * first take one user id from the shared currentUserId stream. They then insert the request rows,
 * or query one batch's rows for that user and map the entities to Upload values. All of this work
 * runs on the io scheduler.
 */
package sns.media.uploader.data

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.SnsProfileRepository
import javax.inject.Inject
import sns.media.uploader.db.MediaUploadEntity
import sns.media.uploader.db.MediaUploaderDao
import sns.media.uploader.internal.MediaUploaderScope

@MediaUploaderScope
class TmgMediaUploaderStorage @Inject constructor(
    private val mediaUploaderDao: MediaUploaderDao,
    profileRepository: SnsProfileRepository,
) : MediaUploaderStorage {
    /**
     * Only the first user id is taken. replay plus refCount shares that one value among concurrent
     * subscribers, so overlapping calls query the profile once.
     */
    private val currentUserId = profileRepository
        .currentUserId()
        .take(1)
        .replay()
        .refCount()

    /**
     * Each request becomes a new entity with no file path, media id or url yet. orderInBatch is
     * taken from the list index, not from the request's own orderInBatch. For example, requests
     * given orders 5 and 9 are stored as 0 and 1.
     */
    override fun addUploads(uploads: ArrayList<UploadRequest>) =
        currentUserId
            .switchMapCompletable { uid ->
                mediaUploaderDao.insertUploads(
                    uploads
                        .mapIndexedTo(ArrayList(uploads.size)) { i, upload ->
                            MediaUploadEntity(
                                uploadId = upload.uploadId,
                                userId = uid,
                                target = upload.target,
                                originalUri = upload.originalUri,
                                uploadFilePath = null,
                                mediaId = null,
                                mediaUrl = null,
                                batchId = upload.batchId,
                                orderInBatch = i,
                                compressData = upload.compressData
                            )
                        }
                )
            }
            .subscribeOn(Schedulers.io())

    override fun getUploadsByBatchId(batchId: String): Observable<List<Upload>> =
        currentUserId
            .switchMap { uid -> mediaUploaderDao.getBatchUploads(batchId, uid) }
            .map { entities ->
                entities.map {
                    // State.valueOf throws if the entity's state name is not one of this enum's
                    // five names. The entity's resultData is exposed as errorData.
                    Upload(
                        uploadId = it.uploadId,
                        target = it.target,
                        originalUri = it.originalUri,
                        uploadFilePath = it.uploadFilePath,
                        state = State.valueOf(it.state.name),
                        errorData = it.resultData,
                        progress = it.progress,
                        finishedAt = it.finishedAt,
                        mediaId = it.mediaId,
                        mediaUrl = it.mediaUrl,
                        batchId = it.batchId,
                        orderInBatch = it.orderInBatch,
                        compressData = it.compressData
                    )
                }
            }
            .subscribeOn(Schedulers.io())
}

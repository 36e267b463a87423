package sns.media.uploader.data

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.SnsProfileRepository
import javax.inject.Inject
import sns.media.uploader.db.MediaUploaderDao
import sns.media.uploader.internal.MediaUploaderScope

@MediaUploaderScope
class TmgMediaUploaderStorage @Inject constructor(
    private val mediaUploaderDao: MediaUploaderDao,
    profileRepository: SnsProfileRepository,
) : MediaUploaderStorage {
    /**
     * Only the first user id is used. Concurrent subscribers share a single lookup through replay
     * and refCount.
     */
    private val currentUserId = profileRepository
        .currentUserId()
        .take(1)
        .replay()
        .refCount()

    /**
     * Each row is stored with the current user id. orderInBatch is reassigned from list position,
     * replacing the request's value.
     */
    override fun addUploads(uploads: ArrayList<UploadRequest>) =
        currentUserId
            .switchMapCompletable { uid ->
                mediaUploaderDao.addUploads(
                    uploads
                        .mapIndexed { i, upload ->
                            val upload = Upload(
                                uploadId = upload.uploadId,
                                target = upload.target,
                                originalUri = upload.originalUri,
                                batchId = upload.batchId,
                                orderInBatch = i,
                                compressData = upload.compressData
                            )

                            UploadWithUserId(upload, uid)
                        }
                )
            }
            .subscribeOn(Schedulers.io())

    /**
     * Reads are scoped to the current user, so a batch id stored under another user is not
     * returned.
     */
    override fun getUploadsByBatchId(batchId: String): Observable<List<Upload>> =
        currentUserId
            .switchMap { uid -> mediaUploaderDao.getUploadsByBatchId(uid, batchId) }
            .subscribeOn(Schedulers.io())
}

/*
 * Stores upload requests and streams the stored uploads of one batch.
 */
package sns.media.uploader.data

import io.reactivex.Completable
import io.reactivex.Observable

interface MediaUploaderStorage {
    fun addUploads(uploads: ArrayList<UploadRequest>): Completable

    fun getUploadsByBatchId(batchId: String): Observable<List<Upload>>
}

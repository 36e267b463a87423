/*
 * Defers the upload: Observable.defer runs call() only on subscription, which forwards the data
 * and count to performFileUpload unchanged.
 */
package sns.media.uploader.work

import io.reactivex.Observable
import io.wondrous.sns.data.model.media.MediaUploadData
import io.wondrous.sns.data.model.media.MediaUploadStatus
import java.util.concurrent.Callable

internal class UploadFileCallable(
    private val worker: UploadFileWorker,
    private val data: MediaUploadData,
    private val count:Long) : Callable<Observable<MediaUploadStatus>>{
    override fun call(): Observable<MediaUploadStatus> {
        return worker.performFileUpload(data, count)
    }
}

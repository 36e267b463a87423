/*
 * Worker for multi-part file uploads, built on UploadFileWorker. createWork calls the parent's
 * createWork and ignores the Single it returns. Unless the flow component is available, it fails
 * with a "file_upload_error" message. performFileUpload emits no statuses for data that is not a
 * multi-part upload.
 */
package sns.media.uploader.work

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import io.reactivex.Observable
import io.reactivex.Single
import io.wondrous.sns.data.model.media.MediaUploadData
import io.wondrous.sns.data.model.media.MediaUploadStatus

internal class MultiPartUploadFileWorker(
    context: Context,
    params: WorkerParameters
) : UploadFileWorker(context, params) {

    override fun createWork(): Single<Result> {
        super.createWork()
        if (isFlowComponentAvailable) {
            val uploadUrlStore = tmgMediaUploadComponent!!.mediaUploadUriStore()
            TODO()
        }
        // The failure data holds a single key, "file_upload_error".
        return Single.just(Result.failure(workDataOf("file_upload_error" to "createWork: Unable to retrieve upload urls.")))
    }

    override fun performFileUpload(data: MediaUploadData, position: Long): Observable<MediaUploadStatus> {
        if (data is MediaUploadData.MultiPartUpload) {
            val mediaUploadComponent = tmgMediaUploadComponent!!
            TODO()
        }
        return Observable.empty()
    }
}

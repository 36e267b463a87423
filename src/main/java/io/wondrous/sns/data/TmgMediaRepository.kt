/*
 * Implements the media repository on top of two HTTP APIs: one for listing, upload metadata,
 * multipart URLs, completion, cancellation and reporting, and one that streams file bytes. An
 * upload takes URLs and an upload id from getUploadSingleFileUrl or getUploadMultipartUrls,
 * streams the file through uploadFile or uploadFileByParts, then finishes with completeMediaUpload
 * or completeMultiPartUpload. The byte streams read the file through the content resolver and
 * close it when the stream ends. The API-model progress and response types are mapped to domain
 * types here, and the network calls are subscribed on the io scheduler.
 */
package io.wondrous.sns.data

import android.content.Context
import android.net.Uri
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.api.tmg.media.TmgMediaApi
import io.wondrous.sns.api.tmg.media.TmgMediaUploadApi
import io.wondrous.sns.api.tmg.media.request.TmgMediaItemsUploadRequest
import io.wondrous.sns.api.tmg.media.request.TmgMediaReportRequest
import io.wondrous.sns.api.tmg.media.request.TmgMediaUploadCompleteRequest
import io.wondrous.sns.api.tmg.media.request.TmgUploadPartsRequest
import io.wondrous.sns.api.tmg.media.response.TmgUploadMultiPartProgress
import io.wondrous.sns.data.model.TmgUserId
import io.wondrous.sns.data.model.media.MediaItem
import io.wondrous.sns.data.model.media.MediaItemUploadRequest
import io.wondrous.sns.data.model.media.MediaUploadCompleteResult
import io.wondrous.sns.data.model.media.MediaUploadData
import io.wondrous.sns.data.model.media.MediaUploadException
import io.wondrous.sns.data.model.media.MediaUploadInfo
import io.wondrous.sns.data.model.media.MediaUploadStatus
import io.wondrous.sns.data.model.media.UploadMultiPartProgress
import io.wondrous.sns.data.model.media.UploadMultipartResponse
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.data.tmg.media.convertItems
import io.wondrous.sns.data.tmg.media.toMediaUploadInfo
import io.wondrous.sns.data.tmg.media.toTmgMediaItemUploadRequest
import io.wondrous.sns.util.FileData
import retrofit2.HttpException
import java.io.InputStream
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.min

/**
 * Scoped as a singleton; the Context is used only to reach the content resolver when opening
 * files.
 */
@Singleton
class TmgMediaRepository @Inject constructor(
    private val mediaApi: TmgMediaApi,
    private val mediaUploadApi: TmgMediaUploadApi,
    private val context: Context
) : MediaRepository {

    /**
     * One page of media; the response's nextCursor is carried as the collection's score, and
     * cursor may be null.
     */
    override fun getMedia(userId: TmgUserId, provider: String, type: String, limit: Int, cursor: String?): Flowable<ScoredCollection<MediaItem>> {
        return mediaApi.getMedia(
            ownerUserId = userId.value,
            provider = provider,
            type = type,
            limit = limit,
            cursor = cursor
        ).map { response ->
                ScoredCollection(
                    items = response.items.convertItems(),
                    score = response.nextCursor
                )
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Request items are converted one by one, and the response's items are mapped in order into
     * per-item Results.
     */
    override fun getMediaUploadInfo(items: List<MediaItemUploadRequest>): Single<List<Result<MediaUploadInfo>>> {
        return mediaApi.getMediaUploadInfo(
                TmgMediaItemsUploadRequest(items = items.map { it.toTmgMediaItemUploadRequest() })
            ).map { tmgmediaUploadInfoResponse ->
                tmgmediaUploadInfoResponse.items.map { tmgResult -> tmgResult.toMediaUploadInfo() }
            }.onErrorResumeNext {
                // Retrofit HTTP failures are rewrapped with their status code, e.g. a 413 becomes
                // MediaUploadHttpException(413, it), so callers can branch on the code; any other
                // error passes through unchanged.
                if (it is HttpException) {
                    Single.error(MediaUploadException.MediaUploadHttpException(it.code(), it))
                } else {
                    Single.error(it)
                }
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * uploadParts may be null and is forwarded as-is in the request body; HTTP errors are wrapped
     * the same way as in getMediaUploadInfo.
     */
    override fun completeMediaUpload(uploadId: String, target: String, uploadParts: List<String>?): Single<MediaUploadCompleteResult> {
        return mediaApi.completeMediaUpload(uploadId,
                TmgMediaUploadCompleteRequest(target = target, uploadParts = uploadParts))
            .map { tmgMediaCompleteResult ->
                MediaUploadCompleteResult(mediaId = tmgMediaCompleteResult.mediaId, url = tmgMediaCompleteResult.url)
            }.onErrorResumeNext {
                if (it is HttpException) {
                    Single.error(MediaUploadException.MediaUploadHttpException(it.code(), it))
                } else {
                    Single.error(it)
                }
            }
            .subscribeOn(Schedulers.io())
    }

    override fun getUploadSingleFileUrl(provider: String, type: String, extension: String?): Observable<String> {
        return mediaApi.getUploadUrl(provider, type, extension)
            .map { tmgUploadUrlResponse -> tmgUploadUrlResponse.uploadUrl }
            .subscribeOn(Schedulers.io())
    }

    override fun getUploadMultipartUrls(provider: String, type: String, parts: Int, extension: String?):
            Observable<UploadMultipartResponse> {
        return mediaApi.getUploadMultipartUrls(provider, type, parts, extension).map { tmgUploadMultipartResponse ->
            UploadMultipartResponse(tmgUploadMultipartResponse.uploadId, tmgUploadMultipartResponse.uploadParts)
        }.subscribeOn(Schedulers.io())
    }

    override fun completeMultiPartUpload(uploadId: String, uploadParts: List<String>): Observable<String> {
        return mediaApi.completeMultiPartUpload(uploadId, TmgUploadPartsRequest(uploadParts)).map { tmgMultipartUploadResponse ->
            tmgMultipartUploadResponse.locationUrl
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Never ends with onError: a failure is emitted as an Error status and the stream then
     * completes.
     */
    override fun uploadFile(uploadData: MediaUploadData.SingleFileUpload): Observable<MediaUploadStatus> {
        return uploadFile(uploadData.url, uploadData.fileData).map<MediaUploadStatus> {
            // Progress above 1.0 is capped, e.g. 1.03 is reported as 1.0. The CompleteFileUpload
            // item follows only after the byte stream completes successfully.
            MediaUploadStatus.InProgress(min(it, 1.0))
        }.concatWith(Flowable.just<MediaUploadStatus>(MediaUploadStatus.CompleteFileUpload(uploadData.url)))
            .onErrorReturn { MediaUploadStatus.Error(it) }
            .toObservable()
    }

    /**
     * Like the single-file upload, failures become an Error status rather than an onError signal.
     */
    override fun uploadFileByParts(uploadData: MediaUploadData.MultiPartUpload, chunkSizeInBytes: Long): Observable<MediaUploadStatus> {
        return uploadFileByParts(uploadData.uploadPartUrls, uploadData.fileData, chunkSizeInBytes)
            .map<MediaUploadStatus> {
                when (it) {
                    is UploadMultiPartProgress.InProgress -> {
                        MediaUploadStatus.InProgress(it.progress)
                    }
                    is UploadMultiPartProgress.Complete -> {
                        // The final item pairs this upload's id with the ETags returned for its
                        // parts, which completion needs.
                        MediaUploadStatus.CompleteMultiPartUpload(uploadData.uploadId, it.eTags)
                    }
                }
            }
            .doOnLifecycle({}, {}) { cancelMultipartUpload(uploadData) }
            .doOnError { cancelMultipartUpload(uploadData) }
            .onErrorReturn { MediaUploadStatus.Error(it) }
            .toObservable()
    }

    override fun cancelMultipartUpload(uploadId: String): Completable {
        return mediaApi.cancelMultipartUpload(uploadId).subscribeOn(Schedulers.io())
    }

    /**
     * Fire-and-forget: cancel errors are swallowed and the subscription is not kept, so it cannot
     * be disposed or awaited.
     */
    private fun cancelMultipartUpload(uploadData: MediaUploadData.MultiPartUpload) {
        cancelMultipartUpload(uploadData.uploadId)
            .onErrorComplete()
            .subscribe()
    }

    override fun uploadFile(url: String, fileData: FileData): Flowable<Double> {
        // Flowable.using opens a fresh input stream for each subscription and closes it when the
        // upload terminates or is disposed, so resubscribing re-reads the file from the start.
        return Flowable.using({ openStream(fileData) }, { inputStream -> mediaUploadApi.uploadFile(url, fileData, inputStream) }, { inputStream -> inputStream.close() })
            .subscribeOn(Schedulers.io())
    }

    override fun uploadFileByParts(urls: List<String>, fileData: FileData, chunkSizeInBytes: Long): Flowable<UploadMultiPartProgress> {
        // Same resource handling as uploadFile; the API's chunked uploader splits the stream by
        // chunkSizeInBytes across the given part URLs.
        return Flowable.using({ openStream(fileData) }, { inputStream -> mediaUploadApi.uploadFile(urls, fileData, chunkSizeInBytes, inputStream) }, { inputStream -> inputStream.close() })
            .map {
                // One-to-one mapping from API progress types to domain types.
                when (it) {
                    is TmgUploadMultiPartProgress.InProgress -> UploadMultiPartProgress.InProgress(it.progress)
                    is TmgUploadMultiPartProgress.Complete -> UploadMultiPartProgress.Complete(it.eTags)
                }
            }
            .subscribeOn(Schedulers.io())
    }

    private fun openStream(fileData: FileData): InputStream {
        // fileData.path is parsed as a URI string; if the resolver returns null, requireNotNull
        // throws, and inside Flowable.using that reaches subscribers as onError.
        return requireNotNull(context.contentResolver.openInputStream(Uri.parse(fileData.path)))
    }

    override fun report(
        mediaId: String,
        reportedUserId: String,
        reportOption: String?,
        reportText: String?
    ): Completable {
        // reportOption and reportText are optional and are forwarded unchanged.
        return mediaApi.report(
            TmgMediaReportRequest(
                mediaId = mediaId,
                reportedUserId = reportedUserId,
                reportOption = reportOption,
                reportText = reportText
            )
        ).subscribeOn(Schedulers.io())
    }
}

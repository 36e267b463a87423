/*
 * Declares media operations: getting upload URLs and info, uploading a file whole or in parts with
 * progress emissions, completing or cancelling uploads, paging a user's media, and reporting an
 * item. Each upload style has two overloads, one taking raw URLs and FileData, the other taking a
 * MediaUploadData variant and emitting MediaUploadStatus.
 */
package io.wondrous.sns.data

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.wondrous.sns.data.model.TmgUserId
import io.wondrous.sns.data.model.media.MediaItem
import io.wondrous.sns.data.model.media.MediaItemUploadRequest
import io.wondrous.sns.data.model.media.MediaUploadCompleteResult
import io.wondrous.sns.data.model.media.MediaUploadData
import io.wondrous.sns.data.model.media.MediaUploadInfo
import io.wondrous.sns.data.model.media.MediaUploadStatus
import io.wondrous.sns.data.model.media.UploadMultiPartProgress
import io.wondrous.sns.data.model.media.UploadMultipartResponse
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.util.FileData

interface MediaRepository {

    fun getUploadSingleFileUrl(
        provider: String, type: String, extension: String?
    ): Observable<String>

    /**
     * parts is an Int count, unlike the single-file call; extension may be null in both.
     */
    fun getUploadMultipartUrls(
        provider: String, type: String, parts: Int, extension: String?
    ): Observable<UploadMultipartResponse>

    /**
     * Wraps each MediaUploadInfo in its own Result within one list, which the Single emits once.
     */
    fun getMediaUploadInfo(
        items: List<MediaItemUploadRequest>
    ): Single<List<Result<MediaUploadInfo>>>

    fun completeMediaUpload(
        uploadId: String, target: String, uploadParts: List<String>? = null
    ): Single<MediaUploadCompleteResult>

    /**
     * Emits Double values while the upload runs, rather than a single completion.
     */
    fun uploadFile(url: String, fileData: FileData): Flowable<Double>

    /**
     * Emits MediaUploadStatus values on an Observable, whereas the URL-based overload emits raw
     * Double progress.
     */
    fun uploadFile(uploadData: MediaUploadData.SingleFileUpload): Observable<MediaUploadStatus>

    /**
     * [urls] list of presigned urls sorted from first part to the last one
     */
    fun uploadFileByParts(urls: List<String>, fileData: FileData, chunkSizeInBytes: Long): Flowable<UploadMultiPartProgress>

    /**
     * Same as the above but driven by the multipart upload data
     */
    fun uploadFileByParts(
        uploadData: MediaUploadData.MultiPartUpload, chunkSizeInBytes: Long
    ): Observable<MediaUploadStatus>

    fun getMedia(
        userId: TmgUserId, provider: String, type: String, limit: Int, cursor: String? = null
    ): Flowable<ScoredCollection<MediaItem>>

    /**
     * Takes an uploadId and part list like completeMediaUpload but no target, and emits a String
     * rather than a MediaUploadCompleteResult.
     */
    fun completeMultiPartUpload(
        uploadId: String, uploadParts: List<String>
    ): Observable<String>

    fun cancelMultipartUpload(uploadId: String): Completable

    /**
     * Only mediaId and reportedUserId are required; reportOption and reportText may each be null.
     */
    fun report(
        mediaId: String, reportedUserId: String, reportOption: String?, reportText: String?
    ): Completable
}

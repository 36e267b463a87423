/*
 * Converts media payloads from the API layer into data-model media types, and converts outgoing
 * upload requests back into the API request shape. Items convert one by one, with nested metadata
 * converting through its own function. Upload-info conversion wraps the response in a Result: the
 * two upload variants become successes, and the two rejection variants become failures carrying a
 * MediaUploadException.
 */
package io.wondrous.sns.data.tmg.media

import io.wondrous.sns.api.tmg.media.request.TmgMediaItemUploadRequest
import io.wondrous.sns.api.tmg.media.response.TmgMediaItem
import io.wondrous.sns.api.tmg.media.response.TmgMediaItemMetadata
import io.wondrous.sns.api.tmg.media.response.TmgMediaUploadInfo
import io.wondrous.sns.data.model.TmgUserId
import io.wondrous.sns.data.model.media.MediaItem
import io.wondrous.sns.data.model.media.MediaItemMetadata
import io.wondrous.sns.data.model.media.MediaItemUploadRequest
import io.wondrous.sns.data.model.media.MediaUploadException
import io.wondrous.sns.data.model.media.MediaUploadInfo
import io.wondrous.sns.data.rx.Result

/**
 * The !! means that if TmgUserId.from returns null for the owner id, this call throws instead of
 * building an item; an absent metadata block stays null.
 */
internal fun TmgMediaItem.convertItem(): MediaItem = MediaItem(
    ownerUserId = TmgUserId.from(ownerUserId)!!,
    entityId = entityId,
    provider = provider,
    type = type,
    uri = uri,
    metadata = metadata?.convertMetadata()
)

/**
 * Keeps list order, and one item whose owner id fails to convert makes the whole call throw.
 */
internal fun List<TmgMediaItem>.convertItems() = map { it.convertItem() }

internal fun TmgMediaItemMetadata.convertMetadata() = MediaItemMetadata(
    id = id,
    thumbnailUrl = thumbnailUrl,
    title = title
)

/**
 * The when needs no else because it covers the four variants shown; MultiUpload maps to
 * MultipartUpload, and rejections are returned as failed Results rather than thrown.
 */
internal fun TmgMediaUploadInfo.toMediaUploadInfo(): Result<MediaUploadInfo> = when (this) {
    is TmgMediaUploadInfo.SingleUpload -> {
        Result.success(
            MediaUploadInfo.SingleUpload(
                mediaId = mediaId,
                uploadId = result.uploadId,
                urls = result.urls
            )
        )
    }
    is TmgMediaUploadInfo.MultiUpload -> {
        Result.success(
            MediaUploadInfo.MultipartUpload(
                mediaId = mediaId,
                uploadId = result.uploadId,
                urls = result.urls
            )
        )
    }
    is TmgMediaUploadInfo.FileSizeExceeded -> {
        Result.fail(MediaUploadException.FileSizeExceeded(mediaId, sizeLimitBytes))
    }
    is TmgMediaUploadInfo.MediaAlreadyExists -> {
        Result.fail(MediaUploadException.MediaAlreadyExists(mediaId))
    }
}

/**
 * Only the size field changes name, from fileSizeInBytes to fileSize; all other fields copy across
 * unchanged.
 */
internal fun MediaItemUploadRequest.toTmgMediaItemUploadRequest() = TmgMediaItemUploadRequest(
    fileName = fileName,
    fileSize = fileSizeInBytes,
    isPrivate = isPrivate,
    md5 = md5,
    parts = parts,
    provider = provider,
    type = type
)

/*
 * Uploads one file through the data layer in two phases. prepareUpload reads the file's metadata
 * and MD5 on the io scheduler, asks the media repository for upload info, and pairs that info with
 * the file data in a MediaUploadItem. upload then sends the item in one request or in parts,
 * depending on whether that info is single or multipart. The complete methods finish the upload by
 * the info's upload id.
 */
package sns.media.uploader.work

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.MediaRepository
import io.wondrous.sns.data.model.media.MediaItemUploadRequest
import io.wondrous.sns.data.model.media.MediaProvider
import io.wondrous.sns.data.model.media.MediaType
import io.wondrous.sns.data.model.media.MediaUploadCompleteResult
import io.wondrous.sns.data.model.media.MediaUploadData
import io.wondrous.sns.data.model.media.MediaUploadInfo
import io.wondrous.sns.data.model.media.MediaUploadStatus
import io.wondrous.sns.util.FileData
import io.wondrous.sns.util.toFileData
import java.io.File
import java.security.MessageDigest
import javax.inject.Inject
import sns.media.uploader.internal.MediaUploadItem

/**
 * The upload steps of one file on top of the data layer's [MediaRepository]: ask for the upload
 * urls, send the file (in one piece or in parts of the chunk size) and complete the upload.
 */
internal class MediaUploadRepository @Inject constructor(
    private val context: Context,
    private val mediaRepository: MediaRepository
) {

    /**
     * Reads the file behind [uri] and asks where to upload it; a file larger than [chunkSize] is
     * sent in parts.
     */
    fun prepareUpload(uri: Uri, chunkSize: Long): Single<MediaUploadItem> =
        Single.fromCallable { fileData(uri) }
            .subscribeOn(Schedulers.io())
            .flatMap { fileData ->
                val parts = ((fileData.sizeInBytes + chunkSize - 1) / chunkSize).toInt()
                // fileData.mimeType is looked up as an extension; the plain-file branch stores the
                // lowercased extension there. The resolver's type is the fallback, and any type
                // not starting with video/ counts as an image.
                val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileData.mimeType)
                    ?: context.contentResolver.getType(uri)
                // parts is the size divided by the chunk size, rounded up: 10 MB with 4 MB chunks
                // gives 3. A count of 1 or less is sent as null, which asks for a one-piece
                // upload.
                val request = MediaItemUploadRequest(
                    fileName = fileData.name ?: uri.lastPathSegment.orEmpty(),
                    fileSizeInBytes = fileData.sizeInBytes,
                    isPrivate = fileData.isPrivate,
                    md5 = requireNotNull(fileData.md5),
                    parts = parts.takeIf { it > 1 },
                    provider = MediaProvider.USER,
                    type = if (mime?.startsWith("video/") == true) MediaType.VIDEO else MediaType.IMAGE
                )
                // Only one request is sent, so only the first answer is read, and getOrThrow fails
                // the Single on a failed entry. The file data keeps the part count for the upload
                // step.
                mediaRepository.getMediaUploadInfo(listOf(request))
                    .map { MediaUploadItem(it.first().getOrThrow(), fileData.copy(parts = request.parts)) }
            }

    /**
     * Progress, then the completion status of the file (or an Error status).
     */
    fun upload(item: MediaUploadItem, chunkSize: Long): Observable<MediaUploadStatus> =
        when (val info = item.mediaItemInfo) {
            is MediaUploadInfo.SingleUpload ->
                mediaRepository.uploadFile(MediaUploadData.SingleFileUpload(info.urls.first(), item.fileData))
            is MediaUploadInfo.MultipartUpload ->
                mediaRepository.uploadFileByParts(
                    MediaUploadData.MultiPartUpload(info.uploadId, info.urls, item.fileData),
                    chunkSize
                )
        }

    /**
     * Finishes a multipart upload with the eTags carried by its completion status, for the given
     * target.
     */
    fun completeMultiPartUpload(
        status: MediaUploadStatus.CompleteMultiPartUpload,
        item: MediaUploadItem,
        target: String
    ): Single<MediaUploadCompleteResult> =
        mediaRepository.completeMediaUpload(item.mediaItemInfo.uploadId, target, status.eTags)

    /**
     * Completes a multi-part upload from its parts' eTags; emits the uploaded file's url.
     */
    fun completeMultiPartUpload(uploadId: String, eTags: List<String>): Observable<String> =
        mediaRepository.completeMultiPartUpload(uploadId, eTags)

    /**
     * Finishes a one-piece upload by the info's upload id; no eTags are sent.
     */
    fun completeFileUpload(item: MediaUploadItem, target: String): Single<MediaUploadCompleteResult> =
        mediaRepository.completeMediaUpload(item.mediaItemInfo.uploadId, target)

    private fun fileData(uri: Uri): FileData {
        // A content URI gets its metadata from a resolver query. Any other URI is read as a local
        // file path for its name, length and extension.
        val data = if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            requireNotNull(context.contentResolver.query(uri, null, null, null, null)) { "No content for $uri" }
                .use { it.toFileData(uri) }
        } else {
            val file = File(requireNotNull(uri.path) { "No file path in $uri" })
            FileData(uri.toString(), file.length(), file.extension.lowercase(), file.name)
        }
        // The MD5 is always taken over the whole stream, which reads the file a second time.
        return data.copy(md5 = md5(uri))
    }

    private fun md5(uri: Uri): String {
        val digest = MessageDigest.getInstance("MD5")
        requireNotNull(context.contentResolver.openInputStream(uri)) { "Cannot open $uri" }.use { input ->
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            // The loop reads until read returns -1. Each chunk is fed with its actual length, so a
            // short last read is hashed correctly.
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        // Each byte becomes two lowercase hex digits, so the 16 digest bytes give 32 characters.
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}

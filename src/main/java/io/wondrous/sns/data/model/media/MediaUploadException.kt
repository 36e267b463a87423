/*
 * Upload failures grouped under SnsException: an oversized file, a media item that already exists,
 * or an HTTP error with a code and cause.
 */
package io.wondrous.sns.data.model.media

import io.wondrous.sns.data.exception.SnsException

sealed class MediaUploadException : SnsException {

    /**
     * Private constructors mean only the nested subclasses below can extend this class.
     */
    private constructor() : super()
    private constructor(message: String, cause: Throwable) : super(message, cause)

    data class FileSizeExceeded(val mediaId: String, val sizeLimitBytes: Long) : MediaUploadException()

    data class MediaAlreadyExists(val mediaId: String) : MediaUploadException()

    /**
     * The code is built into the message, so 413 gives "Http exception with code 413", and the
     * cause is passed on.
     */
    class MediaUploadHttpException(val exceptionCode: Int, cause: Throwable) : MediaUploadException("Http exception with code $exceptionCode", cause)
}

/*
 * Pairs a file with where it is to be uploaded: either one URL, or an upload id with a list of
 * part URLs.
 */
package io.wondrous.sns.data.model.media

import io.wondrous.sns.util.FileData

sealed class MediaUploadData(open val fileData: FileData) {
    /**
     * Declaring fileData as an override in the constructor puts it into equals, hashCode, toString
     * and copy.
     */
    data class SingleFileUpload(val url: String, override val fileData: FileData) : MediaUploadData(fileData)

    data class MultiPartUpload(val uploadId: String, val uploadPartUrls: List<String>, override val fileData: FileData) : MediaUploadData(fileData)
}

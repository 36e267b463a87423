/*
 * An immutable description of a file, with an optional checksum, part count and privacy flag.
 */
package io.wondrous.sns.util

data class FileData(
    val path: String,
    val sizeInBytes: Long,
    val mimeType: String,
    val name: String?,
    val md5: String? = null,
    val parts: Int? = null,
    val isPrivate: Boolean = false
)

package io.wondrous.sns.util

import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap

/**
 * Reads the first row of a content query for [uri] into a [FileData]: its display name, size and
 * file type (the extension, from the name or else from the MIME type). Throws when the cursor is
 * empty.
 */
fun Cursor.toFileData(uri: Uri): FileData {
    check(moveToFirst()) { "No content found for $uri" }
    val name = getColumnIndex(OpenableColumns.DISPLAY_NAME).takeIf { it >= 0 }?.let { getString(it) }
    val size = getColumnIndex(OpenableColumns.SIZE).takeIf { it >= 0 && !isNull(it) }?.let { getLong(it) } ?: 0L
    val mime = getColumnIndex(MediaStore.MediaColumns.MIME_TYPE).takeIf { it >= 0 }?.let { getString(it) }
    val extension = name?.substringAfterLast('.', "")?.takeIf { it.isNotEmpty() }
        ?: mime?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
        ?: ""
    return FileData(
        path = uri.toString(),
        sizeInBytes = size,
        mimeType = extension.lowercase(),
        name = name
    )
}

/**
 * This many megabytes in bytes: 5 gives 5,242,880.
 */
val Long.megabyteToByte: Long
    get() = getMegabyteToByte(this)

package com.rensavik.commons.core.file

import android.webkit.MimeTypeMap
import java.io.File
import java.net.URLConnection

/** File helpers for media handling. */
object FileTools {

    /**
     * MIME type of [file] from its extension ("image/jpeg", "video/mp4", ...); when the extension
     * says nothing, the first bytes are sniffed. "" when neither gives a type.
     */
    fun getFileMimeType(file: File): String {
        val extension = file.extension.lowercase()
        if (extension.isNotEmpty()) {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)?.let { return it }
            URLConnection.guessContentTypeFromName(file.name)?.let { return it }
        }
        return try {
            file.inputStream().buffered().use { URLConnection.guessContentTypeFromStream(it) } ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}

package com.rensavik.commons.core.file

import android.content.Context
import android.net.Uri
import android.util.Base64
import androidx.core.content.FileProvider
import java.io.File
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shares small files (notification image previews) with other apps through the app's
 * FileProvider, authority "<package>.fileprovider", which must expose the cache directory
 * (a cache-path entry for "shared_previews/").
 */
object FileProviderController {

    private const val DIRECTORY = "shared_previews"

    /**
     * Writes [data] to the cache as "<fileId>.png" and returns its content URI, or null when it
     * cannot be written. [data] is either an http(s) URL, downloaded, or Base64 image bytes (with
     * or without a "data:image/...;base64," prefix). An existing file of the same id is replaced.
     */
    suspend fun provideUri(context: Context, data: String, fileId: String): Uri? = withContext(Dispatchers.IO) {
        try {
            val bytes = when {
                data.startsWith("http://") || data.startsWith("https://") -> URL(data).openStream().use { it.readBytes() }
                else -> Base64.decode(data.substringAfter("base64,"), Base64.DEFAULT)
            }
            val directory = File(context.cacheDir, DIRECTORY).apply { mkdirs() }
            val file = File(directory, "$fileId.png")
            file.writeBytes(bytes)
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        } catch (e: Exception) {
            null
        }
    }
}

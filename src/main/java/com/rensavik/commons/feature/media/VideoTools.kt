package com.rensavik.commons.feature.media

import android.media.MediaMetadataRetriever
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Video helpers. */
object VideoTools {

    /**
     * Duration in milliseconds of the video at [url] (a local path or an http(s) URL), read from
     * its metadata off the main thread; null when it cannot be read.
     */
    suspend fun getVideoDuration(url: String?): Long? {
        if (url.isNullOrBlank()) return null
        return withContext(Dispatchers.IO) {
            val retriever = MediaMetadataRetriever()
            try {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    retriever.setDataSource(url, HashMap())
                } else {
                    retriever.setDataSource(url.removePrefix("file://"))
                }
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
            } catch (e: Exception) {
                null
            } finally {
                try {
                    retriever.release()
                } catch (e: Exception) {
                }
            }
        }
    }
}

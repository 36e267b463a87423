package com.rensavik.commons.feature.media

import android.content.Context
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HornetMediaDownloader internal constructor(val context: Context) {

    companion object {
        var instance: HornetMediaDownloader? = null

        lateinit var downloaderScope: CoroutineScope
        val activeDownloads = hashMapOf<String, Job>()
        var downloadFolder: File? = null

        /**
         * Deletes files from [downloadFolder], oldest first, until [bytesToAdd] more bytes
         * fit under the storage limit.
         */
        internal fun makeSpaceForDownload(bytesToAdd: Long) {
            // Every listed file is kept, including files that share a timestamp.
            val files = arrayListOf<File>()
            var occupiedStorage: Long = 0
            // A null folder or a failed listing counts nothing and deletes nothing.
            downloadFolder?.listFiles()
                ?.onEach { file ->
                    occupiedStorage += file.length()
                    files.add(file)
                }
            val orderedFiles = files.sortedBy { it.lastModified() }.toMutableList()

            // The cap is 60,000,000 bytes, e.g. 55 MB stored plus 10 MB incoming deletes files
            // until at most 50 MB remain.
            val maxStorageAmount: Long = 60000000
            while (occupiedStorage + bytesToAdd > maxStorageAmount) {
                // take the oldest remaining file; stop once none are left
                val file = orderedFiles.removeFirstOrNull() ?: break
                occupiedStorage -= file.length()
                file.delete()
            }
        }

        /**
         * @param source must not be null
         * @param destination file the download is written to
         * @param downloadId id carried by the download's updates
         */
        fun launchDownload(source: String, destination: File, downloadId: String) {
            // downloaderScope must be set first; run executes inside this coroutine rather than
            // starting a thread.
            downloaderScope.launch {
                Downloader(source, destination, downloadId).run()
            }
        }
    }
}

package com.rensavik.commons.feature.media

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class Downloader(private val source: String, private val destination: File, private val id: String) : Thread(), Runnable {

    companion object {
        /**
         * Replay of 5 with DROP_OLDEST means tryEmit never fails, and late collectors get the last
         * 5 updates of all downloads.
         */
        val downloaderUpdatesChannel = MutableSharedFlow<Update>(5, 0, BufferOverflow.DROP_OLDEST)

        /** The updates of the one download tagged [id]. */
        fun updates(id: String): kotlinx.coroutines.flow.Flow<Update> = UpdatesFilterFlow(downloaderUpdatesChannel, id)
    }

    // progress updates are only emitted while a listener is set
    private val listener: DownloaderCallback? = object : DownloaderCallback {}

    interface DownloaderCallback {

    }

    /**
     * Reports everything on downloaderUpdatesChannel tagged with id: Progress per chunk, then
     * Complete, or Error on any exception.
     */
    override fun run() {
        try {
            //try to establish connection
            val url = URL(source)
            val connection = url.openConnection()
            connection.connect()
            //find out the content length, and make space for it in storage by deleting old objects
            val fileLength = connection.contentLength
            with(HornetMediaDownloader) {
                makeSpaceForDownload(fileLength.toLong())
            }
            //try creating a connection between destination and source, so that we can track the load.
            // use closes both streams, also when reading or writing throws.
            BufferedInputStream(url.openStream()).use { input ->
            FileOutputStream(destination).use { output ->

            val data = ByteArray(4096)
            var total: Long = 0
            var count: Int
            // read returns -1 at end of stream; otherwise count is the number of bytes read, at
            // most 4096.
            while (input.read(data).also { count = it } != -1) {
                total += count.toLong()
                //for accurate updates.
                if (listener != null) {
                    // For example, 2048 of 8192 bytes read gives 0.25.
                    val p = total.toFloat() / fileLength
                    downloaderUpdatesChannel.tryEmit(Update.Progress(p, id))
                }
                output.write(data, 0, count)
            }
            // Flushing output
            output.flush()
            }
            }

            downloaderUpdatesChannel.tryEmit(Update.Complete(id, destination))

        } catch (e: Exception) {
            // reason can be null, since exception messages are optional.
            downloaderUpdatesChannel.tryEmit(Update.Error(e.message, id))
        }

    }

    sealed class Update(val downloadId: String) {
        data class Complete(val id: String, val file: File) : Update(id)
        data class Error(val reason: String?, val id: String) : Update(id)
        data class Progress(val progress: Float, val id: String) : Update(id)
    }
}

/*
 * Uploads a file as an OkHttp request body and publishes (bytes written, total bytes) pairs
 * through a BehaviorProcessor. writeTo reads the file in chunks, flushes each chunk, emits the
 * running count, and completes the processor in its finally block.
 */
package com.rensavik.commons.net.requestbody

import io.reactivex.rxjava3.processors.BehaviorProcessor
import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.internal.closeQuietly
import okio.BufferedSink
import okio.Source
import okio.source

// Streams a file as the request body and publishes (bytes written, total bytes) progress pairs.
class CountingFileRequestBody(
        private val file: File,
        private val contentType: MediaType?
) : RequestBody() {

    /**
     * Starts at (0, file length), so a subscriber that attaches before the upload sees zero
     * progress at once.
     */
    val progressProcessor = BehaviorProcessor.createDefault<Pair<Long, Long>>(0L to file.length())

    override fun contentLength(): Long = file.length()

    override fun contentType(): MediaType? = contentType

    override fun writeTo(sink: BufferedSink) {
        val progress = progressProcessor
        val total = file.length()
        var source: Source? = null
        try {
            source = file.source()
            var uploaded: Long = 0
            var read = source.read(sink.buffer(), DEFAULT_BUFFER_SIZE.toLong())
            while (read != -1L) {
                uploaded += read
                // Flushing before each emit counts bytes handed onward, not merely buffered.
                sink.flush()
                progress.onNext(uploaded to total)
                read = source.read(sink.buffer(), DEFAULT_BUFFER_SIZE.toLong())
            }
        } finally {
            source?.closeQuietly()
            progress.onComplete()
        }
    }
}

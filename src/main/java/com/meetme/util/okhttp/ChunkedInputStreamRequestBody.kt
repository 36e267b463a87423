/*
 * A request body for one chunk of a chunked upload. It reports that chunk's byte length and copies
 * exactly that many bytes from the stream's current position. Chunks therefore have to be written
 * in index order over a stream that sits at each chunk's start. The parent's CountingSink reports
 * progress.
 */
package com.meetme.util.okhttp

import java.io.EOFException
import java.io.InputStream
import kotlin.math.ceil
import okio.BufferedSink
import okio.buffer
import okio.source

class ChunkedInputStreamRequestBody(
    private val inputStream: InputStream,
    private val fileSize: Long,
    private val chunkIndex: Int,
    private val chunkSizeInBytes: Long,
    mimeType: String,
    private val callback: InputStreamRequestBody.UploadCallback
) : InputStreamRequestBody(inputStream, fileSize, mimeType, callback) {

    // Every chunk before the last one is full-sized; the last one holds the remainder.
    override fun contentLength(): Long {
        // This is the index of the last chunk. With fileSize 10 and chunk size 4, ceil(2.5) - 1 =
        // 2, so chunks 0 and 1 report 4 bytes and chunk 2 reports 10 - 8 = 2.
        val totalChunk = ceil(fileSize.toDouble() / chunkSizeInBytes).toInt() - 1
        return if (chunkIndex < totalChunk) {
            chunkSizeInBytes
        } else {
            fileSize - chunkSizeInBytes * (chunkIndex)
        }
    }

    override fun writeTo(sink: BufferedSink) {
        val countingSink = CountingSink(sink, callback).buffer()
        val source = inputStream.source()
        var remaining = contentLength()
        // Each read asks for at most the remaining bytes, so the stream stops just past this
        // chunk. The stream is not closed here. If the stream ends early, EOFException is thrown.
        while (remaining > 0L) {
            val read = source.read(countingSink.buffer, remaining)
            if (read == -1L) throw EOFException()
            remaining -= read
            countingSink.emitCompleteSegments()
        }
        countingSink.flush()
    }
}

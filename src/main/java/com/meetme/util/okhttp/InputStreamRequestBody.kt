/*
 * An OkHttp request body that streams an InputStream to the network while reporting upload
 * progress. writeTo wraps the sink in CountingSink, which sends a running byte total to
 * UploadCallback with fileSize as the total. contentLength uses the fileSize the caller gave and
 * never measures the stream.
 */
package com.meetme.util.okhttp

import java.io.IOException
import java.io.InputStream
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer
import okio.source

open class InputStreamRequestBody(
    private val inputStream: InputStream,
    private val fileSize: Long,
    private val mimeType: String,
    private val callback: UploadCallback
) : RequestBody() {

    override fun contentLength(): Long = fileSize

    /**
     * If mimeType can't be parsed, the result is null and the body has no content type.
     */
    final override fun contentType(): MediaType? = mimeType.toMediaTypeOrNull()

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        val countingSink = CountingSink(sink, callback)
        val bufferedSink = countingSink.buffer()
        // use closes the stream after one copy, so writing this body a second time would read a
        // closed stream.
        inputStream.source().use { bufferedSink.writeAll(it) }
        bufferedSink.flush()
    }

    interface UploadCallback {
        fun onProgressUpdate(bytesWritten: Long, totalSize: Long)
    }

    /**
     * This is an inner class so it can report the outer fileSize as the total.
     */
    inner class CountingSink(sink: Sink, private val callback: UploadCallback) : ForwardingSink(sink) {
        private var bytesWritten = 0L
        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            // Bytes are counted only after the delegate write returns, so a write that throws is
            // never counted. The callback runs on whichever thread writes the body.
            bytesWritten += byteCount
            callback.onProgressUpdate(bytesWritten, fileSize)
        }
    }
}

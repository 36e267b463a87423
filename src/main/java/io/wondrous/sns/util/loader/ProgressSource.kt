/*
 * Forwarding source that keeps a running byte total and reports it to the owning body's onProgress
 * callback.
 */
package io.wondrous.sns.util.loader

import java.io.IOException
import okio.Buffer
import okio.ForwardingSource
import okio.Source

internal class ProgressSource(source: Source, private val body: ProgressResponseBody) : ForwardingSource(source) {
    var totalBytesRead: Long = 0

    /**
     * Reports the running total of bytes read after every successful read.
     */
    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        val bytesRead = super.read(sink, byteCount)
        totalBytesRead += if (bytesRead != -1L) bytesRead else 0
        // If reads against a content length of 10000 return 4096, 4096 and 1808, this reports
        // (4096, 10000), (8192, 10000) and (10000, 10000). End of stream (-1) reports nothing.
        if (bytesRead != -1L) body.onProgress(totalBytesRead, body.responseBody.contentLength())
        return bytesRead
    }
}

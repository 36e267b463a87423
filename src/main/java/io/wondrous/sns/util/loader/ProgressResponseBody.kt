/*
 * Wraps a ResponseBody and passes its length and type through, while its source counts bytes via
 * ProgressSource and calls onProgress.
 */
package io.wondrous.sns.util.loader

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.BufferedSource
import okio.buffer

class ProgressResponseBody(
    val responseBody: ResponseBody,
    val onProgress: (totalBytesRead: Long, contentLength: Long) -> Unit,
) : ResponseBody() {

    private var bufferedSource: BufferedSource? = null

    override fun contentLength(): Long {
        return responseBody.contentLength()
    }

    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    override fun source(): BufferedSource {
        // Caching the wrapped source makes repeated source() calls share one counter instead of
        // restarting the total at zero.
        return bufferedSource ?: ProgressSource(responseBody.source(), this).buffer()
            .also { bufferedSource = it }
    }

}

/*
 * Network interceptor that lets the request proceed, then swaps the response body for a
 * ProgressResponseBody. Each chunk the caller reads from that body is then reported to the
 * callback as a DownloadProgress.InProgress.
 */
package io.wondrous.sns.util.loader

import okhttp3.Interceptor
import sns.file.loader.DownloadProgress
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class DownloadProgressInterceptor(
    private val emittingProgressCallback: (DownloadProgress.InProgress) -> Unit,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain

        val originalResponse = realChain.proceed(realChain.request())
        return originalResponse.newBuilder().body(
            originalResponse.body?.let {
                ProgressResponseBody(it) { totalBytesRead, contentLength ->
                    emittingProgressCallback(
                        DownloadProgress.InProgress(
                            totalBytesRead, contentLength
                        )
                    )
                }
            }
        )
            .build()
    }
}

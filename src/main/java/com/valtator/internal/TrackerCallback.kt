/*
 * Connects a Cronet UrlRequest to a suspended coroutine that waits for the final HTTP status.
 * Cronet calls these methods as the request progresses. Redirects are followed, and the body is
 * read and thrown away chunk by chunk. The terminal callbacks resume, fail or cancel the
 * continuation.
 */
package com.valtator.internal

import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import org.chromium.net.CronetException
import org.chromium.net.UrlRequest
import org.chromium.net.UrlResponseInfo

/**
 * Callback for tracker requests where the HTTP status code is the only result
 * that needs to be recorded. Data and redirects are read and followed, but
 * otherwise ignored.
 */
private class TrackerCallback(val continuation: CancellableContinuation<Int>) : UrlRequest.Callback() {

    override fun onCanceled(request: UrlRequest, info: UrlResponseInfo?) {
        if (continuation.isActive) continuation.cancel(CancellationException())
    }

    override fun onFailed(request: UrlRequest, info: UrlResponseInfo?, error: CronetException) {
        if (continuation.isActive) continuation.resumeWithException(error)
    }

    override fun onReadCompleted(request: UrlRequest, info: UrlResponseInfo, buffer: ByteBuffer) {
        buffer.clear()
        // Clearing and reading again keeps draining the body until Cronet reports success; the
        // bytes are never inspected.
        request.read(buffer)
    }

    override fun onRedirectReceived(request: UrlRequest, info: UrlResponseInfo, newLocationUrl: String) = request.followRedirect()

    override fun onResponseStarted(request: UrlRequest, info: UrlResponseInfo) {
        readBuffer.clear()
        request.read(readBuffer)
    }

    override fun onSucceeded(request: UrlRequest, info: UrlResponseInfo) {
        // Each terminal callback checks isActive so the continuation is completed at most once.
        if (continuation.isActive) continuation.resume(info.httpStatusCode)
    }

    /**
     * Created on the first response and reused for every read, so 1024 bytes limits each chunk,
     * not the body size.
     */
    private val readBuffer by lazy { ByteBuffer.allocateDirect(1024) }
}

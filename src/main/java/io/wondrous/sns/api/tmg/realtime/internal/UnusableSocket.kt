/*
 * Implements WebSocket with no connection behind it: it reports an empty queue, and cancel and
 * close do nothing.
 */
package io.wondrous.sns.api.tmg.realtime.internal

import okhttp3.Request
import okhttp3.WebSocket

import okio.ByteString

object UnusableSocket : WebSocket {
    override fun queueSize(): Long {
        return 0
    }

    override fun request(): Request {
        throw IllegalAccessError()
    }

    /**
     * Any attempt to send or read the request throws IllegalAccessError.
     */
    override fun send(bytes: ByteString): Boolean {
        throw IllegalAccessError()
    }

    override fun send(text: String): Boolean {
        throw IllegalAccessError("Unable to send $text")
    }

    override fun cancel() = Unit

    /**
     * Returns true even though nothing is closed.
     */
    override fun close(code: Int, reason: String?): Boolean = true
}

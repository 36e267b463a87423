/*
 * Wraps a WebSocket by delegation and logs sends and closes with their Boolean results, while all
 * other members pass straight through.
 */
package io.wondrous.sns.api.tmg.realtime.internal

import android.util.Log

import okhttp3.WebSocket

import okio.ByteString

internal class LoggingWebsocket(private val delegate: WebSocket, private val tag: String): WebSocket by delegate {

    /**
     * also runs after the delegate call, so the logged value is the real result, which is still
     * returned unchanged.
     */
    override fun send(bytes: ByteString): Boolean = delegate.send(bytes).also {
        Log.v(tag, "send ${bytes.size}B => $it")
    }

    override fun send(text: String): Boolean = delegate.send(text).also {
        Log.d(tag, "send: $text => $it")
    }

    override fun close(code: Int, reason: String?): Boolean = delegate.close(code, reason).also {
        Log.i(tag, "close $code, $reason => $it")
    }
}

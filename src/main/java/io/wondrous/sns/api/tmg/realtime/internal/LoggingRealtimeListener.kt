/*
 * Implements each RealtimeSocketListener callback by writing one Android log line under the given
 * tag. The level ranges from verbose for messages to warning with the throwable for failures.
 */
package io.wondrous.sns.api.tmg.realtime.internal

import android.util.Log

import okhttp3.Response

import okio.ByteString

import sns.experimental.SnsFutureInternal

/**
 * A default implementation of [RealtimeSocketListener] that just logs debug messages
 *
 * The log messages can be quite verbose.
 */
@SnsFutureInternal
class LoggingRealtimeListener(private val tag: String) : RealtimeSocketListener {

    override fun onOpen(response: Response) {
        Log.i(tag, "onOpen: $response")
    }

    override fun onMessage(bytes: ByteString) {
        // Binary payloads are logged only by their size, while text payloads are logged in full.
        Log.v(tag, "onMessage: [${bytes.size} bytes]")
    }

    override fun onMessage(text: String) {
        Log.v(tag, "onMessage $text")
    }

    override fun onClosing(code: Int, reason: String) {
        Log.d(tag, "onClosing $code $reason")
    }

    override fun onClosed(code: Int, reason: String) {
        Log.i(tag, "onClosed: $code $reason")
    }

    /**
     * A null response is printed as "null".
     */
    override fun onFailure(t: Throwable, response: Response?) {
        Log.w(tag, "onFailure: $response", t)
    }
}

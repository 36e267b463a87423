package io.wondrous.sns.api.tmg.realtime.internal

import io.reactivex.ObservableEmitter
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * Ends the socket's stream when the socket goes away: a failure errors it, a close completes it.
 */
class SocketFailureListener(
    private val emitter: ObservableEmitter<WebSocket>
) : WebSocketListener() {

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        // tryOnError drops the error once the stream has been disposed.
        emitter.tryOnError(t)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        emitter.onComplete()
    }
}

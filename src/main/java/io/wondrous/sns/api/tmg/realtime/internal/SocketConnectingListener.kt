/*
 * Turns the server's connection handshake into one emission: text frames are parsed as envelope
 * messages, and a SocketConnectionMessage either emits the socket or fails the emitter with
 * ConnectionRefusedException, depending on its result. The cancellable set by the producer removes
 * this listener once that message or a socket failure arrives.
 */
package io.wondrous.sns.api.tmg.realtime.internal

import com.google.gson.Gson
import com.google.gson.JsonParseException
import io.reactivex.Emitter
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Cancellable
import io.reactivex.internal.disposables.CancellableDisposable
import io.wondrous.sns.api.tmg.exception.ConnectionRefusedException
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class SocketConnectingListener(
    private val emitter: Emitter<WebSocket>,
    private val gson: Gson
) : WebSocketListener() {

    private var disposable: Disposable? = null

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        disposable?.dispose()
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        val envelopeMessage: SocketEnvelopeMessage = try {
            gson.fromJson(text, SocketEnvelopeMessage::class.java)
        } catch (e: JsonParseException) {
            return
        }
        if (envelopeMessage is SocketConnectionMessage) {
            // CancellableDisposable runs the cancellable at most once, even if a failure and
            // several connection messages arrive.
            disposable?.dispose()
            if (envelopeMessage.isConnectionEstablished()) {
                emitter.onNext(webSocket)
            } else {
                emitter.onError(ConnectionRefusedException("Connection refused by the server: ${envelopeMessage.result}"))
            }

        }
    }

    fun setCancellable(cancellable: Cancellable?) {
        disposable = cancellable?.let { CancellableDisposable(it) }
    }
}

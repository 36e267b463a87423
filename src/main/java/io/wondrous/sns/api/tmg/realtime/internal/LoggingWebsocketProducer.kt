/*
 * Decorates a producer so each emitted socket is wrapped in a LoggingWebsocket with the same tag.
 * Empty options stay None, and listener registration is forwarded unchanged.
 */
package io.wondrous.sns.api.tmg.realtime.internal

import io.reactivex.Observable

import okhttp3.WebSocket
import okhttp3.WebSocketListener

import sns.option.Option

internal class LoggingWebsocketProducer(private val delegate: WebsocketProducer, private val tag: String) : WebsocketProducer {

    /**
     * Each emission creates a new wrapper, and the explicit type argument lets both branches share
     * Option<WebSocket>.
     */
    override val socket: Observable<Option<WebSocket>> = delegate.socket.map<Option<WebSocket>> { option ->
        if (option.isEmpty()) {
            Option.None
        } else {
            Option.Some<WebSocket>(LoggingWebsocket(option.get(), tag))
        }
    }

    override fun addSocketListener(listener: WebSocketListener) {
        delegate.addSocketListener(listener)
    }

    override fun removeSocketListener(listener: WebSocketListener) {
        delegate.removeSocketListener(listener)
    }
}

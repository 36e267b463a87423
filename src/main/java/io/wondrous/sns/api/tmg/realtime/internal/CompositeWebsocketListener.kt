/*
 * Forwards every OkHttp WebSocket callback to each listener held in a set, so several consumers
 * can share one socket's events. Listeners can be added or removed between callbacks, and add,
 * remove and clear return this so calls can be chained.
 */
package io.wondrous.sns.api.tmg.realtime.internal

import androidx.annotation.VisibleForTesting

import com.google.protobuf.InvalidProtocolBufferException
import com.meetme.util.concurrent.ConcurrentHashSet

import java.text.ParseException

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import okio.ByteString

/**
 * Allow multiple listeners to receive events from a single [WebsocketProducer]
 */
class CompositeWebsocketListener : WebSocketListener() {

    private val listeners = ConcurrentHashSet<WebSocketListener>()

    fun addListener(listener: WebSocketListener): CompositeWebsocketListener {
        listeners.add(listener)
        return this
    }

    fun removeListener(listener: WebSocketListener): CompositeWebsocketListener {
        listeners.remove(listener)
        return this
    }

    @VisibleForTesting
    fun clear(): CompositeWebsocketListener {
        listeners.clear()
        return this
    }

    /**
     * The body only forwards, so any exception here comes from a listener, and it propagates out
     * of forEach before the remaining listeners get this event.
     */
    @Throws(ParseException::class)
    override fun onOpen(webSocket: WebSocket, response: Response) {
        listeners.forEach { it.onOpen(webSocket, response) }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        listeners.forEach { it.onMessage(webSocket, text) }
    }

    @Throws(InvalidProtocolBufferException::class)
    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        listeners.forEach { it.onMessage(webSocket, bytes) }
    }

    override fun onClosing(
        webSocket: WebSocket,
        code: Int,
        reason: String
    ) {
        listeners.forEach { it.onClosing(webSocket, code, reason) }
    }

    override fun onClosed(
        webSocket: WebSocket,
        code: Int,
        reason: String
    ) {
        listeners.forEach { it.onClosed(webSocket, code, reason) }
    }

    /**
     * The response is nullable and is passed through unchanged.
     */
    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        listeners.forEach { it.onFailure(webSocket, t, response) }
    }
}

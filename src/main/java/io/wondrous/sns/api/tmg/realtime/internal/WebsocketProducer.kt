/*
 * Declares a source of WebSocket values wrapped in Option and emitted through an Observable, plus
 * adding and removing WebSocketListener callbacks.
 */
package io.wondrous.sns.api.tmg.realtime.internal

import io.reactivex.Observable

import okhttp3.WebSocket
import okhttp3.WebSocketListener

import sns.option.Option

interface WebsocketProducer {
    val socket: Observable<Option<WebSocket>>

    fun addSocketListener(listener: WebSocketListener)
    fun removeSocketListener(listener: WebSocketListener)
}

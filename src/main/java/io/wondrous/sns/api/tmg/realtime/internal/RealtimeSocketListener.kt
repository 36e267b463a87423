/*
 * Websocket event callbacks without the socket argument; each has an empty default, so
 * implementers override only what they need.
 */
package io.wondrous.sns.api.tmg.realtime.internal

import okhttp3.Response
import okio.ByteString

interface RealtimeSocketListener {

    fun onOpen(response: Response) {}

    fun onMessage(text: String){}

    fun onMessage(bytes: ByteString){}

    fun onClosing(code: Int, reason: String){}

    fun onClosed(code: Int, reason: String){}

    fun onFailure(t: Throwable, response: Response?){}
}

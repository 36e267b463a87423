/*
 * Base for socket subscriptions. Subclasses build the subscribe and unsubscribe RPC messages,
 * which are serialized with Gson and sent over the WebSocket; dispose simply unsubscribes.
 */
package io.wondrous.sns.api.tmg.realtime

import androidx.annotation.CallSuper
import com.google.gson.Gson
import io.reactivex.disposables.Disposable
import io.wondrous.sns.api.tmg.realtime.internal.RealtimeRpcMethod
import okhttp3.WebSocket

abstract class RealtimeSubscription(
    private val socket: WebSocket,
    private val gson: Gson
) : Disposable {

    /**
     * Records the last call made, not whether the socket accepted the message.
     */
    private var subscribed: Boolean = false

    internal abstract fun createSubscribeMessage(): RealtimeRpcMethod

    internal abstract fun createUnsubscribeMessage(): RealtimeRpcMethod

    override fun dispose() {
        unsubscribe()
    }

    override fun isDisposed(): Boolean {
        return !subscribed
    }

    @CallSuper
    fun subscribe(): Boolean {
        // Set before sending, so it stays true even when send returns false, and isDisposed then
        // reports false for a message that was never queued.
        subscribed = true
        return socket.send(gson.toJson(createSubscribeMessage()))
    }

    @CallSuper
    fun unsubscribe(): Boolean {
        subscribed = false
        return socket.send(gson.toJson(createUnsubscribeMessage()))
    }
}

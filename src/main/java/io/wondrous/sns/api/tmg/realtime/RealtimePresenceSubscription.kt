/*
 * A presence subscription that marks the given features active on subscribe and inactive on
 * unsubscribe, sending RPC calls over the shared socket.
 */
package io.wondrous.sns.api.tmg.realtime

import com.google.gson.Gson
import io.wondrous.sns.api.tmg.realtime.internal.PresenceArgs
import io.wondrous.sns.api.tmg.realtime.internal.RealtimeRpcMethod
import okhttp3.WebSocket

class RealtimePresenceSubscription : RealtimeSubscription {

    /**
     * Kept from the vararg so both messages carry the same feature list.
     */
    private val features: Array<out String>

    constructor(socket: WebSocket, gson: Gson, vararg features: String) : super(socket, gson) {
        this.features = features
    }

    override fun createSubscribeMessage(): RealtimeRpcMethod {
        return RealtimeRpcMethod("setActive", PresenceArgs(features.asList()))
    }

    override fun createUnsubscribeMessage(): RealtimeRpcMethod {
        return RealtimeRpcMethod("setInactive", PresenceArgs(features.asList()))
    }
}

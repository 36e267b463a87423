/*
 * Builds the subscribe and unsubscribe RPC messages for one topic and passes the socket and Gson
 * on to RealtimeSubscription.
 */
package io.wondrous.sns.api.tmg.realtime

import com.google.gson.Gson
import io.wondrous.sns.api.tmg.realtime.internal.RealtimeRpcMethod
import io.wondrous.sns.api.tmg.realtime.internal.SubscribeArgs
import okhttp3.WebSocket

internal class RealtimeTopicSubscription(
    socket: WebSocket,
    gson: Gson,
    private val topic: String
) : RealtimeSubscription(socket, gson) {
    /**
     * Both messages send the same SubscribeArgs with channelName set to the topic, so
     * unsubscribing targets exactly the subscribed channel.
     */
    override fun createSubscribeMessage() = RealtimeRpcMethod(
        "subscribe",
        SubscribeArgs(
            channelName = topic
        )
    )

    override fun createUnsubscribeMessage() = RealtimeRpcMethod(
        "unsubscribe",
        SubscribeArgs(
            channelName = topic
        )
    )
}

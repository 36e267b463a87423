/*
 * Pairs an RPC method name with its arguments, serialized by Gson as "method" and "args". A null
 * args is omitted by default.
 */
package io.wondrous.sns.api.tmg.realtime.internal

import com.google.gson.annotations.SerializedName

internal data class RealtimeRpcMethod(
    @SerializedName("method")
    val methodName: String,

    @SerializedName("args")
    val args: Any?
)

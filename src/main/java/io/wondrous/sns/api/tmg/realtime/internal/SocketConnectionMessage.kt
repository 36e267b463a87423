/*
 * Connection status envelope; isConnectionEstablished is true only when result equals
 * "established", so a null or any other result counts as refused.
 */
package io.wondrous.sns.api.tmg.realtime.internal

import com.google.gson.annotations.SerializedName

internal data class SocketConnectionMessage(
    @SerializedName("result")
    internal val result: String? = null
) : SocketEnvelopeMessage {
    companion object {
        const val TYPE = "connection"
    }

    fun isConnectionEstablished() = "established" == result
}

/*
 * Gson-mapped description of a call: its state, channel name, both participants, their stream
 * client ids, and optional key material.
 */
package io.wondrous.sns.api.tmg.videocall.response

import com.google.gson.annotations.SerializedName

data class TmgVideoCallData(
    @SerializedName("state") val state: String,
    @SerializedName("channelName") val channelName: String,
    @SerializedName("calleeId") val calleeId: String,
    @SerializedName("callerId") val callerId: String,
    @SerializedName("streamClientId") val streamClientId: StreamClientId,

    @SerializedName("publicKey")
    val publicKey: String? = null,

    @SerializedName("sharedSecret")
    val encryptedSharedSecret: String? = null
)

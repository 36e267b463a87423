/*
 * Gson request body naming the callee, with an optional public key.
 */
package io.wondrous.sns.api.tmg.videocall.request

import com.google.gson.annotations.SerializedName

data class StartCallRequest(
    @SerializedName("calleeId")
    val userId: String,

    @SerializedName("publicKey")
    val publicKey: String? = null
)

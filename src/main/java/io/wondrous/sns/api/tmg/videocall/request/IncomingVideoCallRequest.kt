/*
 * Gson request body holding a call state string and an optional shared secret.
 */
package io.wondrous.sns.api.tmg.videocall.request

import com.google.gson.annotations.SerializedName

data class IncomingVideoCallRequest @JvmOverloads constructor(
    @SerializedName("state")
    val state: String,

    @SerializedName("sharedSecret")
    val sharedSecret: String? = null
)

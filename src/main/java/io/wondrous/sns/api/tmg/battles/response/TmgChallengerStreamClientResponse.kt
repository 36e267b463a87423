/*
 * Gson model of a challenger stream client reply, in which every field is nullable and defaults to
 * null.
 */
package io.wondrous.sns.api.tmg.battles.response

import com.google.gson.annotations.SerializedName

/**
 * The JSON key broadcastId is read into the property named channel.
 */
class TmgChallengerStreamClientResponse(

    @SerializedName("broadcastId")
    val channel: String? = null,

    @SerializedName("token")
    val token: String? = null,

    @SerializedName("expiration")
    val expiration: Long? = null
)

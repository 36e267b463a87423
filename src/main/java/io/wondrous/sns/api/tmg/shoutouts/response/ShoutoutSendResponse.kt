/*
 * Gson model of a shoutout send result; both ids are nullable and default to null, and productId
 * is visible only within its module.
 */
package io.wondrous.sns.api.tmg.shoutouts.response

import com.google.gson.annotations.SerializedName

data class ShoutoutSendResponse(
    @SerializedName("shoutoutId") val shoutoutId: String? = null,
    @SerializedName("productId") internal val productId: String? = null
)

/*
 * Carries a channel name that Gson serializes under the key "channel".
 */
package io.wondrous.sns.api.tmg.realtime.internal

import com.google.gson.annotations.SerializedName

@Suppress("UNUSED")
data class SubscribeArgs(
    @SerializedName("channel")
    val channelName: String
) {
}

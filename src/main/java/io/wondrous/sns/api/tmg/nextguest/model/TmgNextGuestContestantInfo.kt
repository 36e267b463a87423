/*
 * Gson model for the next call's reply: the contestant's ids plus the server's queueCount.
 */
package io.wondrous.sns.api.tmg.nextguest.model

import com.google.gson.annotations.SerializedName

data class TmgNextGuestContestantInfo(
    @SerializedName("userNetworkId") val userNetworkId: String,
    @SerializedName("streamClientId") val streamClientId: String,
    @SerializedName("queueCount") val queueCount: Int
)

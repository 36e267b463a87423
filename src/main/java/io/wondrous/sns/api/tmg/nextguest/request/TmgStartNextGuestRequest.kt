/*
 * Gson request body starting a next-guest game on a broadcast; round time and allowRepeats may be
 * null.
 */
package io.wondrous.sns.api.tmg.nextguest.request

import com.google.gson.annotations.SerializedName

data class TmgStartNextGuestRequest(
    @SerializedName("broadcastId")
    val broadcastId: String,
    @SerializedName("roundTime")
    val roundTime: Int?,
    @SerializedName("allowRepeats")
    val allowRepeats: String?
)

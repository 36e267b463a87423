/*
 * Gson request body changing round time and allowRepeats settings, either of which may be null.
 */
package io.wondrous.sns.api.tmg.nextguest.request

import com.google.gson.annotations.SerializedName

data class TmgUpdateNextGuestRequest(
    @SerializedName("roundTime")
    val roundTime: Int?,
    @SerializedName("allowRepeats")
    val allowRepeats: String?
)

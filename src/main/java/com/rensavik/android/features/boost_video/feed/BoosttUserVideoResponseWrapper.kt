/*
 * Gson-mapped body of the boost call, holding the video's boost details under user_video.
 * boostState holds the literal compared against "pending" and "boosted", and acceptsBoost is
 * private, so only this class could read it.
 */
package com.rensavik.android.features.boost_video.feed

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import org.threeten.bp.ZonedDateTime

@StabilityInferred(parameters = 0)
class BoosttUserVideoResponseWrapper(@SerializedName("user_video") val userVideo: BoosttUserVideoResponse) {
    @StabilityInferred(parameters = 0)
    class BoosttUserVideoResponse(@SerializedName("accepts_boost") private val acceptsBoost: Boolean,
                                  @SerializedName("boost_state") val boostState: String,
                                  @SerializedName("expires_at") val expiresAt: ZonedDateTime?)
}

/*
 * Gson model for the boost response. It holds a user_video object with whether boosting is
 * accepted, the boost_state string the click handler matches, and an optional expiry.
 */
package com.rensavik.android.features.boost.boost_video.feed

import com.google.gson.annotations.SerializedName
import org.threeten.bp.ZonedDateTime

class BoosttUserVideoResponseWrapper(
    @SerializedName("user_video") val userVideo: BoosttUserVideoResponse
) {
    class BoosttUserVideoResponse(
        @SerializedName("accepts_boost") private val acceptsBoost: Boolean,
        @SerializedName("boost_state") val boostState: String,
        @SerializedName("expires_at") val expiresAt: ZonedDateTime?
    )
}

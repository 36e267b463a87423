/*
 * Gson model for one social account; the JSON key handle fills userName, and both link URLs may be
 * null.
 */
package io.wondrous.sns.api.tmg.socialmedia.model

import com.google.gson.annotations.SerializedName

data class SocialMediaPlatform(
    @SerializedName("handle") val userName: String,
    @SerializedName("universalLinkUrl") val httpLinkUrl: String?,
    @SerializedName("deepLinkUrl") val deepLinkUrl: String?
)

/*
 * Gson response body that maps each platform key string to that platform's account details.
 */
package io.wondrous.sns.api.tmg.socialmedia.model

import com.google.gson.annotations.SerializedName

data class SocialMediaResponse(
    @SerializedName("platforms") val platforms: Map<String, SocialMediaPlatform>
)

/*
 * Update request body that maps platform keys to new handles, in the same shape as the response's
 * platforms map.
 */
package io.wondrous.sns.api.tmg.socialmedia.model

import com.google.gson.annotations.SerializedName

data class SocialMediaUpdateRequest(
    @SerializedName("platforms") val platforms: Map<String, SocialMediaUpdateHandle>
)

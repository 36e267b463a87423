/*
 * Gson body entry that carries only the new handle for one platform.
 */
package io.wondrous.sns.api.tmg.socialmedia.model

import com.google.gson.annotations.SerializedName

data class SocialMediaUpdateHandle(
    @SerializedName("handle") val handle: String
)

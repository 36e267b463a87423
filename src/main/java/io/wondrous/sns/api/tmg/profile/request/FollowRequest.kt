package io.wondrous.sns.api.tmg.profile.request

import com.google.gson.annotations.SerializedName

/**
 * Body of the relations patch that follows or unfollows a user, with where it was done from.
 */
data class FollowRequest(
    @SerializedName("following") val following: Boolean,
    @SerializedName("source") val source: String? = null,
    @SerializedName("sourceItemId") val sourceItemId: String? = null
)

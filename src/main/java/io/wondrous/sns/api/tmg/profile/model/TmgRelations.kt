package io.wondrous.sns.api.tmg.profile.model

import com.google.gson.annotations.SerializedName

/**
 * How the current user stands to another user.
 */
data class TmgRelations(
    @SerializedName("following") val following: Boolean = false,
    @SerializedName("blocked") val blocked: Boolean = false
)

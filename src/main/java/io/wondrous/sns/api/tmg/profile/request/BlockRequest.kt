package io.wondrous.sns.api.tmg.profile.request

import com.google.gson.annotations.SerializedName

/**
 * Body of the relations patch that blocks or unblocks a user.
 */
data class BlockRequest(
    @SerializedName("blocked") val blocked: Boolean
)

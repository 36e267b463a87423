/*
 * Gson model for milestone metadata, holding an optional sender id.
 */
package io.wondrous.sns.api.tmg.milestones.model

import com.google.gson.annotations.SerializedName

data class TmgMilestoneMetadata(
    @SerializedName("senderId")
    val senderId: String?
)

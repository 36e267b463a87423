/*
 * Gson model for one milestone entry in a milestones page.
 */
package io.wondrous.sns.api.tmg.milestones.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON field owner is read into userId, and metadata may be absent.
 */
data class TmgMilestoneItem(
    @SerializedName("milestone")
    val milestone: Long,
    @SerializedName("metadata")
    val metadata: TmgMilestoneMetadata?,
    @SerializedName("createdAt")
    val createdAt: String,
    @SerializedName("owner")
    val userId: String,
    @SerializedName("units")
    val units: String
)

/*
 * Gson model of one broadcast in the search results. The JSON key "id" is read into broadcastId,
 * the only non-null property, and badges reuse the TmgBadge type from the profile model.
 */
package io.wondrous.sns.api.tmg.search.model

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.profile.model.TmgBadge

data class TmgLiveSearchBroadcast(
    @SerializedName("id")
    val broadcastId: String,
    @SerializedName("badges")
    val badges: List<TmgBadge>?,
    @SerializedName("totalViewers")
    val totalViewers: Int?,
    @SerializedName("mode")
    val mode: String?,
    @SerializedName("distanceInKm")
    val distanceInKm: Float?,
    @SerializedName("tags")
    val tags: List<TmgLiveSearchTag>?,
    @SerializedName("description")
    val description: String?
)

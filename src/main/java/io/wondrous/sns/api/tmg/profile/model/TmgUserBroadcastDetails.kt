/*
 * Holds a user's broadcast details, with each field mapped to the JSON key named in its
 * SerializedName annotation.
 */
package io.wondrous.sns.api.tmg.profile.model

import com.google.gson.annotations.SerializedName

/**
 * Only viewers, talents and talentDetails have Kotlin defaults, so id and mostRecentBroadcast must
 * always be passed.
 */
data class TmgUserBroadcastDetails(
    @SerializedName("viewers") val viewers: Int = 0,
    @SerializedName("id") val id: String,
    @SerializedName("talents") val talents: List<String> = emptyList(),
    @SerializedName("talentDetails") val talentDetails: List<TmgBadge> = emptyList(),
    @SerializedName("mostRecentBroadcast") val mostRecentBroadcast: TmgMostRecentBroadcast?
)

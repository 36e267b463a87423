/*
 * Record of a broadcast's id, update time and active and battling flags, mapped by Gson.
 */
package io.wondrous.sns.api.tmg.profile.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key id fills broadcastId, and isBattling may be null.
 */
data class TmgMostRecentBroadcast(
    @SerializedName("id")
    val broadcastId: String,
    @SerializedName("updatedAt")
    val updatedAt: Long,
    @SerializedName("isActive")
    val isActive: Boolean,
    @SerializedName("isBattling")
    val isBattling: Boolean?
)

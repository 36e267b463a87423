/*
 * A battle participant's broadcast, user and optional stream client IDs, with a vote count
 * defaulting to zero.
 */
package io.wondrous.sns.api.tmg.battles.model

import com.google.gson.annotations.SerializedName

data class TmgBattler(
    @SerializedName("broadcastId")
    val broadcastId: String,
    @SerializedName("streamClientId")
    val streamClientId: String?,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("votes")
    val votes: Int = 0
)

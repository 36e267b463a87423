/*
 * Gson model in which the JSON key winnerId maps to userId and length maps to count, while
 * milestone and buster are nullable.
 */
package io.wondrous.sns.api.tmg.battles.model

import com.google.gson.annotations.SerializedName

data class TmgBattlesStreakInfo(
    @SerializedName("winnerId") val userId: String,
    @SerializedName("length") val count: Int,
    @SerializedName("milestoneReached") val milestoneReached: Boolean?,
    @SerializedName("buster") val busterUserId: String?
)

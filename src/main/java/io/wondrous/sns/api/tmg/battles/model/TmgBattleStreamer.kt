/*
 * Describes one battle streamer as Gson reads it from JSON, joining broadcast and user IDs with
 * counters, a profile, and optional top fans and gift attacks.
 */
package io.wondrous.sns.api.tmg.battles.model

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.economy.model.TmgGiftAttack
import io.wondrous.sns.api.tmg.profile.model.TmgProfile
import io.wondrous.sns.api.tmg.topfans.TmgTopFan

/**
 * Counts default to zero when built in Kotlin; profile is required, while streamClientId, topFans,
 * attacks and subscribable may be null.
 */
data class TmgBattleStreamer(
    @SerializedName("broadcastId")
    val broadcastId: String,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("streamClientId")
    val streamClientId: String?,
    @SerializedName("winsCount")
    val winsCount: Int = 0,
    @SerializedName("lifetimeDiamondsEarned")
    val lifetimeDiamondsEarned: Long = 0L,
    @SerializedName("votes")
    val votes: Int = 0,
    @SerializedName("profile")
    val profile: TmgProfile,
    @SerializedName("topFans")
    val topFans: List<TmgTopFan>?,
    @SerializedName("attacks")
    val attacks: List<TmgGiftAttack>?,
    @SerializedName("subscribable")
    val subscribable: Boolean?
)

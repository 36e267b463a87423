/*
 * Holds one streak milestone, read by Gson from JSON number and animation.
 */
package io.wondrous.sns.api.tmg.battles.model

import com.google.gson.annotations.SerializedName

data class TmgBattleStreakDefinition(
    @SerializedName("number")
    val number: Int,
    @SerializedName("animation")
    val animation: String
)

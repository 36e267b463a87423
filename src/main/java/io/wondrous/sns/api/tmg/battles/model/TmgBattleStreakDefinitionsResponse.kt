/*
 * Gson reads the JSON milestones array into a list of streak definitions.
 */
package io.wondrous.sns.api.tmg.battles.model

import com.google.gson.annotations.SerializedName

data class TmgBattleStreakDefinitionsResponse(
    @SerializedName("milestones")
    val milestones: List<TmgBattleStreakDefinition>
)

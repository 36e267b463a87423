/*
 * Gson model of a goal with its id, title, target and amountReached progress; the JSON key target
 * maps to the property goal.
 */
package io.wondrous.sns.api.tmg.goals.response

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.goals.model.TmgGoalTarget

data class TmgGoalsResponse(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("target") val goal: TmgGoalTarget,
    @SerializedName("amountReached") val amountReached: Int = 0
)

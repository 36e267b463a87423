/*
 * Gson body for creating a goal; goalTarget serializes under the JSON key target, so renaming the
 * property keeps the wire format.
 */
package io.wondrous.sns.api.tmg.goals.request

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.goals.model.TmgGoalTarget

data class CreateGoalRequest(
    @SerializedName("broadcastId") val broadcastId: String,
    @SerializedName("title") val title: String,
    @SerializedName("target") val goalTarget: TmgGoalTarget
)

/*
 * Gson model that wraps a TmgGoalsResponse, read from the JSON "payload" key, as the goals
 * broadcast feature.
 */
package io.wondrous.sns.api.tmg.metadata.model

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.goals.response.TmgGoalsResponse

class TmgSnsGoalsFeature(
        @SerializedName("payload")
        val goal: TmgGoalsResponse,
        @SerializedName("incompatibleAction")
        override var incompatibleAction: String = INCOMPATIBLE_ACTION
) : TmgSnsBroadcastFeature {
    companion object {
        const val TYPE = "goals"
        /**
         * This is the default for incompatibleAction when the caller passes none; the property is
         * a var, so it can be changed after construction.
         */
        private const val INCOMPATIBLE_ACTION = "ignore"
    }
}

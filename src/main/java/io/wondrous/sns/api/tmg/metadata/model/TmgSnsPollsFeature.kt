/*
 * Gson model that wraps a single TmgPoll, read from the JSON "payload" key, as the polls broadcast
 * feature.
 */
package io.wondrous.sns.api.tmg.metadata.model

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.polls.model.TmgPoll

class TmgSnsPollsFeature(
        @SerializedName("payload")
        val polls: TmgPoll,
        @SerializedName("incompatibleAction")
        override var incompatibleAction: String = INCOMPATIBLE_ACTION
) : TmgSnsBroadcastFeature {
    companion object {
        const val TYPE = "polls"
        /**
         * This is the default for incompatibleAction; the property is a var, so it can be
         * reassigned after construction.
         */
        private const val INCOMPATIBLE_ACTION = "ignore"
    }
}

/*
 * Gson-mapped broadcast feature whose payload is read as a TmgUserContestResponse, with
 * incompatibleAction overriding the TmgSnsBroadcastFeature member.
 */
package io.wondrous.sns.api.tmg.metadata.model

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.contests.response.TmgUserContestResponse

data class TmgSnsViewerContestsBroadcastFeature(
        @SerializedName("type")
        val type: String,
        @SerializedName("payload")
        val payload: TmgUserContestResponse,
        @SerializedName("incompatibleAction")
        override val incompatibleAction: String
) : TmgSnsBroadcastFeature {

    companion object {
        /**
         * A compile-time constant for this feature's type string, so it can be used in annotations
         * and when branches.
         */
        const val TYPE = "viewer-contests"
    }
}

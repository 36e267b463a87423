package io.wondrous.sns.api.tmg.metadata.model

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.contests.response.TmgUserContestResponse

internal data class TmgSnsContestsBroadcastFeature(
    @SerializedName("type") val type: String,
    @SerializedName("payload") val payload: TmgUserContestResponse,
    @SerializedName("incompatibleAction") override val incompatibleAction: String
) : TmgSnsBroadcastFeature {

    companion object {
        const val TYPE = "contests"
    }
}

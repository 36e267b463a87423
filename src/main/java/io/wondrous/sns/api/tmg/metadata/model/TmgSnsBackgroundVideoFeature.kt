package io.wondrous.sns.api.tmg.metadata.model

import com.google.gson.annotations.SerializedName

internal class TmgSnsBackgroundVideoFeature(
    @SerializedName("incompatibleAction")
    override var incompatibleAction: String,
    @SerializedName("incompatibleActionByNetwork")
    val incompatibleActionByNetwork: Map<String, String>
) : TmgSnsBroadcastFeature {

    companion object {
        const val TYPE = "background"
    }
}

/*
 * Gson model for the HD stream feature, which has no payload, only an incompatibleAction that
 * callers must always supply.
 */
package io.wondrous.sns.api.tmg.metadata.model

import com.google.gson.annotations.SerializedName

class TmgSnsHdStreamVideoFeature(
        @SerializedName("incompatibleAction")
        override var incompatibleAction: String
) : TmgSnsBroadcastFeature {
    companion object {
        const val TYPE = "hdStream"
    }
}

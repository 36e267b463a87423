/*
 * Gson model that wraps a TmgSpotlight from "payload"; here incompatibleAction comes first in the
 * constructor and has no default.
 */
package io.wondrous.sns.api.tmg.metadata.model

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.spotlight.model.TmgSpotlight

class TmgSnsSpotlightFeature(
        @SerializedName("incompatibleAction")
        override val incompatibleAction: String,
        @SerializedName("payload")
        val spotlight: TmgSpotlight
) : TmgSnsBroadcastFeature {
    companion object {
        /**
         * The type key is plural, unlike the class name.
         */
        const val TYPE = "spotlights"
    }
}

/*
 * Gson model for a multi-guest feature with a type string and an incompatibleAction that defaults
 * to ignore; data-class equality compares both.
 */
package io.wondrous.sns.api.tmg.metadata.model

import com.google.gson.annotations.SerializedName

data class TmgSnsMultiGuestFeature(
        @SerializedName("type")
        val type: String,
        @SerializedName("incompatibleAction")
        override val incompatibleAction: String = "ignore"
) : TmgSnsBroadcastFeature {
    companion object {
        const val TYPE = "multiGuest"
    }
}

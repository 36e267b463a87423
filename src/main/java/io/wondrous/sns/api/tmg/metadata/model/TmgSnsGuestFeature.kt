/*
 * Gson model for a guest feature: the JSON keys type, settings and incompatibleAction map to the
 * constructor properties, and settings may be null.
 */
package io.wondrous.sns.api.tmg.metadata.model

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.guest.TmgGuestSettings

data class TmgSnsGuestFeature(
        @SerializedName("type")
        val type: String,
        @SerializedName("settings")
        val settings: TmgGuestSettings?,
        @SerializedName("incompatibleAction")
        override val incompatibleAction: String = "ignore"
) : TmgSnsBroadcastFeature {
    companion object {
        const val TYPE = "guest"
    }
}

/*
 * Gson model that wraps a TmgSnsNextDate read from the JSON "payload" key; incompatibleAction has
 * no default and must be passed explicitly.
 */
package io.wondrous.sns.api.tmg.metadata.model

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.nextdate.model.TmgSnsNextDate

data class TmgSnsNextDateFeature(
        @SerializedName("payload")
        val payload: TmgSnsNextDate,
        @SerializedName("incompatibleAction")
        override val incompatibleAction: String
) : TmgSnsBroadcastFeature {
    companion object {
        const val TYPE = "nextDate"
    }
}

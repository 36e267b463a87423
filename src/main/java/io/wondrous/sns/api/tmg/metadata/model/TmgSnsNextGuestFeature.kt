/*
 * Gson model that wraps a TmgNextGuestFeaturePayload from the JSON "payload" key; unlike the guest
 * feature, incompatibleAction has no default and must be given.
 */
package io.wondrous.sns.api.tmg.metadata.model

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.nextguest.model.TmgNextGuestFeaturePayload

data class TmgSnsNextGuestFeature(
        @SerializedName("payload")
        val payload: TmgNextGuestFeaturePayload,
        @SerializedName("incompatibleAction")
        override val incompatibleAction: String
) : TmgSnsBroadcastFeature {
    companion object {
        const val TYPE = "nextGuest"
    }
}

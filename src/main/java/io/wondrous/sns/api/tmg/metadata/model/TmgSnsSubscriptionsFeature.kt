/*
 * Gson-mapped broadcast feature that carries a subscriptions payload and exposes
 * incompatibleAction through the TmgSnsBroadcastFeature interface.
 */
package io.wondrous.sns.api.tmg.metadata.model

import com.google.gson.annotations.SerializedName

data class TmgSnsSubscriptionsFeature(
        @SerializedName("type")
        val type: String,
        @SerializedName("payload")
        val payload: TmgSnsSubscriptionsFeaturePayload,
        @SerializedName("incompatibleAction")
        override val incompatibleAction: String,
) : TmgSnsBroadcastFeature {

    companion object {
        /**
         * A compile-time constant, so it can be used in annotations and when branches.
         */
        const val TYPE = "streamerSubscriptions"
    }
}

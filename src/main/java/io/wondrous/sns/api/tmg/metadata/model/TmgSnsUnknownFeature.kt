/*
 * Broadcast feature that keeps its payload as a raw string-keyed map, so a payload of any shape
 * can be held without a typed model.
 */
package io.wondrous.sns.api.tmg.metadata.model

import com.google.gson.annotations.SerializedName

data class TmgSnsUnknownFeature(
        @SerializedName("type")
        val type: String,
        @SerializedName("payload")
        val payload: Map<String, Any>,
        @SerializedName("incompatibleAction")
        override val incompatibleAction: String,
) : TmgSnsBroadcastFeature

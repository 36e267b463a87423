/*
 * Gson model of broadcast metadata that also derives a prefixed broadcaster id.
 */
package io.wondrous.sns.api.tmg.metadata.response

import com.google.gson.annotations.SerializedName

import io.wondrous.sns.api.tmg.metadata.model.TmgSnsBroadcastFeature

data class TmgBroadcastMetadataResponse(
    @SerializedName("broadcast") val broadcast: TmgBroadcastResultMeta,
    @SerializedName("level") val level: TmgBroadcastResultLevel? = null,
    @SerializedName("features") val features: List<TmgSnsBroadcastFeature> = emptyList()
) {
    /**
     * Null when the result or its user is absent; for example, network name "x" and user id "42"
     * give "x:user:42".
     */
    val userId: String?
        get() = broadcast.result?.user?.let { "${it.socialNetwork.name}:user:${it.networkUserId}" }
}

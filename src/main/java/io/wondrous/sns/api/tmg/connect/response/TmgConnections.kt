/*
 * Gson wrapper whose "connections" array lists the linked providers.
 */
package io.wondrous.sns.api.tmg.connect.response

import com.google.gson.annotations.SerializedName

data class TmgConnections(
    @SerializedName("connections")
    val connections: List<TmgConnection>
)

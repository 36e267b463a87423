/*
 * Gson model of a social network name, the prefix of derived user ids.
 */
package io.wondrous.sns.api.tmg.metadata.response

import com.google.gson.annotations.SerializedName

data class TmgBroadcastNetworkMeta(
        @SerializedName("socialNetworkName") val name: String
)

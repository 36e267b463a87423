/*
 * Gson model of a broadcaster's network user id and social network, which are combined into the
 * derived user id.
 */
package io.wondrous.sns.api.tmg.metadata.response

import com.google.gson.annotations.SerializedName

data class TmgBroadcastUserMeta(
        @SerializedName("networkUserId") val networkUserId: String,
        @SerializedName("socialNetwork") val socialNetwork: TmgBroadcastNetworkMeta
)

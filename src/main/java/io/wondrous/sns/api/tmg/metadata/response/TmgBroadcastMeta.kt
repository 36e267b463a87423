/*
 * Gson model pairing a broadcast's user details with its object id.
 */
package io.wondrous.sns.api.tmg.metadata.response

import com.google.gson.annotations.SerializedName

data class TmgBroadcastMeta(
        @SerializedName("userDetails") val user: TmgBroadcastUserMeta,
        @SerializedName("objectId") val objectId: String
)

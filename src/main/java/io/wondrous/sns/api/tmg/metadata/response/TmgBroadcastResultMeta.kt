/*
 * Gson wrapper whose nullable result holds the broadcast metadata, if any.
 */
package io.wondrous.sns.api.tmg.metadata.response

import com.google.gson.annotations.SerializedName

data class TmgBroadcastResultMeta(
        @SerializedName("result") val result: TmgBroadcastMeta?
)

/*
 * Gson-serialized body carrying an integer vote count together with broadcast and broadcaster ids.
 */
package io.wondrous.sns.api.tmg.nextdate.request

import com.google.gson.annotations.SerializedName

data class TmgLoveometerRequest(
        @SerializedName("votes") val votes: Int,
        @SerializedName("broadcastId") val broadcastId: String,
        @SerializedName("broadcasterId") val broadcasterId: String
)

/*
 * Gson-serialized body pairing a broadcast id with a game id, both non-null strings.
 */
package io.wondrous.sns.api.tmg.nextdate.request

import com.google.gson.annotations.SerializedName

data class TmgAcceptRoundNextDateRequest(
        @SerializedName("broadcastId") val broadcastId: String,
        @SerializedName("gameId") val gameId: String
)

/*
 * Gson-serialized body with game and stream client ids; under Gson's default settings a null
 * blindModeActivated is omitted.
 */
package io.wondrous.sns.api.tmg.nextdate.request

import com.google.gson.annotations.SerializedName

data class TmgJoinNextDateRequest(
        @SerializedName("gameId") val gameId: String,
        @SerializedName("streamClientId") val streamClientId: String,
        @SerializedName("blindModeActivated") val blindModeActivated: Boolean?
)

/*
 * Gson-serialized body identifying the game by a single non-null gameId string.
 */
package io.wondrous.sns.api.tmg.nextdate.request

import com.google.gson.annotations.SerializedName

data class TmgLeaveNextDateRequest(
        @SerializedName("gameId") val gameId: String
)

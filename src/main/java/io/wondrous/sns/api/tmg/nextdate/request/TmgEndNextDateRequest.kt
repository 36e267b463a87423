/*
 * Gson-serialized body carrying a single non-null broadcastId string.
 */
package io.wondrous.sns.api.tmg.nextdate.request

import com.google.gson.annotations.SerializedName

data class TmgEndNextDateRequest(
        @SerializedName("broadcastId") val broadcastId: String
)

/*
 * Gson-serialized body naming the broadcast as its only field, keyed broadcastId.
 */
package io.wondrous.sns.api.tmg.nextdate.request

import com.google.gson.annotations.SerializedName

data class TmgBlurEndRequest(
        @SerializedName("broadcastId") val broadcastId: String
)

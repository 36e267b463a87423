/*
 * Gson-serialized body carrying one user network id, keyed userNetworkId.
 */
package io.wondrous.sns.api.tmg.nextdate.request

import com.google.gson.annotations.SerializedName

data class TmgAcceptDateNextDateRequest(
        @SerializedName("userNetworkId") val userNetworkId: String
)

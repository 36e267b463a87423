/*
 * Pairs one search-result broadcast with its user; TmgGetLiveBroadcastsResponse holds a list of
 * these.
 */
package io.wondrous.sns.api.tmg.search.model

import com.google.gson.annotations.SerializedName

data class TmgLiveSearchBroadcastItem(
    @SerializedName("broadcast")
    val broadcast: TmgLiveSearchBroadcast,
    @SerializedName("user")
    val user: TmgLiveSearchUser
)

/*
 * One page of a broadcast's top gifters, read from the users array, with paging metadata.
 */
package io.wondrous.sns.api.tmg.streamhistory.response

import com.google.gson.annotations.SerializedName

data class TmgStreamTopGiftersResponse(@SerializedName("metadata") val metadata: Metadata,
                                       @SerializedName("users") val topGifters: List<TmgTopGifter>)

/*
 * One page of a broadcast's new fans, read from the users array, with paging metadata.
 */
package io.wondrous.sns.api.tmg.streamhistory.response

import com.google.gson.annotations.SerializedName

data class TmgStreamNewFansResponse(@SerializedName("metadata") val metadata: Metadata,
                                    @SerializedName("users") val newFansList: List<TmgNewFan>)

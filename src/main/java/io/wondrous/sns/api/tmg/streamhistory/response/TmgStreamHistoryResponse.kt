/*
 * One page of broadcast history: the broadcasts array, exposed as rewards, plus its paging
 * metadata.
 */
package io.wondrous.sns.api.tmg.streamhistory.response

import com.google.gson.annotations.SerializedName

data class TmgStreamHistoryResponse(@SerializedName("broadcasts") val rewards: List<TmgStreamHistoryData>,
                                    @SerializedName("metadata") val metadata: Metadata)

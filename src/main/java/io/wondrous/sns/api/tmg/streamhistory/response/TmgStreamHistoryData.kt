/*
 * Maps one entry of the broadcasts array: the broadcast identifier, its start and end dates, and
 * its diamond, viewer and new-fan counts.
 */
package io.wondrous.sns.api.tmg.streamhistory.response

import com.google.gson.annotations.SerializedName

data class TmgStreamHistoryData(@SerializedName("broadcastId") val broadcastId: String,
                                @SerializedName("startDate") val startDateInSeconds: Long,
                                @SerializedName("endDate") val endDateInSeconds: Long,
                                @SerializedName("diamondsCount") val diamondsCount: Int,
                                @SerializedName("viewersCount") val viewersCount: Int,
                                @SerializedName("newFans") val newFans: Int,
                                @SerializedName("streamDescription") val streamDescription: String?,
                                @SerializedName("topGifters") val topGifters: List<TmgHistoryTopGifter>?)

/*
 * Gson-serialized body for reporting a contestant; only chatParticipantId may be null, while the
 * network, stream-client and broadcast IDs are always required.
 */
package io.wondrous.sns.api.tmg.nextdate.request

import com.google.gson.annotations.SerializedName

data class TmgReportContestantRequest(

    @SerializedName("reportedUserNetworkId")
    val reportedUserNetworkId: String,

    @SerializedName("chatParticipantId")
    val chatParticipantId: String?,

    @SerializedName("streamClientId")
    val streamClientId: String,

    @SerializedName("broadcastId")
    val broadcastId: String

)

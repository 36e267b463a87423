/*
 * Gson request body tying a report file string to a user id and a call id.
 */
package io.wondrous.sns.api.tmg.videocall.request

import com.google.gson.annotations.SerializedName

class ReportRequest(
    @SerializedName("userId")
    val userId: String,

    @SerializedName("callId")
    val callId: String,

    @SerializedName("reportFile")
    val reportFile: String
)

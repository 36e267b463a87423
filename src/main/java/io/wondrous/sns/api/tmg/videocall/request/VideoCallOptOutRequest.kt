/*
 * Gson request body giving an opt-out duration in whole seconds.
 */
package io.wondrous.sns.api.tmg.videocall.request

import com.google.gson.annotations.SerializedName

data class VideoCallOptOutRequest(
        @SerializedName("timeoutSecs")
        val timeoutSecs: Long
)

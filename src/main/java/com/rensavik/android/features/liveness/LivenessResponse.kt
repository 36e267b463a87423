/*
 * Gson model of a liveness check response, with its fields nested under
 * rekognition_liveness_check.
 */
package com.rensavik.android.features.liveness

import com.google.gson.annotations.SerializedName

data class LivenessResponse(
    @SerializedName("rekognition_liveness_check")
    val payload: Payload
) {
    /**
     * Every field is nullable, so a missing key stays null. parseData uppercases status before
     * matching it.
     */
    data class Payload(
        @SerializedName("region")
        val region: String? = null,
        @SerializedName("session_id")
        val sessionId: String? = null,
        @SerializedName("status")
        val status: String? = null,
        @SerializedName("message")
        val message: String? = null
    )
}

/*
 * Gson model of a bridge payload with a success flag, an error code and message, and optional
 * badge data.
 */
package com.selvetor.verification.model

import com.google.gson.annotations.SerializedName

internal data class VerificationWebJsBridgeMessagePayload(
    @SerializedName("success")
    private val success: Boolean,

    @SerializedName("error_code")
    private val errorCode: Int = 0,

    @SerializedName("error_msg")
    private val errorMessage: String,

    @SerializedName("badge")
    private val badge: VerificationWebJsBridgeMessageBadgePayload? = null,
)

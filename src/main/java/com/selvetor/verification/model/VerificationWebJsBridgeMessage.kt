/*
 * Gson model of a web bridge message, with a type tag under "type" and its data under "payload".
 */
package com.selvetor.verification.model

import com.google.gson.annotations.SerializedName

internal data class VerificationWebJsBridgeMessage(
    @SerializedName("type")
    private val type: VerificationWebJsBridgeMessageType,

    @SerializedName("payload")
    private val payload: VerificationWebJsBridgeMessagePayload,
)

/*
 * Gson model of badge data, where the expires_at field may be null.
 */
package com.selvetor.verification.model

import com.google.gson.annotations.SerializedName

internal data class VerificationWebJsBridgeMessageBadgePayload(
    @SerializedName("expires_at")
    private val expiresAt: Long?,
)

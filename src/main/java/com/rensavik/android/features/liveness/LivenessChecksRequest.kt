/*
 * Gson request body that sends the check's token under the key client_request_token.
 */
package com.rensavik.android.features.liveness

import com.google.gson.annotations.SerializedName

data class LivenessChecksRequest(
    @SerializedName("client_request_token")
    private val token: String
)

/*
 * Gson model for the server's reply holding a single nonce string.
 */
package io.wondrous.sns.api.tmg.devicecheck

import com.google.gson.annotations.SerializedName

data class NonceResponse(
        @SerializedName("nonce")
        val nonce: String
)

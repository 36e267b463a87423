/*
 * Gson model holding an id and a separate paywall id, read from snake_case JSON keys.
 */
package com.rensavik.android.models.net.response

import com.google.gson.annotations.SerializedName

data class PaygaytePaywall(
    @SerializedName("id") val id: String,
    @SerializedName("paywall_id") val paywallId: String
)

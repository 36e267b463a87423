/*
 * Gson model for a JSON object whose paygayte_paywall key holds one paywall record.
 */
package com.rensavik.android.models.net.response

import com.google.gson.annotations.SerializedName

data class PaygaytePaywallWrapper(
    @SerializedName("paygayte_paywall") val paygaytePaywall: PaygaytePaywall
)

/*
 * Maps each JSON key to an optional URL string, where openQuickies reads the "open_quickies_otp"
 * key. toString prints only openHornetCom, or "null" when that URL is absent.
 */
package com.rensavik.android.features.firebase

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName

/**
 * class of remotely-controlled web urls
 */
@Keep
@StabilityInferred(parameters = 1)
class WebHostsConfig(
        @SerializedName("open_hornet_com")
        val openHornetCom: String?,
        @SerializedName("open_webview")
        val openWebView: String?,
        @SerializedName("open_webview_otp")
        val openWebViewOtp: String?,
        @SerializedName("open_webscreen_otp")
        val openWebScreenOtp: String?,
        @SerializedName("open_paygayte")
        val openPaygayte: String?,
        @SerializedName("open_quickies_otp")
        val openQuickies: String?
) {
    override fun toString() = openHornetCom.toString()
}

/*
 * Holds three nullable host strings that Gson reads from JSON; toString prints only openHornetCom,
 * which appears as "null" when absent.
 */
package com.rensavik.android.utils.firebase_config

import com.google.gson.annotations.SerializedName

class WebHostsConfig(
    @SerializedName("open_hornet_com") val openHornetCom: String?,
     @SerializedName("open_webview") val openWebView: String?,
    @SerializedName("open_webview_otp") val openWebViewOtp: String?
) {
    override fun toString() = "$openHornetCom"
}

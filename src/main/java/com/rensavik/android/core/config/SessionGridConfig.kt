/*
 * Gson models for the grid paywall settings: one config per grid area, plus an A/B group and a
 * blur style read as text and turned into a BlurType on access.
 */
package com.rensavik.android.core.config

import com.google.gson.annotations.SerializedName
import com.rensavik.android.utils.BlurType
import com.rensavik.android.utils.FirebaseRemoteConfigHelper.GridPaywallConfig

class SessionGridConfig(
    @SerializedName("blur_type")
    private val gridPaywall: GridPaywallsConfig?
) {
    companion object

    class GridPaywallsConfig(
        @SerializedName("blur_type")
        private val blur: String?,
        @SerializedName(value = "ab_group", alternate = arrayOf("group"))
        private val group: String?,
        @SerializedName("new_guys")
        val newGuys: GridPaywallConfig?,
        @SerializedName("who_checked_you_out")
        val whoCheckedMeOut: GridPaywallConfig?,
        @SerializedName("explore")
        val explore: GridPaywallConfig?,
        @SerializedName("guys")
        val guys: GridPaywallConfig?,
        @SerializedName("dynamic_grid")
        val dynamicGrid: GridPaywallConfig?
    ) {
        /**
         * Computed on each read: the text is uppercased and matched by enum name, e.g. "blur"
         * becomes BlurType.BLUR; null or a name with no matching constant also falls back to BLUR.
         */
        val blurType: BlurType
            get() {
                try {
                    blur?.uppercase()?.let { return BlurType.valueOf(it) }
                } catch (ignored: IllegalArgumentException) {
                } // the error is equivalent to a fallback to default
                return BlurType.BLUR
            }
    }
}

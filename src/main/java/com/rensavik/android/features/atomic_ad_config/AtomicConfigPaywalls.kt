/*
 * Gson model holding the JSON paywalls object as a string-to-string map.
 */
package com.rensavik.android.features.atomic_ad_config

import com.google.gson.annotations.SerializedName

data class AtomicConfigPaywalls(
    @SerializedName("paywalls")
    val paywallsMap: Map<String, String>,
) {
    companion object
}

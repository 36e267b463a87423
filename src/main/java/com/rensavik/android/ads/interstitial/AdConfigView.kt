/*
 * Holds one interstitial rule parsed from JSON by Gson: the trigger names that show or count down,
 * and a repeat count whose presence enables the rule and refills its countdown.
 */
package com.rensavik.android.ads.interstitial

import com.google.gson.annotations.SerializedName

class AdConfigView(
    @SerializedName(value = "trigger-open", alternate = ["trigger_open"])
    val triggerOpenList: List<String> = emptyList(),

    @SerializedName(value = "trigger-decrease", alternate = ["trigger_decrease"])
    val triggerDecreaseList: List<String> = emptyList(),

    @SerializedName("position_repeat")
    private val originalCounter: Int? = null
) {

    var counter = 0

    val enabled: Boolean
        get() = originalCounter != null

    fun resetCounter() {
        originalCounter?.apply {
            counter = this
        }
    }
}

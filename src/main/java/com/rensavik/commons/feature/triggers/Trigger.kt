/*
 * Moshi JSON model for one trigger. TriggerController counts it down on trigger_decrease events
 * and may fire it on trigger_open events, limited by counter, cooldown seconds and daily_limit.
 */
package com.rensavik.commons.feature.triggers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Trigger(
    val id: String,
    val cooldown: Int = 0,
    @Json(name = "daily_limit") val dailyLimit: Int = 0,
    @Json(name = "grace_time") val graceTime: Int = 0,
    @Json(name = "trigger_counter") val counter: Int = 1,
    @Json(name = "trigger_deeplink") val action: String,
    @Json(name = "trigger_decrease") val triggerDecrease: List<TriggerEvent>,
    @Json(name = "trigger_open") val triggerOpen: List<TriggerEvent>
) {
    companion object
}

/*
 * Converts TriggerEvent to and from its JSON string for Moshi, matching case-insensitively and
 * falling back to UNKNOWN for unrecognised names.
 */
package com.rensavik.commons.feature.triggers

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class TriggerEventAdapter {
    @FromJson
    fun fromJson(jsonName: String): TriggerEvent =
        TriggerEvent.entries.find { it.value.equals(jsonName, ignoreCase = true) } ?: TriggerEvent.UNKNOWN

    @ToJson
    fun toJson(event: TriggerEvent): String = event.value
}

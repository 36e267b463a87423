/*
 * Wraps one raw JSON realtime message; the constants name the fields that eventsOfAppAndType
 * reads.
 */
package io.wondrous.sns.api.tmg.realtime

import com.google.gson.JsonElement

data class TopicEvent(
    val message: JsonElement
) {
    companion object {
        const val APPLICATION = "application"
        const val TYPE = "type"
    }
}

/*
 * Holds event-filtering settings parsed with Gson from the remote config string under the "events"
 * key. It checks an event's name, ignoring case, against the excluded list and the
 * QuickSilver-included list. A null list makes the check false. The companion getter parses the
 * string anew on each read instead of caching the result.
 */
package com.rensavik.android.features.events.firebase

import com.google.gson.annotations.SerializedName
import com.rensavik.android.analytics.Event
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.utils.FirebaseRemoteConfigHelper

class EventsFirebaseConfig(
    @SerializedName("excluded_events")
    private val excludedEvents: List<String>?,
    @SerializedName("excluded_events_enabled")
    val isExcludedEventsEnabled: Boolean,
    @SerializedName("qs_included_events")
    private val quickSilverIncludedEvents: List<String>?,
    @SerializedName("af_included_events")
    private val appsFlyerIncludedEvents: List<String>?
) {

    fun isInExcludedList(event: Event) =
        excludedEvents?.find { it.equals(event.name, ignoreCase = true) } != null

    fun isInQuickSilverIncludedList(event: Event) =
        quickSilverIncludedEvents?.find { it.equals(event.name, ignoreCase = true) } != null

    companion object {
        val get: EventsFirebaseConfig?
            get() = FirebaseRemoteConfigHelper.getString("events").let {
                SimpleDi.gson.fromJson(it, EventsFirebaseConfig::class.java)
            }
    }
}

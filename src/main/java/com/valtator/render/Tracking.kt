/*
 * Collects tracking URLs from a VAST document and fires them in a shared scope on the IO
 * dispatcher. fireEvent and fireClickTracking gather the URLs and pass them to fireEvents.
 * fireEvents merges the default macros with the caller's macros, replaces them in each URL, and
 * logs any failed request as a warning.
 */
package com.valtator.render

import android.util.Log
import com.valtator.internal.Components
import com.valtator.internal.Fireable
import com.valtator.internal.Logger
import com.valtator.internal.Tracker
import com.valtator.internal.fireTrackers
import com.valtator.render.VastDocument.TrackingEvent
import com.valtator.render.VastDocument.TrackingEvent.*
import com.valtator.util.Macro
import com.valtator.util.defaultMacros
import com.valtator.util.replaceMacros

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Fire the corresponding event tracker with any [Macro] parameters that need to be replaced.
 */
public fun VastDocument.fireEvent(event: TrackingEvent, macros: Map<Macro, String>): Job = when (event) {
    // Linear playback events read trackers only from creatives that have media, so creatives
    // without media add no URLs.
    start,
    firstQuartile,
    midpoint,
    thirdQuartile,
    complete,
    progress,
    closeLinear,
    loaded,
    close,
    mute,
    unmute,
    pause,
    resume,
    -> ad?.inlineAd?.creatives?.creatives?.filter {
        !it.media.isNullOrEmpty()
    }?.flatMap {
        it.linear?.trackingEvents?.trackingEvent?.filter { t -> t.event == event }?.map { t -> t.url } ?: emptyList()
    } ?: emptyList()
    // Companion view events come from every companion of every creative, whether or not the
    // creative has media.
    creativeView -> ad?.inlineAd?.creatives?.creatives?.flatMap {
        it.companionAd?.companion ?: emptyList()
    }?.flatMap {
        it.trackingEvents.trackingEvent.filter { t -> t.event == event }.map { t -> t.url }
    } ?: emptyList()
    // With no URLs, fireEvents returns a job that exits at once.
    verificationNotExecuted -> emptyList()
}.fireEvents(event.toString(), macros)

/**
 * Click trackers come only from the linear part of creatives with media, and null clickTracking
 * values are dropped.
 */
public fun VastDocument.fireClickTracking(macros: Map<Macro, String>): Job = (ad
    ?.inlineAd
    ?.creatives
    ?.creatives
    ?.filter { !it.media.isNullOrEmpty() }
    ?: emptyList())
    .mapNotNull { it.linear?.tracker?.clickTracking }
    .fireEvents("Click", macros)

/**
 * Fire a list of urls as tracking events for the given [eventName] with [macros] parameters
 */
public fun List<String>.fireEvents(
    eventName: String,
    macros: Map<Macro, String>,
    requestHandler: suspend (Fireable, Map<String, String>) -> Int = Tracker.requestHandler,
): Job = Components.nimbusScope.launch(Dispatchers.IO) {
    // An empty list skips macro merging and sends no request.
    if (isEmpty()) return@launch

    // When a key appears in both maps, the caller's macro overrides the default because the right
    // map wins in Map plus.
    val allMacros = defaultMacros + macros
    // Each URL is wrapped as a Fireable, and macro replacement happens in the map callback passed
    // to fireTrackers.
    map(::Fireable).fireTrackers(
        requestHandler = requestHandler,
        map = { Fireable(it.url.replaceMacros(allMacros)) },
        onError = { Logger.log(Log.WARN, "Error firing $eventName event tracker [${it.url}]") }
    )
}

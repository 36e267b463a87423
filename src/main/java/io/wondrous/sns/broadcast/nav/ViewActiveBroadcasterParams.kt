/*
 * Opens a broadcast by broadcaster id. Context values are private and read only through the
 * LiveBroadcastParams getters.
 */
package io.wondrous.sns.broadcast.nav

import android.os.Bundle

import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcast
import io.wondrous.sns.data.model.feed.SnsSearchFilters

/**
 * The generated equals and hashCode include extras, and Bundle compares by identity, so two
 * instances holding separate bundles with the same contents are not equal.
 */
data class ViewActiveBroadcasterParams(
    val broadcasterId: String,
    private val source: String? = null,
    private val score: String? = null,
    private val filters: SnsSearchFilters? = null,
    private val broadcastViewEvent: SnsEventLiveViewBroadcast? = null,
    val extras: Bundle = Bundle.EMPTY
) : LiveBroadcastParams() {
    override fun getSource(): String? = source
    override fun getScore(): String? = score
    override fun getFilters(): SnsSearchFilters? = filters
    override fun getBroadcastViewEvent(): SnsEventLiveViewBroadcast? = broadcastViewEvent
}

/*
 * Carries the values needed to open one live broadcast reached from discovery, as a
 * LiveBroadcastParams. Only broadcastId is required; the other fields default to null, and extras
 * defaults to Bundle.EMPTY.
 */
package io.wondrous.sns.broadcast.nav

import android.os.Bundle
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcast
import io.wondrous.sns.data.model.feed.SnsSearchFilters

internal data class ViewLiveDiscoverBroadcastParams(
        val broadcastId: String,
        private val source: String? = null,
        val category: String? = null,
        val transitionContext: String? = null,
        private val score: String? = null,
        private val filters: SnsSearchFilters? = null,
        private val broadcastViewEvent: SnsEventLiveViewBroadcast? = null,
        val extras: Bundle = Bundle.EMPTY
) : LiveBroadcastParams() {
    /**
     * Source, score, filters and view event are private properties, read only through these
     * overrides of the base class getters.
     */
    override fun getSource(): String? = source
    override fun getScore(): String? = score
    override fun getFilters(): SnsSearchFilters? = filters
    override fun getBroadcastViewEvent(): SnsEventLiveViewBroadcast? = broadcastViewEvent
}

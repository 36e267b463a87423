/*
 * Opens a single broadcast by its id, with the same optional source, score, filters and view event
 * as the other LiveBroadcastParams types.
 */
package io.wondrous.sns.broadcast.nav

import android.os.Bundle

import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcast
import io.wondrous.sns.data.model.feed.SnsSearchFilters

/**
 * When every default is taken, only broadcastId varies, so two such instances with equal ids
 * compare equal.
 */
data class ViewLiveBroadcastParams(
    val broadcastId: String,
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

/*
 * Opens one broadcast out of a list, starting at position.
 */
package io.wondrous.sns.broadcast.nav

import android.os.Bundle

import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcast
import io.wondrous.sns.data.model.feed.SnsSearchFilters

/**
 * extras defaults to the shared Bundle.EMPTY rather than a new Bundle.
 */
data class ViewLiveBroadcastInListParams(
    val broadcastIds: List<String>,
    val position: Int,
    private val source: String? = null,
    private val score: String? = null,
    private val filters: SnsSearchFilters? = null,
    private val broadcastViewEvent: SnsEventLiveViewBroadcast? = null,
    val extras: Bundle = Bundle.EMPTY
) : LiveBroadcastParams() {
    /**
     * position must index into broadcastIds. With 3 ids only 0 to 2 pass, and an empty list always
     * throws IndexOutOfBoundsException at construction.
     */
    init {
        if (position < 0 || position >= broadcastIds.size) {
            throw IndexOutOfBoundsException()
        }
    }

    override fun getSource(): String? = source
    override fun getScore(): String? = score
    override fun getFilters(): SnsSearchFilters? = filters
    override fun getBroadcastViewEvent(): SnsEventLiveViewBroadcast? = broadcastViewEvent
}

package io.wondrous.sns.broadcast.nav

import android.os.Bundle
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcast
import io.wondrous.sns.data.model.feed.SnsSearchFilters

/**
 * Only broadcastId is required. Bundle has no value equality, so equals compares extras by
 * reference, and the default is the shared Bundle.EMPTY.
 */
internal data class ViewLiveDiscoverBroadcastParams(
        val broadcastId: String,
        override val source: String? = null,
        val category: String? = null,
        val transitionContext: String? = null,
        override val score: String? = null,
        override val filters: SnsSearchFilters? = null,
        override val broadcastViewEvent: SnsEventLiveViewBroadcast? = null,
        val extras: Bundle = Bundle.EMPTY
) : LiveBroadcastParams()

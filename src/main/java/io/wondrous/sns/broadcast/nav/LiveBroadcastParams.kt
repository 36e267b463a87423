/*
 * Shared accessors for the broadcast navigation parameter types; the class is sealed, so a when
 * over its subclasses needs no else branch.
 */
package io.wondrous.sns.broadcast.nav

import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcast
import io.wondrous.sns.data.model.feed.SnsSearchFilters

sealed class LiveBroadcastParams {
    abstract fun getSource(): String?
    abstract fun getScore(): String?
    abstract fun getFilters(): SnsSearchFilters?
    abstract fun getBroadcastViewEvent(): SnsEventLiveViewBroadcast?
}

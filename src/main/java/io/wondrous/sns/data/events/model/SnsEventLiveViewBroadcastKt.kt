/*
 * Reads back the start event that toBundle stored under the matching default key, or returns null
 * if it is absent or of another type.
 */
@file:JvmName("SnsEventLiveViewBroadcastKt")

package io.wondrous.sns.data.events.model

import android.os.Bundle

fun Bundle.getSnsEventLiveViewBroadcast(key: String = "key_sns_event_live_view_broadcast_start"): SnsEventLiveViewBroadcast? {
    return getParcelable(key) as? SnsEventLiveViewBroadcast
}

/*
 * Reads back the end event that toBundle stored under the matching default key, or returns null if
 * it is absent or of another type.
 */
@file:JvmName("SnsEventLiveViewBroadcastEndKt")

package io.wondrous.sns.data.events.model

import android.os.Bundle

fun Bundle.getSnsEventLiveViewBroadcastEnd(key: String = "key_sns_event_live_view_broadcast_end"): SnsEventLiveViewBroadcastEnd? {
    return getParcelable(key) as? SnsEventLiveViewBroadcastEnd
}

/*
 * Bus event carrying a video id and its boost response, which may be null.
 */
package com.rensavik.android.features.boost.boost_video.feed

import com.rensavik.android.bus.events.Event

data class BoostVideoEntryEvent(
    val videoId: Long,
    val response: BoosttUserVideoResponseWrapper.BoosttUserVideoResponse?
): Event

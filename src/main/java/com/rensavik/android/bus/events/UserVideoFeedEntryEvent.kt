/*
 * Common base, so one listener can read any feed-entry event's entry.
 */
package com.rensavik.android.bus.events

import com.rensavik.android.models.net.video.UserVideoFeedEntry

abstract class UserVideoFeedEntryEvent : Event {
    abstract val userVideoCollection: UserVideoFeedEntry
}

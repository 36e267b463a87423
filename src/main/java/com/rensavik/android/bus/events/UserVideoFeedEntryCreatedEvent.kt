/*
 * Creation event that keeps its wrapper private and exposes only the feed entry, read from that
 * wrapper on every access.
 */
package com.rensavik.android.bus.events

import com.rensavik.android.models.net.video.UserVideoFeedEntry
import com.rensavik.android.models.net.video.UserVideoFeedEntryWrapper

class UserVideoFeedEntryCreatedEvent(private val data: UserVideoFeedEntryWrapper) : UserVideoFeedEntryEvent() {
    override val userVideoCollection: UserVideoFeedEntry
        get() = data.userVideoCollection
}

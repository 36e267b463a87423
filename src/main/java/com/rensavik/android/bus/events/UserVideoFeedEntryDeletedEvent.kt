/*
 * Deletion event that keeps its wrapper private; each read of the feed entry goes back to that
 * wrapper.
 */
package com.rensavik.android.bus.events

import com.rensavik.android.models.net.video.UserVideoFeedEntry
import com.rensavik.android.models.net.video.UserVideoFeedEntryWrapper

class UserVideoFeedEntryDeletedEvent(private val data: UserVideoFeedEntryWrapper) : UserVideoFeedEntryEvent() {
    override val userVideoCollection: UserVideoFeedEntry
        get() = data.userVideoCollection
}

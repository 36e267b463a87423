/*
 * Exposes the ActivitiesService feed named by feedId as an ActivitiesProvider. Each getter asks
 * the service again on every read, so nothing is cached here.
 */
package com.rensavik.android.fragments.activity

import com.rensavik.android.models.net.Activities
import com.rensavik.android.services.ActivitiesProvider
import com.rensavik.android.services.ActivitiesService

class NotificationsProvider(private val activitiesService: ActivitiesService, private val feedId: ActivitiesService.FeedId) : ActivitiesProvider {

    override val timelineFeed: List<Activities.Activity>
        get() = activitiesService.getTimelineFeed(feedId)

    override val timelineFeedSize: Int
        get() = activitiesService.getTimelineFeedSize(feedId)

    override val timelineFeedState: ActivitiesService.State
        get() = activitiesService.getTimelineFeedState(feedId)

    /**
     * True once the feed holds at least one item; an empty feed gives false.
     */
    override fun shouldShowLoadingIndicator(): Boolean {
        return timelineFeedSize >= 1
    }
}

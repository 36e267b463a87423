/*
 * Exposes the service's global timeline feed as an ActivitiesProvider. The feed id is fixed rather
 * than passed in, and every property read goes straight to ActivitiesService with no local copy.
 */
package com.rensavik.android.fragments.activity

import com.rensavik.android.models.net.Activities
import com.rensavik.android.services.ActivitiesProvider
import com.rensavik.android.services.ActivitiesService

class TimelineFeedActivitiesProvider(private val activitiesService: ActivitiesService) : ActivitiesProvider {

    override val timelineFeed: List<Activities.Activity>
        get() = activitiesService.getTimelineFeed(ActivitiesService.GLOBAL_TIMELINE_FEED_ID)

    override val timelineFeedSize: Int
        get() = activitiesService.getTimelineFeedSize(ActivitiesService.GLOBAL_TIMELINE_FEED_ID)

    override val timelineFeedState: ActivitiesService.State
        get() = activitiesService.getTimelineFeedState(ActivitiesService.GLOBAL_TIMELINE_FEED_ID)

    /**
     * True once the global feed holds at least one item; an empty feed gives false.
     */
    override fun shouldShowLoadingIndicator(): Boolean {
        return timelineFeedSize >= 1
    }
}

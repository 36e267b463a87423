/*
 * Adapts one profile's activity feed to the ActivitiesProvider interface. Each call forwards to
 * the shared ActivitiesService with the feedId fixed at construction, so callers never pass a feed
 * id themselves.
 */
package com.rensavik.android.fragments.profiles

import com.rensavik.android.models.net.Activities
import com.rensavik.android.services.ActivitiesProvider
import com.rensavik.android.services.ActivitiesService

internal class MyProfileActivitiesProvider(
        private val activitiesService: ActivitiesService,
        private val feedId: ActivitiesService.FeedId
    ) : ActivitiesProvider {

    override fun getTimelineFeed(): List<Activities.Activity> =
          activitiesService.getTimelineFeed(feedId)

    override fun getTimelineFeedSize() =
            activitiesService.getTimelineFeedSize(feedId)

    override fun getTimelineFeedState(): ActivitiesService.State =
            activitiesService.getTimelineFeedState(feedId)

    /**
     * Size 0 gives false and any non-empty feed gives true, so an empty feed never shows the
     * indicator.
     */
    override fun shouldShowLoadingIndicator() = getTimelineFeedSize() >= 1
}

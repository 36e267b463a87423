/*
 * Adapts ActivitiesService to the ActivitiesProvider interface for one feed. Each call forwards to
 * the service with the feed id fixed at construction, so a timeline adapter can read items, size
 * and load state without knowing which feed it shows.
 */
package com.rensavik.android.activity.profiles;

import com.rensavik.android.models.net.Activities;
import com.rensavik.android.services.ActivitiesProvider;
import com.rensavik.android.services.ActivitiesService;

import java.util.List;

class ProfileTimelineFeedActivitiesProvider implements ActivitiesProvider {

    private final ActivitiesService activitiesService;
    private final ActivitiesService.FeedId feedId;

    ProfileTimelineFeedActivitiesProvider(ActivitiesService activitiesService, ActivitiesService.FeedId feedId) {
        this.activitiesService = activitiesService;
        this.feedId = feedId;
    }

    @Override
    public List<Activities.Activity> getTimelineFeed() {
        return activitiesService.getTimelineFeed(feedId);
    }

    @Override
    public int getTimelineFeedSize() {
        return activitiesService.getTimelineFeedSize(feedId);
    }

    @Override
    public ActivitiesService.State getTimelineFeedState() {
        return activitiesService.getTimelineFeedState(feedId);
    }

    /**
     * Returns true whatever the feed state, so the loading indicator is always allowed for this
     * feed.
     */
    @Override
    public boolean shouldShowLoadingIndicator() {
        return true;
    }

}

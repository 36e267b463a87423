/*
 * Read-only access to the timeline feed's activities, their count, the feed's loading state, and
 * whether a loading indicator should show.
 */
package com.rensavik.android.services;

import com.rensavik.android.models.net.Activities;

import java.util.List;

public interface ActivitiesProvider {
    List<Activities.Activity> getTimelineFeed();

    int getTimelineFeedSize();

    ActivitiesService.State getTimelineFeedState();

    boolean shouldShowLoadingIndicator();
}

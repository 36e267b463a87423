/*
 * Lets a caller query the timeline feed's size, state and loading indicator.
 */
package com.rensavik.android.services;

public interface ActivitiesDelegate {

    int getTimelineFeedSize();

    boolean shouldShowLoadingIndicator();

    TimelineFeedState getTimelineFeedState();
}

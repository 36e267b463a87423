/*
 * Scroll listener for the profile details list that pages the activity feed and logs once when the
 * user reaches it. shouldDetect allows load detection only while the feed state is IDLE.
 * onScrolledToItemPosition asks for the next page once the position comes within two items of the
 * feed's current size. onScrolled also logs a single event to Firebase and Answers the first time
 * a position of 1 or more becomes visible.
 */
package com.rensavik.android.activity.profiles;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.rensavik.android.services.ActivitiesService;
import com.rensavik.android.utils.LoadMoreDetectingScrollListener;

import java.lang.ref.WeakReference;

class TimelineScrollListener extends LoadMoreDetectingScrollListener {

    /**
     * Position 1 is the first row after the details view, which ProfileDetailsTrayAdapter places
     * at position 0.
     */
    private static final int FIRST_FEED_POSITION = 1;
    private static final int VISIBLE_THRESHOLD = 2;

    /**
     * Held weakly so this listener does not keep a finished activity alive.
     */
    private final WeakReference<ProfileDetailsActivity> activity;
    /**
     * Set once and never reset, so the reached-feed event is logged at most once per listener.
     */
    private boolean reachedFeed = false;

    TimelineScrollListener(ProfileDetailsActivity activity, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public boolean shouldDetect() {
        ProfileDetailsActivity activity = this.activity.get();
        return activity.activitiesService.getTimelineFeedState(activity.feedId).equals(ActivitiesService.State.IDLE);
    }

    @Override
    public void onScrolledToItemPosition(int position) {
        ProfileDetailsActivity activity = this.activity.get();
        // Example: with 20 feed items, any position of 18 or more (20 − 2) asks the activity to
        // load the next page.
        if (position >= activity.activitiesService.getTimelineFeedSize(activity.feedId) - VISIBLE_THRESHOLD) {
            activity.maybeLoadNextPageOfFeed();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The parent runs first, so its load-more detection still happens before the analytics
        // check.
        super.onScrolled(recyclerView, dx, dy);
        if (!reachedFeed) {
            int lastVisible = findLastVisibleItemPosition();
            if (lastVisible >= FIRST_FEED_POSITION && activity.get() != null) {
                reachedFeed = true;
                FirebaseAnalytics.getInstance(activity.get()).logEvent("Profile_reachedFeed", null);
                Answers.getInstance().logCustom(new CustomEvent("Profile: Reached feed"));
            }
        }
    }

}

/*
 * Turns leaderboard screen actions into Redshift analytics events. Each handler asks Redshift for
 * a new event of its own class, adds the current tab and any extra field, and logs it, while flush
 * passes straight through to flushEvents.
 */
package io.wondrous.sns.leaderboard.tracking;

import io.wondrous.sns.leaderboard.LeaderboardType;
import io.wondrous.sns.tracking.redshift.Redshift;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LeaderboardsRedshiftTracker implements LeaderboardsTracker {

    /**
     * Public and final, set once by the injected constructor and shared by every handler.
     */
    public final Redshift mRedShift;

    @Inject
    public LeaderboardsRedshiftTracker(Redshift mRedShift) {
        this.mRedShift = mRedShift;
    }

    @Override
    public final void flush() {
        mRedShift.flushEvents();
    }

    @Override
    public final void onLeaderboardsOpened() {
        Redshift redshift = mRedShift;
        SnsLeaderboardsOpenedEvent event = redshift.initEvent(SnsLeaderboardsOpenedEvent.class);
        // initEvent can return null; then nothing is logged and no field is set.
        if (event != null) {
            redshift.log(event);
        }
    }

    @Override
    public final void onRefreshed(LeaderboardType leaderboardType) {
        Redshift redshift = mRedShift;
        SnsLeaderboardsRefreshedEvent event = redshift.initEvent(SnsLeaderboardsRefreshedEvent.class);
        if (event != null) {
            // The tab is the LeaderboardType as given; the opened event carries no tab field.
            event.putCurrentTab(leaderboardType);
            redshift.log(event);
        }
    }

    @Override
    public final void onOpenBroadcast(LeaderboardType leaderboardType) {
        Redshift redshift = mRedShift;
        SnsLeaderboardsOpenBroadcastEvent event = redshift.initEvent(SnsLeaderboardsOpenBroadcastEvent.class);
        if (event != null) {
            event.putCurrentTab(leaderboardType);
            redshift.log(event);
        }
    }

    @Override
    public final void onFavoriteChanged(LeaderboardType leaderboardType, boolean favorited) {
        Redshift redshift = mRedShift;
        SnsLeaderboardsFavoriteChangedEvent event = redshift.initEvent(SnsLeaderboardsFavoriteChangedEvent.class);
        if (event != null) {
            event.putCurrentTab(leaderboardType);
            // Beyond the tab, this event alone adds a field, a boolean stored under the key
            // favorited.
            event.put("favorited", favorited);
            redshift.log(event);
        }
    }
}

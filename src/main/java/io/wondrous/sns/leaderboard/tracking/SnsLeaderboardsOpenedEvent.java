/*
 * Plain tracking event rather than a tab event, defined only by its fixed name.
 */
package io.wondrous.sns.leaderboard.tracking;

import io.wondrous.sns.tracking.Event;

public final class SnsLeaderboardsOpenedEvent extends Event<SnsLeaderboardsOpenedEvent> {
    public SnsLeaderboardsOpenedEvent() {
        super("leaderboards_start");
    }
}

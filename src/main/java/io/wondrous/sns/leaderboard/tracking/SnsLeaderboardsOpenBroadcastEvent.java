/*
 * Leaderboards tab event defined solely by the fixed event name passed to its superclass.
 */
package io.wondrous.sns.leaderboard.tracking;

public final class SnsLeaderboardsOpenBroadcastEvent extends SnsLeaderboardsTabEvent<SnsLeaderboardsOpenBroadcastEvent> {

    public SnsLeaderboardsOpenBroadcastEvent() {
        super("leaderboards_stream_view");
    }
}

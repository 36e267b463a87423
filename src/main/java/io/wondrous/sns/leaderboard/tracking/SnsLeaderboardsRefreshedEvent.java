/*
 * Leaderboards tab event that adds nothing beyond the fixed name given to its superclass.
 */
package io.wondrous.sns.leaderboard.tracking;

public final class SnsLeaderboardsRefreshedEvent extends SnsLeaderboardsTabEvent<SnsLeaderboardsRefreshedEvent> {
    public SnsLeaderboardsRefreshedEvent() {
        super("leaderboards_refreshed");
    }
}

/*
 * Leaderboards tab event whose only behaviour is handing its fixed name to the superclass.
 */
package io.wondrous.sns.leaderboard.tracking;

public final class SnsLeaderboardsFavoriteChangedEvent extends SnsLeaderboardsTabEvent<SnsLeaderboardsFavoriteChangedEvent> {
    public SnsLeaderboardsFavoriteChangedEvent() {
        super("leaderboards_favorite");
    }
}

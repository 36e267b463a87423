/*
 * Analytics callbacks for the leaderboards: opening, refresh, opening a broadcast and favoriting,
 * the last three with the leaderboard type, plus flush.
 */
package io.wondrous.sns.leaderboard.tracking;

import io.wondrous.sns.leaderboard.LeaderboardType;

public interface LeaderboardsTracker {

    void flush();

    void onLeaderboardsOpened();

    void onRefreshed(LeaderboardType leaderboardType);

    void onOpenBroadcast(LeaderboardType leaderboardType);

    void onFavoriteChanged(LeaderboardType leaderboardType, boolean favorited);

}

package io.wondrous.sns.leaderboard.fragment.source

import io.reactivex.Observable
import io.wondrous.sns.leaderboard.LeaderboardSlice
import io.wondrous.sns.leaderboard.fragment.model.LeaderboardItem
import io.wondrous.sns.leaderboard.fragment.model.LeaderboardStyle

/**
 * Supplies one leaderboard's rows, style and broadcast lookups. reset() returns it to its initial
 * state before paging again with loadMore().
 */
interface LeaderboardSource {
    /**
     * @return the leaderboard style
     */
    val style: Observable<LeaderboardStyle>

    /**
     * @return the current user's leaderboard position or null if it couldn't be found
     */
    fun getSelfUserPosition(): LeaderboardItem.Item?

    /**
     * @return the current user's ID
     */
    fun currentUserId(): Observable<String>

    /**
     * Reset the source to its initial state
     */
    fun reset()

    /**
     * Loads the next slice of leaders
     */
    fun loadMore(slice: LeaderboardSlice): Observable<List<LeaderboardItem>>

    /**
     * @return active broadcasts for the item's user
     */
    fun getUserActiveBroadcasts(item: LeaderboardItem.Item): Observable<List<String>>


    /**
     * @return List of LiveBroadcast Ids
     */
    fun getListOfLiveBroadcasts(items: List<LeaderboardItem>?): Observable<List<String>>

    /**
     * @return true if there are more leaders on the leaderboard server
     */
    fun moreLeadersExists(): Boolean

    /**
     * Nullable paging value kept beside moreLeadersExists(), so callers must handle a missing
     * cursor.
     */
    fun nextCursor(): String?
}

/*
 * Requests one user's leaderboard pages for a given period from the repository, always passing the
 * same fixed type string. The first page sends a null cursor, and each later page sends the
 * pageKey taken from the previous page's nextCursor. The nested Factory keeps period and userId as
 * mutable fields and copies them into each new source, so they must be set before newInstance is
 * called.
 */
package io.wondrous.sns.fans

import io.reactivex.Single
import io.wondrous.sns.data.SnsLeaderboardsRepository
import io.wondrous.sns.data.model.SnsLeaderboardPaginatedCollection
import io.wondrous.sns.data.model.SnsTopFansLeaderboardViewer
import io.wondrous.sns.paging.PaginationDataSource

class FansDataSource(
    private val repository: SnsLeaderboardsRepository,
    private val period: String,
    private val userId: String
) : PaginationDataSource<String, SnsTopFansLeaderboardViewer, SnsLeaderboardPaginatedCollection>() {

    /**
     * With a null cursor the request is not tied to any earlier page.
     */
    override fun getInitPageSingle(pageSize: Int): Single<SnsLeaderboardPaginatedCollection> = repository.getAllTimeLeaderboard(
        userId,
        "DMD",
        period,
        null,
        pageSize,
        null
    )

    override fun getPageSingle(pageSize: Int, pageKey: String): Single<SnsLeaderboardPaginatedCollection> = repository.getAllTimeLeaderboard(
        userId,
        "DMD",
        period,
        pageKey,
        pageSize,
        null
    )

    override fun getPageResult(page: SnsLeaderboardPaginatedCollection) = page.items
    override fun getNextPageKey(page: SnsLeaderboardPaginatedCollection) = page.nextCursor


    class Factory(private val repository: SnsLeaderboardsRepository) : PaginationDataSource.Factory<String, SnsTopFansLeaderboardViewer>() {
        /**
         * The value is copied when newInstance runs, so changing it later does not affect sources
         * that already exist.
         */
        var period = ""
        var userId = ""
        override fun newInstance(): PaginationDataSource<String, SnsTopFansLeaderboardViewer, SnsLeaderboardPaginatedCollection> =
            FansDataSource(repository, period, userId)
    }
}

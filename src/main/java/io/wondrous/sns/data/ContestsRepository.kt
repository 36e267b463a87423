/*
 * Declares read-only contest queries: all contests, one contest by id, a paged contest
 * leaderboard, and a user's contests or results for an icon placement, each as an Observable.
 */
package io.wondrous.sns.data

import io.reactivex.Observable
import io.wondrous.sns.data.contests.SnsContest
import io.wondrous.sns.data.contests.SnsUserContest
import io.wondrous.sns.data.model.SnsLeaderboardPaginatedCollection
import io.wondrous.sns.data.model.SnsTimedIconPlacement

interface ContestsRepository {

    fun getContests(): Observable<List<SnsContest>>

    fun getContest(contestId: String): Observable<SnsContest>

    /**
     * Omitted arguments become limit 20 and a null cursor; under Kotlin rules, implementations
     * inherit these defaults and cannot redeclare them.
     */
    fun getContestLeaderboard(
        contestId: String,
        limit: Int = 20,
        cursor: String? = null
    ): Observable<SnsLeaderboardPaginatedCollection>

    fun getUserContests(
        userId: String,
        iconPlacement: SnsTimedIconPlacement
    ): Observable<List<SnsUserContest>>

    fun getUserContestResults(
        userId: String,
        iconPlacement: SnsTimedIconPlacement
    ): Observable<List<SnsUserContest>>
}

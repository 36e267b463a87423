/*
 * Pages a battle's top-fans leaderboard from the repository, using each page's score string as the
 * key for the next request. Both load paths fetch a page, publish the user id and score it carries
 * as a UserDiamondBalance to a shared subject, then repackage the items with the response's next
 * cursor. The Factory owns one PublishSubject and hands it to every data source it makes, so one
 * subscriber to userDiamondBalanceSource hears from all of them.
 */
package io.wondrous.sns.battles.topfans

import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import io.wondrous.sns.data.BattlesRepository
import io.wondrous.sns.data.ScoredCollection
import io.wondrous.sns.data.model.SnsTopFansLeaderboardViewer
import io.wondrous.sns.data.model.UserDiamondBalance
import io.wondrous.sns.paging.PaginationDataSource

class BattleTopFansDataSource(
    private val repository: BattlesRepository,
    private val broadcastId: String,
    private val battleId: String,
    private val userDiamondBalanceSubject: Subject<UserDiamondBalance>,
) : PaginationDataSource<String, SnsTopFansLeaderboardViewer, ScoredCollection<SnsTopFansLeaderboardViewer>>() {
    /**
     * The score slot holds nextCursor, put there by the map steps in both loaders, so the cursor
     * serves as the next page key.
     */
    override fun getNextPageKey(
        page: ScoredCollection<SnsTopFansLeaderboardViewer>
    ): String? = page.score

    override fun getPageResult(
        page: ScoredCollection<SnsTopFansLeaderboardViewer>
    ): List<SnsTopFansLeaderboardViewer> = page.items

    override fun getInitPageSingle(
        initPageSize: Int
    ): Single<ScoredCollection<SnsTopFansLeaderboardViewer>> =
        repository.getBattleTopFansList(
            broadcastId, battleId, initPageSize
        ).doOnSuccess {
            // Publish the current user's diamond balance carried by each loaded page
            userDiamondBalanceSubject.onNext(UserDiamondBalance(it.userId, it.score))
        }.map { ScoredCollection(it.collection.items, it.collection.nextCursor) }

    override fun getPageSingle(
        pageSize: Int, pageKey: String
    ): Single<ScoredCollection<SnsTopFansLeaderboardViewer>> =
        repository.getBattleTopFansList(
            broadcastId, battleId, pageSize, pageKey
        ).doOnSuccess {
            userDiamondBalanceSubject.onNext(UserDiamondBalance(it.userId, it.score))
        }.map { ScoredCollection(it.collection.items, it.collection.nextCursor) }

    class Factory(
        private val repository: BattlesRepository,
        private val broadcastId: String,
        private val battleId: String
    ) : PaginationDataSource.Factory<String, SnsTopFansLeaderboardViewer>() {
        /**
         * Shared by every data source this factory creates; being a PublishSubject, it gives
         * subscribers only balances emitted after they subscribe.
         */
        val userDiamondBalanceSource: PublishSubject<UserDiamondBalance> = PublishSubject.create()

        override fun newInstance(): PaginationDataSource<String, SnsTopFansLeaderboardViewer, ScoredCollection<SnsTopFansLeaderboardViewer>> {
            return BattleTopFansDataSource(
                repository,
                broadcastId,
                battleId,
                userDiamondBalanceSource,
            )
        }
    }
}

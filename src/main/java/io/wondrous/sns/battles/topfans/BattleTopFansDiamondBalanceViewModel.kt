/*
 * Tracks diamond totals for the two sides of a battle and sends follow requests. Side ids and (id,
 * amount) pairs are pushed in, and each side stream keeps only the pairs that match its current
 * id. isNotEmptyState follows whichever side the current tab picks.
 */
package io.wondrous.sns.battles.topfans

import androidx.lifecycle.ViewModel
import com.meetme.utils.rxjava.error
import com.meetme.utils.rxjava.toResult
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.SnsProfileRepository
import javax.inject.Inject

class BattleTopFansDiamondBalanceViewModel @Inject constructor(
    val profileRepository: SnsProfileRepository
) : ViewModel() {

    val leftNetworkUserIdSubject = BehaviorSubject.create<String>()
    val rightNetworkUserIdSubject = BehaviorSubject.create<String>()

    // Pairs of network user id and diamonds amount
    val amountSubject = PublishSubject.create<Pair<String, Int>>()
    val isCurrentTabLeft: BehaviorSubject<Boolean> = BehaviorSubject.create()

    val newFollowSubject: PublishSubject<FollowData> = PublishSubject.create()
    val newFollowData: Observable<FollowData> = newFollowSubject.hide()
    /**
     * replay().refCount() shares one follow call per item among all subscribers.
     */
    val newFollowError: Observable<FollowData> = newFollowSubject.flatMap { follow ->
        profileRepository.follow(follow.userId, follow.isFollowing, follow.source, null)
            .subscribeOn(Schedulers.io())
            .andThen(Observable.just(Unit)).toResult().error()
            .map { follow }
    }.replay().refCount()

    /**
     * With id "a", the pairs ("a",5), ("b",3), ("a",5) emit 5 once.
     */
    val leftUserDiamondsAmount: Observable<Int> = leftNetworkUserIdSubject
        .switchMap { networkUserId -> amountSubject.filter { it.first == networkUserId }.map { it.second }.distinctUntilChanged() }

    val rightUserDiamondsAmount: Observable<Int> = rightNetworkUserIdSubject
        .switchMap { networkUserId -> amountSubject.filter { it.first == networkUserId }.map { it.second }.distinctUntilChanged() }

    /**
     * Nothing emits until the tab and that side's id are set.
     */
    val isNotEmptyState = isCurrentTabLeft
        .switchMap { if (it) leftUserDiamondsAmount else rightUserDiamondsAmount }
        .map { it > 0 }
}

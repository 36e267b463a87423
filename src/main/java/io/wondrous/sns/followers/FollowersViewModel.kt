/*
 * Extends the shared followers view model with a follower-blast flow. Each header click asks the
 * follow repository whether a blast can be sent, and the outcome is split into a success stream
 * and an error stream. Errors are wrapped as results, so a failed check does not end the click
 * stream.
 */
package io.wondrous.sns.followers

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.FollowRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.SnsFollowerBlast
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.favorites.FollowersDataSource
import io.wondrous.sns.tracker.SnsTracker
import javax.inject.Inject

class FollowersViewModel @Inject constructor(
    followRepository: FollowRepository,
    configRepository: ConfigRepository,
    snsProfileRepository: SnsProfileRepository,
    tracker: SnsTracker,
    followersFactory: FollowersDataSource.Factory
) : AbsFollowersViewModel(
    followRepository,
    configRepository,
    tracker,
    snsProfileRepository,
    followersFactory
) {
    val favoriteBlastHeaderClick = PublishSubject.create<Any>()

    val followerBlastResponse: Observable<LiveDataEvent<SnsFollowerBlast>>

    val followerBlastError: Observable<Throwable>

    init {
        // switchMap drops a pending check when a new click arrives, and share lets both derived
        // streams use one upstream subscription.
        val sendResponse = favoriteBlastHeaderClick
            .switchMap {
                followRepository.canSendFollowersBlast()
                    .toObservable()
                    .map { Result.success(it) }
                    .onErrorReturn { Result.fail(it) }
            }
            .share()

        followerBlastResponse = sendResponse
            .filter { it.isSuccess }
            .map { LiveDataEvent(it.getOrThrow()) }

        // Carries only failed results and emits the error they wrap.
        followerBlastError = sendResponse
            .filter { !it.isSuccess }
            .map { it.error }
    }
}

/*
 * Turns each message pushed into followBlastMessage into a follower blast request on the io
 * scheduler. switchMap drops a pending request once a newer message arrives, and
 * replay().refCount() shares one upstream while subscribed, replaying earlier results to late
 * subscribers.
 */
package io.wondrous.sns.follower_blast

import androidx.lifecycle.ViewModel
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.FollowRepository
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.tracker.SnsTracker
import javax.inject.Inject

class FollowerBlastViewModel @Inject constructor(
        val followRepository: FollowRepository,
        val tracker: SnsTracker
) : ViewModel() {

    /**
     * Messages emitted before followBlast has any subscriber are lost, since a PublishSubject
     * keeps nothing.
     */
    val followBlastMessage = PublishSubject.create<String>()

    // Sends a blast for each new message, wrapping the outcome or the error in a Result
    val followBlast = followBlastMessage
            .switchMap { message ->
                followRepository.sendFollowersBlast(message)
                        .toObservable()
                        .subscribeOn(Schedulers.io())
                        .map { Result.success(it) }
                        .onErrorReturn { Result.fail(it) }
            }
            .replay()
            .refCount()

}

/*
 * Reports whether a given user subscribes to the signed-in user, reading the current user id on
 * the io scheduler and then querying subscriptions with it.
 */
package io.wondrous.sns.streamersubscription

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.SnsProfileRepository
import javax.inject.Inject
import sns.live.subs.data.SubscriberPrivateUser
import sns.live.subs.data.SubscriptionsRepository
import sns.option.Option

class IsUserSubscribedToCurrentUserUseCase @Inject constructor(
    private val subscriptionsRepository: SubscriptionsRepository,
    private val profileRepository: SnsProfileRepository
) {
    fun isSubscribed(userId: String): Observable<Option<SubscriberPrivateUser>> =
        profileRepository.currentUserId()
            .subscribeOn(Schedulers.io())
            .switchMap {
                    // The current id is passed as the publisher and userId as the subscriber;
                    // switchMap drops an earlier lookup whenever a new current id arrives.
                    subscriptionsRepository.subscriberUserForPublisher(it, userId)
            }

}

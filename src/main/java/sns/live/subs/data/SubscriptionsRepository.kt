/*
 * Declares reactive queries for subscription state, each returning an Observable. Most take a
 * streamer id. subscriberUserForPublisher is the only member with a default body, and it forwards
 * to getSubscriber with the ids in the same order.
 */
package sns.live.subs.data

import io.reactivex.Observable

import sns.option.Option

interface SubscriptionsRepository {

    fun hasSubscribers(): Observable<Boolean>
    fun streamerSubscriptions(): Observable<List<SubscriptionUserInfo>>
    fun totalSubscriptionsCount(): Observable<Int>
    fun subscribable(streamerId: String): Observable<Boolean>
    /**
     * The subscribed flag of each emitted status is recomputed against the clock whenever it is
     * read.
     */
    fun status(streamerId: String): Observable<SubscriptionStatus>

    fun subscriberStatus(streamerId: String): Observable<SubscriberStatus>
    fun getSubscriber(streamerId: String, userId: String): Observable<Option<SubscriberPrivateUser>>

    /**
     * [userId]'s subscription to the streamer [publisherId], as [getSubscriber] gives it: an
     * empty Option while [userId] is no subscriber.
     */
    fun subscriberUserForPublisher(publisherId: String, userId: String): Observable<Option<SubscriberPrivateUser>> =
        getSubscriber(publisherId, userId)
    fun canSubscribe(streamerId: String): Observable<Boolean>
    /**
     * Unlike canSubscribe and subscribable, this takes no streamer id, and it reports one of three
     * outcomes.
     */
    fun subscriptionEligibility(): Observable<SubscriptionEligibility>
    fun settings(streamerId: String): Observable<SubscriberSettings>
}

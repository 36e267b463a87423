/*
 * Forwards a pair of untyped values to one of two repository callbacks, both of which take a
 * StreamerSubscriptionConfig as the second argument.
 */
package io.wondrous.sns.data

import io.wondrous.sns.api.tmg.subscriptions.model.TmgSubscriberPublic
import io.wondrous.sns.api.tmg.subscriptions.response.TmgSubsSubscribersResponse
import sns.live.subs.data.StreamerSubscriptionConfig

// classId selects which repository callback this instance forwards to
class TmgSubscriptionsRepositoryLambda2(private val `repository`: TmgSubscriptionsRepository,
        private val `classId`: Int) : Function2<Any?, Any?, Any?> {
  /**
   * classId 0 routes a subscriber-public pair, and every other value, negatives included, routes
   * to the subscribers-response callback. A mismatched argument throws ClassCastException at its
   * cast.
   */
  override fun invoke(`first`: Any?, `second`: Any?): Any? = when (`classId`) {
    0 -> TmgSubscriptionsRepository.onSubscriberPublic(`repository`, `first` as
        TmgSubscriberPublic, `second` as StreamerSubscriptionConfig)
    else -> TmgSubscriptionsRepository.onSubscribersResponse(`repository`, `first` as
        TmgSubsSubscribersResponse, `second` as StreamerSubscriptionConfig)
  }
}

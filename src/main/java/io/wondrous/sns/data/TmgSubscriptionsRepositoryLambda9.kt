/*
 * Routes one untyped value to one of eight repository callbacks: three take a user id string, one
 * a payday, two a topic event, one a list and one an error.
 */
package io.wondrous.sns.data

import io.wondrous.sns.api.tmg.realtime.TopicEvent
import io.wondrous.sns.api.tmg.subscriptions.model.TmgPayday

// classId selects which repository callback this instance forwards to
class TmgSubscriptionsRepositoryLambda9(private val `repository`:
        TmgSubscriptionsRepository, private val `classId`: Int) : Function1<Any?, Any?> {
  /**
   * Each branch casts before calling, so classId must be paired with a value of the matching type.
   * The List cast checks only the list, not its elements. Any classId outside 0..6 treats the
   * value as a Throwable.
   */
  override fun invoke(`value`: Any?): Any? = when (`classId`) {
    0 -> TmgSubscriptionsRepository.onUserIdFirst(`repository`, `value` as String)
    1 -> TmgSubscriptionsRepository.onUserIdSecond(`repository`, `value` as String)
    2 -> TmgSubscriptionsRepository.onUserIdThird(`repository`, `value` as String)
    3 -> TmgSubscriptionsRepository.onPayday(`repository`, `value` as TmgPayday)
    4 -> TmgSubscriptionsRepository.onTopicEvent(`repository`, `value` as TopicEvent)
    5 -> TmgSubscriptionsRepository.onEventList(`repository`, `value` as List<*>)
    6 -> TmgSubscriptionsRepository.onTopicEventRefresh(`repository`, `value` as TopicEvent)
    else -> TmgSubscriptionsRepository.onError(`repository`, `value` as Throwable)
  }
}

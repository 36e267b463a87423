/*
 * Forwards one untyped value to one of four repository callbacks, all bound to the same repository
 * and user id, picked by the fixed classId.
 */
package io.wondrous.sns.data

import io.wondrous.sns.api.tmg.subscriptions.response.TmgSubscriptionsResponse
import io.wondrous.sns.data.messages.TmgSubsCurrentUserSettingsChanged
import sns.live.subs.data.SubscriptionStatus

// classId selects which repository callback this instance forwards to
class TmgSubscriptionsRepositoryLambda15(private val `repository`: TmgSubscriptionsRepository,
        private val `userId`: String, private val `classId`: Int) : Function1<Any?, Any?> {
  /**
   * Each branch casts the value to the type its callback expects, so a mismatched value throws
   * ClassCastException. Any classId other than 0, 1 or 2 falls through to the settings-changed
   * callback, so 7 behaves like 3.
   */
  override fun invoke(`value`: Any?): Any? = when (`classId`) {
    0 -> TmgSubscriptionsRepository.onSubscriptionsResponse(`repository`, `userId`,
        `value` as TmgSubscriptionsResponse)
    1 -> TmgSubscriptionsRepository.onSubscriptionStatus(`repository`, `userId`,
        `value` as SubscriptionStatus)
    2 -> TmgSubscriptionsRepository.onStringResult(`repository`, `userId`, `value` as String)
    else -> TmgSubscriptionsRepository.onSettingsChanged(`repository`, `userId`,
        `value` as TmgSubsCurrentUserSettingsChanged)
  }
}

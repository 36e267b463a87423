/*
 * Zero-argument function in which classId decides both what first and second must be and what
 * invoke does: 0 switches paramsUpdates over to repository settings, and any other id triggers a
 * follow.
 */
package io.wondrous.sns.miniprofile

import io.reactivex.Observable
import sns.live.subs.data.SubscriptionsRepository

class MiniProfileViewModelLambda98 : () -> Any? {

  private val classId: Int
  private val first: Any
  private val second: Any

  constructor(classId: Int, first: Any, second: Any) : super() {
    this.first = first
    this.second = second
    this.classId = classId
  }

  override fun invoke(): Any? {
    return when (classId) {
      0 -> {
        (first as MiniProfileViewModel).paramsUpdates
                    .switchMap(MiniProfileViewModelLambda91(second as SubscriptionsRepository, 1) as (Any?) -> Observable<*>)
      }
      else -> {
        val userId = second as String
        (first as MiniProfileDialogFragment).doFollow(userId)
        // Returns Unit so the follow branch still gives invoke a value.
        Unit
      }
    }
  }
}

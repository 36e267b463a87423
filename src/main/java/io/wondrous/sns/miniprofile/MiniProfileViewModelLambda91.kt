/*
 * Turns one upstream value into an Observable of subscription data from SubscriptionsRepository,
 * and classId chooses what shape that value must have: 0 expects a pair of viewer and current user
 * ids, and any other id expects a ParamsUpdate.
 */
package io.wondrous.sns.miniprofile

import io.reactivex.Observable
import io.wondrous.sns.mysterywheel.GameGiftViewModelLambda0
import io.wondrous.sns.util.SnsUtils
import sns.live.subs.data.SubscriptionsRepository
import sns.option.Option

class MiniProfileViewModelLambda91 : (Any?) -> Any? {

  private val repository: SubscriptionsRepository
  private val classId: Int

  constructor(repository: SubscriptionsRepository, classId: Int) : super() {
    this.repository = repository
    this.classId = classId
  }

  override fun invoke(it: Any?): Any? {
    return when (classId) {
      0 -> {
        val (viewerId, currentUserId) = it as Pair<String?, String?>
        // A null viewer id short-circuits to a single Option.None instead of querying the
        // repository.
        if (viewerId == null) {
          Observable.just(Option.None)
        } else {
          repository.getSubscriber(viewerId, currentUserId)
        }
      }
      else -> {
        val params = it as MiniProfileViewModel.ParamsUpdate
        val userId = SnsUtils.getTmgUserNetworkId(params.video)
        // With no network user id for the video, the result is again a single Option.None rather
        // than a settings request.
        if (userId == null) {
          Observable.just(Option.None)
        } else {
          repository.settings(userId).map(GameGiftViewModelLambda0(5))
        }
      }
    }
  }
}

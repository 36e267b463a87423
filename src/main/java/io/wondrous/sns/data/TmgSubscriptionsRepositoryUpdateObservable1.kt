/*
 * Passes each received current-user settings value, together with the captured user id, to the
 * repository's settings cache update.
 */
package io.wondrous.sns.data

import io.wondrous.sns.api.tmg.subscriptions.TmgSubsCurrentUserSettings

internal class TmgSubscriptionsRepositoryUpdateObservable1(
  private val repository: TmgSubscriptionsRepository,
  private val userId: String
) : Function1<TmgSubsCurrentUserSettings, Unit> {
  override fun invoke(it: TmgSubsCurrentUserSettings): Unit =
      repository.updateSettingsCaches(userId, it)
}

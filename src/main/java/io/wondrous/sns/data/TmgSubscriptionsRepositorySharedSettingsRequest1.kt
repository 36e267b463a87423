/*
 * When invoked with a settings value, stores the current-user settings for the captured user id in
 * the repository's settings caches.
 */
package io.wondrous.sns.data

import io.wondrous.sns.api.tmg.subscriptions.TmgSubsCurrentUserSettings

internal class TmgSubscriptionsRepositorySharedSettingsRequest1(
  private val repository: TmgSubscriptionsRepository,
  private val userId: String
) : Function1<TmgSubsCurrentUserSettings, Unit> {
  override fun invoke(it: TmgSubsCurrentUserSettings): Unit = repository.updateSettingsCaches(userId, it)
}

/*
 * Writes an about response fetched for a user into the repository's about caches, passing the
 * current user id along with that user's id.
 */
package io.wondrous.sns.data

import io.wondrous.sns.api.tmg.subscriptions.response.TmgSubsAbout

internal class TmgSubscriptionsRepositorySettingsRefresh1(
  private val repository: TmgSubscriptionsRepository,
  private val currentUserId: String,
  private val userId: String
) : Function1<TmgSubsAbout, Unit> {
  override fun invoke(it: TmgSubsAbout): Unit = repository.updateAboutCaches(currentUserId,
      userId, it)
}

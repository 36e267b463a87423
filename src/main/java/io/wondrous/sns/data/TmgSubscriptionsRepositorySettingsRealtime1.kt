/*
 * Applies an other-user settings change message to the repository's about caches, passing the
 * current user id, the target user id and the message's about data.
 */
package io.wondrous.sns.data

import io.wondrous.sns.data.messages.TmgSubsOtherUserSettingsChanged

internal class TmgSubscriptionsRepositorySettingsRealtime1(
  private val repository: TmgSubscriptionsRepository,
  private val currentUserId: String,
  private val userId: String
) : Function1<TmgSubsOtherUserSettingsChanged, Unit> {
  override fun invoke(it: TmgSubsOtherUserSettingsChanged): Unit =
      repository.updateAboutCaches(currentUserId, userId, it.about)
}

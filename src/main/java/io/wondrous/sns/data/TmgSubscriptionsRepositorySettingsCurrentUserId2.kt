/*
 * Given the current user id, builds the settings stream for the stored userId. When the two ids
 * match, it uses the current user's shared settings request and settings events. Otherwise it
 * fetches settings for userId from the API and watches that user's public realtime settings
 * changes. Both of those sources update the about caches with the pair of ids, are reduced to
 * completion signals, and are combined by settingsForCurrentUser.
 */
package io.wondrous.sns.data

import io.reactivex.ObservableSource
import io.wondrous.sns.data.messages.TmgSubsOtherUserSettingsChanged
import sns.live.subs.data.SubscriberSettings
import sns.rxjava.log.logOnEach

class TmgSubscriptionsRepositorySettingsCurrentUserId2(
  private val userId: String,
  private val repository: TmgSubscriptionsRepository
) : Function1<String, ObservableSource<out SubscriberSettings>> {
  override fun invoke(it: String): ObservableSource<out SubscriberSettings> = if(it == userId
      ) {
    repository.settingsForCurrentUser(userId, repository.sharedCurrentUserSettingsRequest,
        repository.currentUserSettingsEvents(userId))
  } else {
    val refresh =
        TmgSubscriptionsRepositorySettingsRefresh1(repository , it, userId)
    // doOnSuccess writes the fetched about data into the caches, and ignoreElement then drops the
    // data, leaving only completion or error.
    val refreshSettings = repository.subscriptionsApi.settings(userId)
            .doOnSuccess(TmgSubscriptionsRepositorySamConsumer(refresh)).ignoreElement()
    val realtime =
        TmgSubscriptionsRepositorySettingsRealtime1(repository , it, userId)
    // Only TmgSubsOtherUserSettingsChanged events pass this filter. Each updates the about caches
    // before ignoreElements drops it, so this Completable ends only when the event stream ends.
    val realtimeEvents = repository.publicSubscriptionEvents(userId)
        .ofType(TmgSubsOtherUserSettingsChanged::class.java)
        .doOnNext(TmgSubscriptionsRepositorySamConsumer(realtime))
    val loggedRealtimeEvents = realtimeEvents.logOnEach("sns-subs-repo", "public settings refreshing from realtime message")
    val realtimeSettings = loggedRealtimeEvents.ignoreElements()
    repository.settingsForCurrentUser(userId, refreshSettings, realtimeSettings)
  }
}

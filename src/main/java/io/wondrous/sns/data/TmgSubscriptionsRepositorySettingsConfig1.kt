/*
 * Turns an optional settings config into an observable. A present value is emitted once; otherwise
 * the repository's shared current-user settings request is converted to an Observable.
 */
package io.wondrous.sns.data

import io.reactivex.Observable
import io.reactivex.ObservableSource
import sns.live.subs.data.SubscriberSettingsConfig
import sns.option.Option

internal class TmgSubscriptionsRepositorySettingsConfig1(
  private val repository: TmgSubscriptionsRepository
) : Function1<Option<SubscriberSettingsConfig>, ObservableSource<out SubscriberSettingsConfig>>
    {
  /**
   * A null from orNull() falls through the elvis to the shared request.
   */
  override fun invoke(it: Option<SubscriberSettingsConfig>): ObservableSource<out SubscriberSettingsConfig> =
      it.orNull()?.let { Observable.just(it) } ?: repository.sharedCurrentUserSettingsRequest
      .toObservable()
}

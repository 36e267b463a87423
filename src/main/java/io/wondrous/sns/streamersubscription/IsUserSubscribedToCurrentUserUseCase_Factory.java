/*
 * Supplies IsUserSubscribedToCurrentUserUseCase instances, wiring a subscriptions repository and a
 * profile repository into each one. The constructor captures both providers, and get() resolves
 * them once per call.
 */
package io.wondrous.sns.streamersubscription;

import io.wondrous.sns.data.SnsProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.live.subs.data.SubscriptionsRepository;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class IsUserSubscribedToCurrentUserUseCase_Factory implements Factory {
  public final Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;

  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  public IsUserSubscribedToCurrentUserUseCase_Factory(
      Provider<SubscriptionsRepository> subscriptionsRepositoryProvider,
      Provider<SnsProfileRepository> profileRepositoryProvider) {
    this.subscriptionsRepositoryProvider = subscriptionsRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public final Object get() {
    // A new use case is built on every call; whether the two repositories are shared across calls
    // depends on the providers that were passed in.
    return new IsUserSubscribedToCurrentUserUseCase(subscriptionsRepositoryProvider.get(), profileRepositoryProvider.get());
  }
}

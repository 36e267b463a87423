/*
 * Dagger factory for FavoritesPushRemoteSettingsUseCase. It holds providers for the config,
 * profile and push notification repositories. On each get it builds a new use case from one value
 * of each, in that order.
 */
package io.wondrous.sns.followers.notifications.usecase;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.PushNotificationsRepository;
import io.wondrous.sns.data.SnsProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FavoritesPushRemoteSettingsUseCase_Factory implements Factory {
  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  public final Provider<PushNotificationsRepository> pushNotificationsRepositoryProvider;

  public FavoritesPushRemoteSettingsUseCase_Factory(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<SnsProfileRepository> profileRepositoryProvider,
      Provider<PushNotificationsRepository> pushNotificationsRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.pushNotificationsRepositoryProvider = pushNotificationsRepositoryProvider;
  }

  @Override
  public final Object get() {
    // Each provider is asked once per call, so the providers, not this factory, decide whether
    // repositories are shared between use cases. The argument order must match the use case
    // constructor.
    return new FavoritesPushRemoteSettingsUseCase(configRepositoryProvider.get(), profileRepositoryProvider.get(), pushNotificationsRepositoryProvider.get());
  }
}

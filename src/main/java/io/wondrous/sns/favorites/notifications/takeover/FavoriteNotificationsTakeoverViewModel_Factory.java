package io.wondrous.sns.favorites.notifications.takeover;

import io.wondrous.sns.data.ConfigRepository;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Makes a new takeover view model per get(). The ConfigRepository is taken from configProvider at
 * that moment, not at construction.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class FavoriteNotificationsTakeoverViewModel_Factory implements Factory<FavoriteNotificationsTakeoverViewModel> {
  public final Provider<ConfigRepository> configProvider;

  public FavoriteNotificationsTakeoverViewModel_Factory(Provider<ConfigRepository> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public FavoriteNotificationsTakeoverViewModel get() {
    return new FavoriteNotificationsTakeoverViewModel(configProvider.get());
  }
}

/*
 * Supplies FavoriteNotificationsTakeoverViewModel instances to Dagger, building each one around
 * the ConfigRepository the stored provider returns when get runs.
 */
package io.wondrous.sns.favorites.notifications.takeover;

import io.wondrous.sns.data.ConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
    // A new view model is constructed on every call; the config repository is resolved here, not
    // when the factory itself is created.
    return new FavoriteNotificationsTakeoverViewModel(configProvider.get());
  }
}

/*
 * Dagger factory that builds a ViewerLevelUpServiceViewModel from a config repository provider and
 * a level repository provider.
 */
package io.wondrous.sns.overlays.viewer;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.LevelRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewerLevelUpServiceViewModel_Factory implements Factory {

  /**
   * The providers are stored unresolved and are read on every get call, not once at construction.
   */
  public final Provider<ConfigRepository> configRepositoryProvider;
  public final Provider<LevelRepository> levelRepositoryProvider;

  public ViewerLevelUpServiceViewModel_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<LevelRepository> levelRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.levelRepositoryProvider = levelRepositoryProvider;
  }

  @Override
  public final Object get() {

    // Each call builds a new view model, taking the config repository before the level repository;
    // nothing is cached here.
    return new ViewerLevelUpServiceViewModel(configRepositoryProvider.get(), levelRepositoryProvider.get());
  }
}

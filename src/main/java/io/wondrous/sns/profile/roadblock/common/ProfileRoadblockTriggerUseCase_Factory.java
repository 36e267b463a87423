/*
 * Constructs a new ProfileRoadblockTriggerUseCase on every get from the config, profile and
 * settings repositories held behind three providers. The providers are read only inside get, so
 * the repositories are fetched each time a use case is created, not when this factory is built.
 */
package io.wondrous.sns.profile.roadblock.common;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.SettingsRepository;
import io.wondrous.sns.data.SnsProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProfileRoadblockTriggerUseCase_Factory implements Factory {
  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  public final Provider<SettingsRepository> settingsRepositoryProvider;

  public ProfileRoadblockTriggerUseCase_Factory(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<SnsProfileRepository> profileRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public final Object get() {
    // Arguments are read in constructor order: config, then profile, then settings.
    return new ProfileRoadblockTriggerUseCase(configRepositoryProvider.get(), profileRepositoryProvider.get(), settingsRepositoryProvider.get());
  }
}

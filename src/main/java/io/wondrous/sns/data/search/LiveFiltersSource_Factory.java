/*
 * Supplies LiveFiltersSource instances by combining three providers: the live filters preference,
 * the profile repository and the config repository. get() resolves each provider and hands the
 * three values to newInstance, which forwards them unchanged to the LiveFiltersSource constructor.
 * create() is the static way to build the factory from the providers.
 */
package io.wondrous.sns.data.search;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.SnsProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata({})
@ScopeMetadata
public final class LiveFiltersSource_Factory implements Factory<LiveFiltersSource> {
  private final Provider<LiveFiltersPreference> preferenceProvider;

  private final Provider<SnsProfileRepository> profileRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  public LiveFiltersSource_Factory(Provider<LiveFiltersPreference> preferenceProvider,
      Provider<SnsProfileRepository> profileRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.preferenceProvider = preferenceProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public LiveFiltersSource get() {
    // Providers are resolved left to right in the order the constructor takes them, so if an
    // earlier provider throws, the later ones are never asked.
    return newInstance(preferenceProvider.get(), profileRepositoryProvider.get(), configRepositoryProvider.get());
  }

  public static LiveFiltersSource_Factory create(
      Provider<LiveFiltersPreference> preferenceProvider,
      Provider<SnsProfileRepository> profileRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    return new LiveFiltersSource_Factory(preferenceProvider, profileRepositoryProvider, configRepositoryProvider);
  }

  // Lets callers that already hold the three values build a LiveFiltersSource without going
  // through providers.
  public static LiveFiltersSource newInstance(LiveFiltersPreference preference,
      SnsProfileRepository profileRepository, ConfigRepository configRepository) {
    return new LiveFiltersSource(preference, profileRepository, configRepository);
  }
}

/*
 * Creates a SpotlightsViewModel whose only dependency is the config repository; each get call
 * fetches the repository from the provider given to the constructor and builds a new view model.
 */
package io.wondrous.sns.spotlights;

import io.wondrous.sns.data.ConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SpotlightsViewModel_Factory implements Factory {
  public final Provider<ConfigRepository> configRepositoryProvider;

  public SpotlightsViewModel_Factory(Provider<ConfigRepository> configRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public final Object get() {
    return new SpotlightsViewModel(configRepositoryProvider.get());
  }
}

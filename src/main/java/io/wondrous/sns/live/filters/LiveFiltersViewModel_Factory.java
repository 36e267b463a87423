/*
 * Builds LiveFiltersViewModel instances: each get() asks the held ConfigRepository provider for a
 * repository and constructs a new view model with it, returned as a plain Object because Factory
 * is used here without a type argument.
 */
package io.wondrous.sns.live.filters;

import io.wondrous.sns.data.ConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LiveFiltersViewModel_Factory implements Factory {
  public final Provider<ConfigRepository> configRepositoryProvider;

  public LiveFiltersViewModel_Factory(Provider<ConfigRepository> configRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public Object get() {
    return new LiveFiltersViewModel(configRepositoryProvider.get());
  }
}

/*
 * Builds RechargeViewModel instances for Dagger. On each get() call the single stored provider is
 * asked for a ConfigRepository, and that value goes straight into a new view model.
 */
package io.wondrous.sns.economy;

import io.wondrous.sns.data.ConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RechargeViewModel_Factory implements Factory {
  public final Provider<ConfigRepository> configRepositoryProvider;

  public RechargeViewModel_Factory(Provider<ConfigRepository> configRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public final Object get() {
    return new RechargeViewModel(configRepositoryProvider.get());
  }
}

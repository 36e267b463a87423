package io.wondrous.sns.economy;

import io.wondrous.sns.data.ConfigRepository;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Builds a new RechargeViewModel on every get(), reading the config repository from its provider
 * each time.
 */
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

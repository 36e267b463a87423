/*
 * Builds a RechargeConfigViewModel on every get() from a config repository, the economy and a
 * logger, each pulled once from its provider in that order. The logger slot is filled by the
 * recharge module's logger factory, which the constructor stores as a Provider<SnsLogger>, so the
 * logger is whatever that factory supplies.
 */
package io.wondrous.sns.economy;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.logger.SnsLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.payments.recharge.RechargeModule_ProvidesLoggerFactory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RechargeConfigViewModel_Factory implements Factory {
  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<SnsEconomy> economyProvider;

  public final Provider<SnsLogger> loggerProvider;

  public RechargeConfigViewModel_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<SnsEconomy> economyProvider, RechargeModule_ProvidesLoggerFactory loggerProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.economyProvider = economyProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public final Object get() {
    return new RechargeConfigViewModel(configRepositoryProvider.get(), economyProvider.get(), loggerProvider.get());
  }
}

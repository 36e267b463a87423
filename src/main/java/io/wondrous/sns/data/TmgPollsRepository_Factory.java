/*
 * Creates TmgPollsRepository instances for Dagger from providers of the polls API, the converter,
 * a LegacyHostAppConfig and SnsEconomy. get() resolves each provider once and delegates to
 * newInstance, which calls the constructor. create builds the factory without resolving anything.
 */
package io.wondrous.sns.data;

import io.wondrous.sns.api.tmg.polls.TmgPollsApi;
import io.wondrous.sns.data.config.LegacyHostAppConfig;
import io.wondrous.sns.data.tmg.converter.TmgConverter;
import io.wondrous.sns.economy.SnsEconomy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TmgPollsRepository_Factory implements Factory<TmgPollsRepository> {
  private final Provider<TmgPollsApi> pollsApiProvider;

  private final Provider<TmgConverter> converterProvider;

  /**
   * Unlike the payments factory, configProvider here supplies LegacyHostAppConfig rather than
   * ConfigRepository, so the two config dependencies are not interchangeable.
   */
  private final Provider<LegacyHostAppConfig> configProvider;

  private final Provider<SnsEconomy> snsEconomyProvider;

  public TmgPollsRepository_Factory(Provider<TmgPollsApi> pollsApiProvider,
      Provider<TmgConverter> converterProvider, Provider<LegacyHostAppConfig> configProvider,
      Provider<SnsEconomy> snsEconomyProvider) {
    this.pollsApiProvider = pollsApiProvider;
    this.converterProvider = converterProvider;
    this.configProvider = configProvider;
    this.snsEconomyProvider = snsEconomyProvider;
  }

  @Override
  public TmgPollsRepository get() {
    // Providers are queried left to right in constructor order. Each call yields a new repository,
    // and a provider that throws stops construction.
    return newInstance(pollsApiProvider.get(), converterProvider.get(), configProvider.get(), snsEconomyProvider.get());
  }

  public static TmgPollsRepository_Factory create(Provider<TmgPollsApi> pollsApiProvider,
      Provider<TmgConverter> converterProvider, Provider<LegacyHostAppConfig> configProvider,
      Provider<SnsEconomy> snsEconomyProvider) {
    return new TmgPollsRepository_Factory(pollsApiProvider, converterProvider, configProvider, snsEconomyProvider);
  }

  public static TmgPollsRepository newInstance(TmgPollsApi pollsApi, TmgConverter converter,
      LegacyHostAppConfig config, SnsEconomy snsEconomy) {
    return new TmgPollsRepository(pollsApi, converter, config, snsEconomy);
  }
}

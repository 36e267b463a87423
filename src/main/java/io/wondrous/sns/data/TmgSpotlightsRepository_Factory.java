/*
 * Produces TmgSpotlightsRepository objects from three providers: the spotlights API, the
 * TmgConverter and the ConfigRepository. The constructor stores the providers without calling
 * them. get() resolves all three together and passes the results through newInstance to the
 * repository constructor.
 */
package io.wondrous.sns.data;

import io.wondrous.sns.api.tmg.spotlight.TmgSpotlightsApi;
import io.wondrous.sns.data.tmg.converter.TmgConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({"unchecked", "rawtypes"})
public final class TmgSpotlightsRepository_Factory implements Factory<TmgSpotlightsRepository> {
  private final Provider<TmgSpotlightsApi> apiProvider;

  private final Provider<TmgConverter> converterProvider;

  // The config repository is a constructor dependency of the spotlights repository, so every get()
  // here also resolves a ConfigRepository from this provider.
  private final Provider<ConfigRepository> configRepositoryProvider;

  public TmgSpotlightsRepository_Factory(Provider<TmgSpotlightsApi> apiProvider,
      Provider<TmgConverter> converterProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.converterProvider = converterProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public TmgSpotlightsRepository get() {
    // Providers are asked left to right, and a failure in any one of them leaves no repository
    // built.
    return newInstance(apiProvider.get(), converterProvider.get(), configRepositoryProvider.get());
  }

  public static TmgSpotlightsRepository_Factory create(Provider<TmgSpotlightsApi> apiProvider,
      Provider<TmgConverter> converterProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    return new TmgSpotlightsRepository_Factory(apiProvider, converterProvider, configRepositoryProvider);
  }

  public static TmgSpotlightsRepository newInstance(TmgSpotlightsApi api, TmgConverter converter,
      ConfigRepository configRepository) {
    return new TmgSpotlightsRepository(api, converter, configRepository);
  }
}

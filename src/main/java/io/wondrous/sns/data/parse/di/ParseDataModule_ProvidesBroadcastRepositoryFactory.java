/*
 * Adapts ParseDataModule.providesBroadcastRepository to Dagger. get() reads four providers and
 * passes a converter, the broadcast API, a metrics storage and a token manager to the module
 * method, then rejects a null result. Nothing is cached here; each get() asks every provider and
 * the module again.
 */
package io.wondrous.sns.data.parse.di;

import com.meetme.broadcast.data.tokens.ChannelTokenManager;

import io.wondrous.sns.api.parse.ParseBroadcastApi;
import io.wondrous.sns.data.BroadcastRepository;
import io.wondrous.sns.data.model.broadcast.meta.BroadcastMetricsStorage;
import io.wondrous.sns.data.parse.converters.ParseConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ParseDataModule_ProvidesBroadcastRepositoryFactory implements Factory<BroadcastRepository> {
  private final Provider<ParseConverter> converterProvider;

  private final Provider<ParseBroadcastApi> broadcastApiProvider;

  private final Provider<BroadcastMetricsStorage> metricsStorageProvider;

  /**
   * The token manager is forwarded unchanged; this class applies no null check to it or to the
   * other inputs, only to the returned repository.
   */
  private final Provider<ChannelTokenManager> managerProvider;

  public ParseDataModule_ProvidesBroadcastRepositoryFactory(
      Provider<ParseConverter> converterProvider,
      Provider<ParseBroadcastApi> broadcastApiProvider,
      Provider<BroadcastMetricsStorage> metricsStorageProvider,
      Provider<ChannelTokenManager> managerProvider) {
    this.converterProvider = converterProvider;
    this.broadcastApiProvider = broadcastApiProvider;
    this.metricsStorageProvider = metricsStorageProvider;
    this.managerProvider = managerProvider;
  }

  public static ParseDataModule_ProvidesBroadcastRepositoryFactory create(
      Provider<ParseConverter> converterProvider, Provider<ParseBroadcastApi> broadcastApiProvider,
      Provider<BroadcastMetricsStorage> metricsStorageProvider,
      Provider<ChannelTokenManager> managerProvider) {
    return new ParseDataModule_ProvidesBroadcastRepositoryFactory(converterProvider, broadcastApiProvider, metricsStorageProvider, managerProvider);
  }

  public static BroadcastRepository providesBroadcastRepository(ParseConverter converter,
      ParseBroadcastApi broadcastApi, BroadcastMetricsStorage metricsStorage,
      ChannelTokenManager manager) {
    BroadcastRepository repository = ParseDataModule.providesBroadcastRepository(converter, broadcastApi, metricsStorage, manager);
    // Throws NullPointerException if the module returned null.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }

  @Override
  public BroadcastRepository get() {
    // The providers are read left to right: converter, broadcast API, metrics, then token manager.
    // A provider that throws stops the later ones from being asked.
    return providesBroadcastRepository(converterProvider.get(), broadcastApiProvider.get(), metricsStorageProvider.get(), managerProvider.get());
  }
}

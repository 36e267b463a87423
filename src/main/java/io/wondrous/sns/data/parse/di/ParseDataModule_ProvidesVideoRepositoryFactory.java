/*
 * Produces a VideoRepository from six inputs: a ParseConverter, a ParseVideoApi, a social-network
 * String, a TimedCache.Factory, a BroadcastMetricsStorage and a ParseClient. The constructor
 * stores one provider per input. get() resolves them in that order and passes them positionally to
 * ParseDataModule.providesVideoRepository, and the static helper adds the non-null check. Because
 * arguments are matched by position, the order of parameters in the constructor, create, the
 * helper and get() must stay the same.
 */
package io.wondrous.sns.data.parse.di;

import io.wondrous.sns.api.parse.ParseClient;
import io.wondrous.sns.api.parse.ParseVideoApi;
import io.wondrous.sns.data.VideoRepository;
import io.wondrous.sns.data.model.broadcast.meta.BroadcastMetricsStorage;
import io.wondrous.sns.data.parse.converters.ParseConverter;
import io.wondrous.sns.repo.TimedCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ParseDataModule_ProvidesVideoRepositoryFactory implements Factory<VideoRepository> {
  private final Provider<ParseConverter> converterProvider;

  private final Provider<ParseVideoApi> videoApiProvider;

  /**
   * A plain String provider with no qualifier on this factory; the social-network value it yields
   * is passed as the third module argument.
   */
  private final Provider<String> socialNetworkProvider;

  private final Provider<TimedCache.Factory> cacheFactoryProvider;

  private final Provider<BroadcastMetricsStorage> metricsStorageProvider;

  private final Provider<ParseClient> parseClientProvider;

  /**
   * Only stores the six providers; no dependency is resolved until get() is called.
   */
  public ParseDataModule_ProvidesVideoRepositoryFactory(Provider<ParseConverter> converterProvider,
      Provider<ParseVideoApi> videoApiProvider,
      Provider<String> socialNetworkProvider,
      Provider<TimedCache.Factory> cacheFactoryProvider,
      Provider<BroadcastMetricsStorage> metricsStorageProvider,
      Provider<ParseClient> parseClientProvider) {
    this.converterProvider = converterProvider;
    this.videoApiProvider = videoApiProvider;
    this.socialNetworkProvider = socialNetworkProvider;
    this.cacheFactoryProvider = cacheFactoryProvider;
    this.metricsStorageProvider = metricsStorageProvider;
    this.parseClientProvider = parseClientProvider;
  }

  public static ParseDataModule_ProvidesVideoRepositoryFactory create(
      Provider<ParseConverter> converterProvider, Provider<ParseVideoApi> videoApiProvider,
      Provider<String> socialNetworkProvider, Provider<TimedCache.Factory> cacheFactoryProvider,
      Provider<BroadcastMetricsStorage> metricsStorageProvider,
      Provider<ParseClient> parseClientProvider) {
    return new ParseDataModule_ProvidesVideoRepositoryFactory(converterProvider, videoApiProvider, socialNetworkProvider, cacheFactoryProvider, metricsStorageProvider, parseClientProvider);
  }

  public static VideoRepository providesVideoRepository(ParseConverter converter,
      ParseVideoApi videoApi, String socialNetwork, TimedCache.Factory cacheFactory,
      BroadcastMetricsStorage metricsStorage, ParseClient parseClient) {
    // Throws a NullPointerException if the module returns null, so the result is always non-null.
    // Swapping two parameters of the same type here would compile and still pass wrong values,
    // which is why the order must match the module signature.
    return Preconditions.checkNotNullFromProvides(ParseDataModule.providesVideoRepository(converter, videoApi, socialNetwork, cacheFactory, metricsStorage, parseClient));
  }

  @Override
  public VideoRepository get() {
    // The six providers are read left to right on each call, with the converter first and the
    // ParseClient last. Nothing is cached, so every call triggers every lookup again.
    return providesVideoRepository(converterProvider.get(), videoApiProvider.get(), socialNetworkProvider.get(), cacheFactoryProvider.get(), metricsStorageProvider.get(), parseClientProvider.get());
  }
}

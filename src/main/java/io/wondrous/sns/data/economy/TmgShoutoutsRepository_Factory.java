/*
 * Builds TmgShoutoutsRepository from providers of the TMG shoutout API, a TmgConverter and a
 * TimedCache.Factory. get() resolves the three in that order and passes them to newInstance, which
 * calls the repository constructor. create() wraps the same providers in a new factory.
 */
package io.wondrous.sns.data.economy;

import io.wondrous.sns.api.tmg.shoutouts.TmgShoutoutApi;
import io.wondrous.sns.data.tmg.converter.TmgConverter;
import io.wondrous.sns.repo.TimedCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TmgShoutoutsRepository_Factory implements Factory<TmgShoutoutsRepository> {
  private final Provider<TmgShoutoutApi> shoutoutApiProvider;

  private final Provider<TmgConverter> converterProvider;

  /**
   * This field holds a provider of TimedCache.Factory, not of a cache, so the repository receives
   * a cache factory rather than a ready cache.
   */
  private final Provider<TimedCache.Factory> cacheFactoryProvider;

  public TmgShoutoutsRepository_Factory(Provider<TmgShoutoutApi> shoutoutApiProvider,
      Provider<TmgConverter> converterProvider,
      Provider<TimedCache.Factory> cacheFactoryProvider) {
    this.shoutoutApiProvider = shoutoutApiProvider;
    this.converterProvider = converterProvider;
    this.cacheFactoryProvider = cacheFactoryProvider;
  }

  @Override
  public TmgShoutoutsRepository get() {
    // Each call builds a new TmgShoutoutsRepository, reading the three providers every time and
    // keeping nothing in this class.
    return newInstance(shoutoutApiProvider.get(), converterProvider.get(), cacheFactoryProvider.get());
  }

  public static TmgShoutoutsRepository_Factory create(
      Provider<TmgShoutoutApi> shoutoutApiProvider, Provider<TmgConverter> converterProvider,
      Provider<TimedCache.Factory> cacheFactoryProvider) {
    return new TmgShoutoutsRepository_Factory(shoutoutApiProvider, converterProvider, cacheFactoryProvider);
  }

  public static TmgShoutoutsRepository newInstance(TmgShoutoutApi shoutoutApi,
      TmgConverter converter, TimedCache.Factory cacheFactory) {
    return new TmgShoutoutsRepository(shoutoutApi, converter, cacheFactory);
  }
}

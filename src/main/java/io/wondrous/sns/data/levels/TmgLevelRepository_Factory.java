/*
 * Builds TmgLevelRepository objects for Dagger from six dependencies: a converter, the levels and
 * realtime APIs, a ConfigRepository, Gson, and a factory for timed caches. Each dependency is held
 * as a provider. get() resolves all of them and forwards the results positionally to
 * newInstance(), which calls the repository constructor.
 */
package io.wondrous.sns.data.levels;

import com.google.gson.Gson;

import io.wondrous.sns.api.tmg.levels.TmgLevelsApi;
import io.wondrous.sns.api.tmg.realtime.TmgRealtimeApi;
import io.wondrous.sns.data.ConfigRepository;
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
public final class TmgLevelRepository_Factory implements Factory<TmgLevelRepository> {
  private final Provider<TmgConverter> tmgConverterProvider;

  private final Provider<TmgLevelsApi> levelsApiProvider;

  private final Provider<TmgRealtimeApi> realtimeApiProvider;

  private final Provider<ConfigRepository> configRepoProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * A cache factory is injected rather than a ready cache, so the repository decides what timed
   * caches to create.
   */
  private final Provider<TimedCache.Factory> cacheFactoryProvider;

  public TmgLevelRepository_Factory(Provider<TmgConverter> tmgConverterProvider,
      Provider<TmgLevelsApi> levelsApiProvider, Provider<TmgRealtimeApi> realtimeApiProvider,
      Provider<ConfigRepository> configRepoProvider, Provider<Gson> gsonProvider,
      Provider<TimedCache.Factory> cacheFactoryProvider) {
    this.tmgConverterProvider = tmgConverterProvider;
    this.levelsApiProvider = levelsApiProvider;
    this.realtimeApiProvider = realtimeApiProvider;
    this.configRepoProvider = configRepoProvider;
    this.gsonProvider = gsonProvider;
    this.cacheFactoryProvider = cacheFactoryProvider;
  }

  @Override
  public TmgLevelRepository get() {
    // Arguments are resolved left to right, matching the constructor's parameter order exactly. A
    // new repository results from each call.
    return newInstance(tmgConverterProvider.get(), levelsApiProvider.get(), realtimeApiProvider.get(), configRepoProvider.get(), gsonProvider.get(), cacheFactoryProvider.get());
  }

  public static TmgLevelRepository_Factory create(Provider<TmgConverter> tmgConverterProvider,
      Provider<TmgLevelsApi> levelsApiProvider, Provider<TmgRealtimeApi> realtimeApiProvider,
      Provider<ConfigRepository> configRepoProvider, Provider<Gson> gsonProvider,
      Provider<TimedCache.Factory> cacheFactoryProvider) {
    return new TmgLevelRepository_Factory(tmgConverterProvider, levelsApiProvider, realtimeApiProvider, configRepoProvider, gsonProvider, cacheFactoryProvider);
  }

  /**
   * Used for direct construction with resolved objects; it performs no lookups of its own.
   */
  public static TmgLevelRepository newInstance(TmgConverter tmgConverter, TmgLevelsApi levelsApi,
      TmgRealtimeApi realtimeApi, ConfigRepository configRepo, Gson gson,
      TimedCache.Factory cacheFactory) {
    return new TmgLevelRepository(tmgConverter, levelsApi, realtimeApi, configRepo, gson, cacheFactory);
  }
}

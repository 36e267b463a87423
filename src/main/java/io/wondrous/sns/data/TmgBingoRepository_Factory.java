/*
 * Dagger factory for TmgBingoRepository. It keeps eight providers and, on each get(), resolves
 * them in constructor order and passes the values to the static newInstance, which calls the
 * repository constructor. The static create() wraps the providers without resolving them.
 * newInstance builds a repository straight from resolved values. Dependencies span network APIs,
 * local storage, JSON handling and configuration, all supplied by the dependency graph.
 */
package io.wondrous.sns.data;

import com.google.gson.Gson;

import io.wondrous.sns.api.tmg.common.TmgDpiResolver;
import io.wondrous.sns.api.tmg.gift.bingo.TmgBingoApi;
import io.wondrous.sns.api.tmg.realtime.TmgRealtimeApi;
import io.wondrous.sns.api.tmg.user.TmgUserApi;
import io.wondrous.sns.data.gift.bingo.TmgBingoStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
@QualifierMetadata
@ScopeMetadata
public final class TmgBingoRepository_Factory implements Factory<TmgBingoRepository> {
  // This is one of eight providers, each matching a repository constructor parameter in the same
  // position.
  private final Provider<TmgBingoApi> bingoApiProvider;

  private final Provider<TmgUserApi> userApiProvider;

  // The repository depends on another repository here, so resolving this provider can build that
  // repository's whole dependency chain first.
  private final Provider<GiftsRepository> giftsRepositoryProvider;

  private final Provider<TmgRealtimeApi> realtimeApiProvider;

  private final Provider<TmgBingoStorage> bingoStorageProvider;

  // The Gson instance comes from the graph rather than being created here, so the repository uses
  // whatever configuration that binding applies.
  private final Provider<Gson> gsonProvider;

  private final Provider<TmgDpiResolver> dpiResolverProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  // All parameter types differ, so a swapped argument is a compile error rather than a silent
  // miswiring.
  public TmgBingoRepository_Factory(Provider<TmgBingoApi> bingoApiProvider,
      Provider<TmgUserApi> userApiProvider, Provider<GiftsRepository> giftsRepositoryProvider,
      Provider<TmgRealtimeApi> realtimeApiProvider, Provider<TmgBingoStorage> bingoStorageProvider,
      Provider<Gson> gsonProvider, Provider<TmgDpiResolver> dpiResolverProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.bingoApiProvider = bingoApiProvider;
    this.userApiProvider = userApiProvider;
    this.giftsRepositoryProvider = giftsRepositoryProvider;
    this.realtimeApiProvider = realtimeApiProvider;
    this.bingoStorageProvider = bingoStorageProvider;
    this.gsonProvider = gsonProvider;
    this.dpiResolverProvider = dpiResolverProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public TmgBingoRepository get() {
    // Each call resolves all eight providers left to right. A failure in any one of them aborts
    // before the repository constructor runs.
    return newInstance(bingoApiProvider.get(), userApiProvider.get(), giftsRepositoryProvider.get(), realtimeApiProvider.get(), bingoStorageProvider.get(), gsonProvider.get(), dpiResolverProvider.get(), configRepositoryProvider.get());
  }

  public static TmgBingoRepository_Factory create(Provider<TmgBingoApi> bingoApiProvider,
      Provider<TmgUserApi> userApiProvider, Provider<GiftsRepository> giftsRepositoryProvider,
      Provider<TmgRealtimeApi> realtimeApiProvider, Provider<TmgBingoStorage> bingoStorageProvider,
      Provider<Gson> gsonProvider, Provider<TmgDpiResolver> dpiResolverProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    // This only stores the providers. Nothing is resolved until get() is called.
    return new TmgBingoRepository_Factory(bingoApiProvider, userApiProvider, giftsRepositoryProvider, realtimeApiProvider, bingoStorageProvider, gsonProvider, dpiResolverProvider, configRepositoryProvider);
  }

  public static TmgBingoRepository newInstance(TmgBingoApi bingoApi, TmgUserApi userApi,
      GiftsRepository giftsRepository, TmgRealtimeApi realtimeApi, TmgBingoStorage bingoStorage,
      Gson gson, TmgDpiResolver dpiResolver, ConfigRepository configRepository) {
    // This is the only call site of the repository constructor in this factory. get() delegates
    // here, and code building the repository by hand can call it directly.
    return new TmgBingoRepository(bingoApi, userApi, giftsRepository, realtimeApi, bingoStorage, gson, dpiResolver, configRepository);
  }
}

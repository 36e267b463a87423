/*
 * Dagger-generated factory for the singleton-scoped realtime API binding. It resolves a
 * TmgRealtimeApiImpl and a config through their providers, then delegates to
 * TmgRealtimeModule.providesRealtimeApi, which may attach a logging listener. The result is
 * checked for null before it is returned.
 */
package io.wondrous.sns.api.tmg.realtime;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TmgRealtimeModule_ProvidesRealtimeApiFactory implements Factory<TmgRealtimeApi> {
  private final Provider<TmgRealtimeApiImpl> apiProvider;

  private final Provider<TmgRealtimeConfig> configProvider;

  public TmgRealtimeModule_ProvidesRealtimeApiFactory(Provider<TmgRealtimeApiImpl> apiProvider,
      Provider<TmgRealtimeConfig> configProvider) {
    this.apiProvider = apiProvider;
    this.configProvider = configProvider;
  }

  @Override
  public TmgRealtimeApi get() {
    // Both providers are queried on every get(); any caching for the singleton scope is not done
    // in this class.
    return providesRealtimeApi(apiProvider.get(), configProvider.get());
  }

  public static TmgRealtimeModule_ProvidesRealtimeApiFactory create(
      Provider<TmgRealtimeApiImpl> apiProvider, Provider<TmgRealtimeConfig> configProvider) {
    return new TmgRealtimeModule_ProvidesRealtimeApiFactory(apiProvider, configProvider);
  }

  public static TmgRealtimeApi providesRealtimeApi(TmgRealtimeApiImpl api,
      TmgRealtimeConfig config) {
    TmgRealtimeApi realtimeApi = TmgRealtimeModule.providesRealtimeApi(api, config);
    // Throws if the module method returns null, because the binding is not declared nullable.
    Preconditions.checkNotNullFromProvides(realtimeApi);
    return realtimeApi;
  }
}

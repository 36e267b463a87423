/*
 * Dagger factory that builds a SimpleWebsocketProducer from five injected dependencies: an OkHttp
 * client, the user API, a Gson instance, the API config and the realtime config. It keeps one
 * provider per dependency and resolves them only when get() is called, then hands the values to
 * newInstance. The static create method gives the generated component a way to wire the providers.
 * newInstance builds the producer directly from ready values.
 */
package io.wondrous.sns.api.tmg.realtime.internal;

import com.google.gson.Gson;

import io.wondrous.sns.api.tmg.TmgApiConfig;
import io.wondrous.sns.api.tmg.realtime.TmgRealtimeConfig;
import io.wondrous.sns.api.tmg.user.TmgUserApi;

import okhttp3.OkHttpClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SimpleWebsocketProducer_Factory implements Factory<SimpleWebsocketProducer> {
  /**
   * Each provider field is set once in the constructor and never reassigned, so the factory always
   * draws from the same five sources.
   */
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<TmgUserApi> userApiProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<TmgApiConfig> apiConfigProvider;

  private final Provider<TmgRealtimeConfig> streamConfigProvider;

  public SimpleWebsocketProducer_Factory(Provider<OkHttpClient> clientProvider,
      Provider<TmgUserApi> userApiProvider, Provider<Gson> gsonProvider,
      Provider<TmgApiConfig> apiConfigProvider,
      Provider<TmgRealtimeConfig> streamConfigProvider) {
    this.clientProvider = clientProvider;
    this.userApiProvider = userApiProvider;
    this.gsonProvider = gsonProvider;
    this.apiConfigProvider = apiConfigProvider;
    this.streamConfigProvider = streamConfigProvider;
  }

  @Override
  public SimpleWebsocketProducer get() {
    // Every call asks each provider for a value, in constructor order, and builds a new producer.
    // Whether the dependencies themselves are shared across calls depends on how each provider is
    // scoped.
    return newInstance(clientProvider.get(), userApiProvider.get(), gsonProvider.get(), apiConfigProvider.get(), streamConfigProvider.get());
  }

  /**
   * Wraps the five providers without resolving any of them, so no dependency is created until
   * get() runs.
   */
  public static SimpleWebsocketProducer_Factory create(Provider<OkHttpClient> clientProvider,
      Provider<TmgUserApi> userApiProvider, Provider<Gson> gsonProvider,
      Provider<TmgApiConfig> apiConfigProvider,
      Provider<TmgRealtimeConfig> streamConfigProvider) {
    return new SimpleWebsocketProducer_Factory(clientProvider, userApiProvider, gsonProvider, apiConfigProvider, streamConfigProvider);
  }

  /**
   * Skips the providers entirely and passes the given values straight to the producer's
   * constructor.
   */
  public static SimpleWebsocketProducer newInstance(OkHttpClient client, TmgUserApi userApi,
      Gson gson, TmgApiConfig apiConfig, TmgRealtimeConfig streamConfig) {
    return new SimpleWebsocketProducer(client, userApi, gson, apiConfig, streamConfig);
  }
}

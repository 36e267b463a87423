/*
 * Dagger-generated factory for the qualified realtime OkHttpClient. It takes the base client and
 * the user agent interceptor from their providers and hands them to
 * TmgRealtimeModule.providesRealtimeClient. That method derives a new client with a ping interval,
 * the interceptor, and a connect timeout. The static providesRealtimeClient can also be called
 * directly, with no provider instances.
 */
package io.wondrous.sns.api.tmg.realtime;

import io.wondrous.sns.api.tmg.internal.UserAgentInterceptor;

import okhttp3.OkHttpClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TmgRealtimeModule_ProvidesRealtimeClientFactory implements Factory<OkHttpClient> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  public TmgRealtimeModule_ProvidesRealtimeClientFactory(Provider<OkHttpClient> clientProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider) {
    this.clientProvider = clientProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each call resolves both dependencies and runs the module method, which builds a new client
    // from the base client.
    return providesRealtimeClient(clientProvider.get(), userAgentInterceptorProvider.get());
  }

  public static TmgRealtimeModule_ProvidesRealtimeClientFactory create(
      Provider<OkHttpClient> clientProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider) {
    return new TmgRealtimeModule_ProvidesRealtimeClientFactory(clientProvider, userAgentInterceptorProvider);
  }

  public static OkHttpClient providesRealtimeClient(OkHttpClient client,
      UserAgentInterceptor userAgentInterceptor) {
    OkHttpClient realtimeClient = TmgRealtimeModule.providesRealtimeClient(client, userAgentInterceptor);
    // The module always returns the result of build(), so this null check guards the declared
    // non-null contract.
    Preconditions.checkNotNullFromProvides(realtimeClient);
    return realtimeClient;
  }
}

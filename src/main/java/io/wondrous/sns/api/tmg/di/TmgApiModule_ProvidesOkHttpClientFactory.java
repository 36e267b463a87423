/*
 * Assembles an OkHttpClient from a base OkHttpClient, three interceptors and a TmgApiConfig. All
 * five come from providers given at construction. get() resolves each provider and passes the
 * values to the static providesOkHttpClient(), which calls the module method and rejects null. The
 * resulting client is of the type the Retrofit and OAuthInterceptor factories take as input.
 */
package io.wondrous.sns.api.tmg.di;

import io.wondrous.sns.api.tmg.TmgApiConfig;
import io.wondrous.sns.api.tmg.internal.LanguageHeaderInterceptor;
import io.wondrous.sns.api.tmg.internal.ServerDateInterceptor;
import io.wondrous.sns.api.tmg.internal.UserAgentInterceptor;

import okhttp3.OkHttpClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TmgApiModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * Supplies the OkHttpClient that goes in, which is separate from the one this factory returns.
   */
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  private final Provider<LanguageHeaderInterceptor> languageInterceptorProvider;

  private final Provider<ServerDateInterceptor> serverDateInterceptorProvider;

  private final Provider<TmgApiConfig> configProvider;

  /**
   * Each provider is stored as given and resolved only later, in get().
   */
  public TmgApiModule_ProvidesOkHttpClientFactory(Provider<OkHttpClient> clientProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider<LanguageHeaderInterceptor> languageInterceptorProvider,
      Provider<ServerDateInterceptor> serverDateInterceptorProvider,
      Provider<TmgApiConfig> configProvider) {
    this.clientProvider = clientProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    this.languageInterceptorProvider = languageInterceptorProvider;
    this.serverDateInterceptorProvider = serverDateInterceptorProvider;
    this.configProvider = configProvider;
  }

  @Override
  public OkHttpClient get() {
    // The providers are resolved left to right, from client through config, before the module
    // method runs. If any provider throws, the module method is never called. Nothing is cached,
    // so each call resolves all five again.
    return providesOkHttpClient(clientProvider.get(), userAgentInterceptorProvider.get(), languageInterceptorProvider.get(), serverDateInterceptorProvider.get(), configProvider.get());
  }

  public static TmgApiModule_ProvidesOkHttpClientFactory create(
      Provider<OkHttpClient> clientProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider<LanguageHeaderInterceptor> languageInterceptorProvider,
      Provider<ServerDateInterceptor> serverDateInterceptorProvider,
      Provider<TmgApiConfig> configProvider) {
    return new TmgApiModule_ProvidesOkHttpClientFactory(clientProvider, userAgentInterceptorProvider, languageInterceptorProvider, serverDateInterceptorProvider, configProvider);
  }

  public static OkHttpClient providesOkHttpClient(OkHttpClient client,
      UserAgentInterceptor userAgentInterceptor, LanguageHeaderInterceptor languageInterceptor,
      ServerDateInterceptor serverDateInterceptor, TmgApiConfig config) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesOkHttpClient(client, userAgentInterceptor, languageInterceptor, serverDateInterceptor, config));
  }
}

/*
 * Builds an OAuthInterceptor from an OkHttpClient. The client comes from the stored provider on
 * each get(), or is passed straight to the static providesOAuthInterceptor(). The OAuthInterceptor
 * it yields is the input type of the OAuthWebUrl factory.
 */
package io.wondrous.sns.api.tmg.di;

import io.wondrous.sns.oauth.OAuthInterceptor;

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
public final class TmgApiModule_ProvidesOAuthInterceptorFactory implements Factory<OAuthInterceptor> {
  private final Provider<OkHttpClient> clientProvider;

  public TmgApiModule_ProvidesOAuthInterceptorFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public OAuthInterceptor get() {
    // The client is resolved before the module method runs, so a failure in the client provider
    // stops the call early.
    return providesOAuthInterceptor(clientProvider.get());
  }

  public static TmgApiModule_ProvidesOAuthInterceptorFactory create(
      Provider<OkHttpClient> clientProvider) {
    return new TmgApiModule_ProvidesOAuthInterceptorFactory(clientProvider);
  }

  public static OAuthInterceptor providesOAuthInterceptor(OkHttpClient client) {
    // Rejects a null interceptor from the module by throwing.
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesOAuthInterceptor(client));
  }
}

/*
 * Derives an OAuthWebUrl from an OAuthInterceptor. The interceptor's type is the one the
 * OAuthInterceptor factory produces, so the types run OkHttpClient, then interceptor, then web
 * URL. get() resolves the interceptor provider and forwards the result to the module method
 * through a null check.
 */
package io.wondrous.sns.api.tmg.di;

import io.wondrous.sns.oauth.OAuthInterceptor;
import io.wondrous.sns.oauth.OAuthWebUrl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TmgApiModule_ProvidesOAuthWebUrlFactory implements Factory<OAuthWebUrl> {
  private final Provider<OAuthInterceptor> interceptorProvider;

  public TmgApiModule_ProvidesOAuthWebUrlFactory(Provider<OAuthInterceptor> interceptorProvider) {
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OAuthWebUrl get() {
    // A new interceptor lookup and module call happen on every get(), because this class caches
    // nothing.
    return providesOAuthWebUrl(interceptorProvider.get());
  }

  public static TmgApiModule_ProvidesOAuthWebUrlFactory create(
      Provider<OAuthInterceptor> interceptorProvider) {
    return new TmgApiModule_ProvidesOAuthWebUrlFactory(interceptorProvider);
  }

  public static OAuthWebUrl providesOAuthWebUrl(OAuthInterceptor interceptor) {
    // Throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesOAuthWebUrl(interceptor));
  }
}

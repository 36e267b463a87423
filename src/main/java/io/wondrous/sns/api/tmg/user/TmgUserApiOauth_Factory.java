/*
 * Dagger factory that builds a TmgUserApiOauth from an OAuthInterceptor and a TmgProfileApi. get()
 * resolves both providers and passes the results to newInstance. create() wires the providers
 * without resolving them.
 */
package io.wondrous.sns.api.tmg.user;

import io.wondrous.sns.api.tmg.profile.TmgProfileApi;
import io.wondrous.sns.oauth.OAuthInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TmgUserApiOauth_Factory implements Factory<TmgUserApiOauth> {
  private final Provider<OAuthInterceptor> oauthProvider;

  private final Provider<TmgProfileApi> profileApiProvider;

  public TmgUserApiOauth_Factory(Provider<OAuthInterceptor> oauthProvider,
      Provider<TmgProfileApi> profileApiProvider) {
    this.oauthProvider = oauthProvider;
    this.profileApiProvider = profileApiProvider;
  }

  @Override
  public TmgUserApiOauth get() {
    // The interceptor is resolved before the profile API, and a new TmgUserApiOauth is constructed
    // on each call. Whether the dependencies are shared depends on how their providers are scoped.
    return newInstance(oauthProvider.get(), profileApiProvider.get());
  }

  public static TmgUserApiOauth_Factory create(Provider<OAuthInterceptor> oauthProvider,
      Provider<TmgProfileApi> profileApiProvider) {
    return new TmgUserApiOauth_Factory(oauthProvider, profileApiProvider);
  }

  /**
   * Builds the instance straight from ready values and bypasses the providers entirely.
   */
  public static TmgUserApiOauth newInstance(OAuthInterceptor oauth, TmgProfileApi profileApi) {
    return new TmgUserApiOauth(oauth, profileApi);
  }
}

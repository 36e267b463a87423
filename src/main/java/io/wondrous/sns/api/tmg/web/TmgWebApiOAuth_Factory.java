/*
 * Builds TmgWebApiOAuth objects for Dagger. On every call, get asks the stored OAuthWebUrl
 * provider for a value and hands it to newInstance, which calls the constructor. Nothing is
 * cached, so each get yields a new object.
 */
package io.wondrous.sns.api.tmg.web;

import io.wondrous.sns.oauth.OAuthWebUrl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TmgWebApiOAuth_Factory implements Factory<TmgWebApiOAuth> {
  private final Provider<OAuthWebUrl> oAuthWebUrlProvider;

  public TmgWebApiOAuth_Factory(Provider<OAuthWebUrl> oAuthWebUrlProvider) {
    this.oAuthWebUrlProvider = oAuthWebUrlProvider;
  }

  public static TmgWebApiOAuth_Factory create(Provider<OAuthWebUrl> oAuthWebUrlProvider) {
    return new TmgWebApiOAuth_Factory(oAuthWebUrlProvider);
  }

  /**
   * Lets callers build an instance from an OAuthWebUrl they already hold, without going through
   * the provider.
   */
  public static TmgWebApiOAuth newInstance(OAuthWebUrl oAuthWebUrl) {
    return new TmgWebApiOAuth(oAuthWebUrl);
  }

  @Override
  public TmgWebApiOAuth get() {
    return newInstance(oAuthWebUrlProvider.get());
  }
}

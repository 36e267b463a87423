/*
 * Builds a ParseHostInterceptor from the server URL, app id and client key wrappers. All three
 * values are fetched from their providers on each call, so every get returns a new interceptor.
 * Their wrapper factories in this module replace a missing app id or client key with a fixed
 * string and a missing URL with the empty string.
 */
package io.wondrous.sns.api.parse.di;

import io.wondrous.sns.api.parse.auth.ParseHostInterceptor;
import io.wondrous.sns.api.parse.config.ParseAppId;
import io.wondrous.sns.api.parse.config.ParseClientKey;
import io.wondrous.sns.api.parse.config.ParseServerUrl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnsParseApiModule_ProvidesMutableHostInterceptorFactory implements Factory<ParseHostInterceptor> {
  public final Provider<ParseServerUrl> parseServerUrlProvider;

  public final Provider<ParseAppId> appIdProvider;

  public final Provider<ParseClientKey> clientKeyProvider;

  public SnsParseApiModule_ProvidesMutableHostInterceptorFactory(
      Provider<ParseServerUrl> parseServerUrlProvider, Provider<ParseAppId> appIdProvider,
      Provider<ParseClientKey> clientKeyProvider) {
    this.parseServerUrlProvider = parseServerUrlProvider;
    this.appIdProvider = appIdProvider;
    this.clientKeyProvider = clientKeyProvider;
  }

  @Override
  public ParseHostInterceptor get() {
    ParseServerUrl parseServerUrl = parseServerUrlProvider.get();
    ParseAppId appId = appIdProvider.get();
    ParseClientKey clientKey = clientKeyProvider.get();
    // The constructor takes the client key before the app id, the reverse of the field and fetch
    // order above.
    return new ParseHostInterceptor(parseServerUrl, clientKey, appId);
  }
}

/*
 * Builds ParseConverter instances for Dagger by taking a ParseClient and a ChannelTokenManager
 * from two providers and passing them to the ParseConverter constructor. Nothing is cached here,
 * so each get() yields a new converter; the caller decides how often that happens.
 */
package io.wondrous.sns.data.parse.converters;

import com.meetme.broadcast.data.tokens.ChannelTokenManager;

import io.wondrous.sns.api.parse.ParseClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ParseConverter_Factory implements Factory<ParseConverter> {
  private final Provider<ParseClient> parseClientProvider;

  private final Provider<ChannelTokenManager> tokenManagerProvider;

  public ParseConverter_Factory(Provider<ParseClient> parseClientProvider,
      Provider<ChannelTokenManager> tokenManagerProvider) {
    this.parseClientProvider = parseClientProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  public static ParseConverter_Factory create(Provider<ParseClient> parseClientProvider,
      Provider<ChannelTokenManager> tokenManagerProvider) {
    return new ParseConverter_Factory(parseClientProvider, tokenManagerProvider);
  }

  public static ParseConverter newInstance(ParseClient parseClient,
      ChannelTokenManager tokenManager) {
    return new ParseConverter(parseClient, tokenManager);
  }

  @Override
  public ParseConverter get() {
    // Both providers are asked on every call, client first and then token manager, so a failing
    // client provider stops the token manager from being requested.
    return newInstance(parseClientProvider.get(), tokenManagerProvider.get());
  }
}

/*
 * Builds a ParseInvalidSessionHandler from the Rx token provider and the token holder. Each call
 * to get asks both providers again and returns a new handler, so this factory keeps no handler
 * between calls.
 */
package io.wondrous.sns.api.parse.di;

import io.wondrous.sns.api.parse.auth.ParseTokenHolder;
import io.wondrous.sns.api.parse.auth.RxParseTokenProvider;
import io.wondrous.sns.api.parse.util.ParseInvalidSessionHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnsParseApiModule_ProvidesInvalidSessionHandlerFactory implements Factory<ParseInvalidSessionHandler> {
  /**
   * Supplies the RxParseTokenProvider that becomes the handler's first constructor argument.
   */
  public final Provider<RxParseTokenProvider> tokenProvider;

  public final Provider<ParseTokenHolder> tokenHolderProvider;

  public SnsParseApiModule_ProvidesInvalidSessionHandlerFactory(
      Provider<RxParseTokenProvider> tokenProvider, Provider<ParseTokenHolder> tokenHolderProvider) {
    this.tokenProvider = tokenProvider;
    this.tokenHolderProvider = tokenHolderProvider;
  }

  @Override
  public ParseInvalidSessionHandler get() {
    // Arguments follow the constructor's order: the token provider first, then the token holder.
    return new ParseInvalidSessionHandler(tokenProvider.get(), tokenHolderProvider.get());
  }
}

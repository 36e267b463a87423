package io.wondrous.sns.api.parse.auth;

import android.content.Context;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Each get() builds a new interceptor and reads the context anew. Single-instance behaviour comes
 * from the DoubleCheck wrapper in the component.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ParseUserAgentInterceptor_Factory implements Factory<ParseUserAgentInterceptor> {
  public final Provider<Context> contextProvider;

  public ParseUserAgentInterceptor_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ParseUserAgentInterceptor get() {
    return new ParseUserAgentInterceptor(contextProvider.get());
  }
}

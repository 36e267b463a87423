/*
 * Dagger factory that builds a new ParseUserAgentInterceptor from the provided Context on each
 * get(); the component wraps it in DoubleCheck so one instance is reused.
 */
package io.wondrous.sns.api.parse.auth;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
    // The Context is fetched from its provider at call time, not at construction.
    return new ParseUserAgentInterceptor(contextProvider.get());
  }
}

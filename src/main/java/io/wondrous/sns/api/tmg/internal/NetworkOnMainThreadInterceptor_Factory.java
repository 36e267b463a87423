package io.wondrous.sns.api.tmg.internal;

import io.wondrous.sns.logger.SnsLogger;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkOnMainThreadInterceptor_Factory implements Factory<NetworkOnMainThreadInterceptor> {
  private final Provider<SnsLogger> loggerProvider;

  public NetworkOnMainThreadInterceptor_Factory(Provider<SnsLogger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public NetworkOnMainThreadInterceptor get() {
    // The logger is fetched on every call, so each interceptor gets whatever logger the provider
    // supplies then. The factory keeps only the provider, never a built interceptor.
    return newInstance(loggerProvider.get());
  }

  public static NetworkOnMainThreadInterceptor_Factory create(Provider<SnsLogger> loggerProvider) {
    return new NetworkOnMainThreadInterceptor_Factory(loggerProvider);
  }

  public static NetworkOnMainThreadInterceptor newInstance(SnsLogger logger) {
    return new NetworkOnMainThreadInterceptor(logger);
  }
}

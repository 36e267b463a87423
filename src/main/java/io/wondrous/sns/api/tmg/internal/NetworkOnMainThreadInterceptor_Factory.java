/*
 * Builds NetworkOnMainThreadInterceptor objects for Dagger, each constructed with an SnsLogger
 * taken from the stored provider when get() is called. No instance is kept, so repeated get()
 * calls give separate interceptors that share a logger only if the provider returns the same one.
 */
package io.wondrous.sns.api.tmg.internal;

import io.wondrous.sns.logger.SnsLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkOnMainThreadInterceptor_Factory implements Factory<NetworkOnMainThreadInterceptor> {
  /**
   * Resolved lazily inside get(), not when the factory is created.
   */
  private final Provider<SnsLogger> loggerProvider;

  public NetworkOnMainThreadInterceptor_Factory(Provider<SnsLogger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public NetworkOnMainThreadInterceptor get() {
    return newInstance(loggerProvider.get());
  }

  public static NetworkOnMainThreadInterceptor_Factory create(Provider<SnsLogger> loggerProvider) {
    return new NetworkOnMainThreadInterceptor_Factory(loggerProvider);
  }

  /**
   * Lets a caller supply the logger directly, without a provider.
   */
  public static NetworkOnMainThreadInterceptor newInstance(SnsLogger logger) {
    return new NetworkOnMainThreadInterceptor(logger);
  }
}

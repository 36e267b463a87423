/*
 * Supplies SnsLoggerConfigContainerCallbacks through Dagger's Factory from a single SnsLogger
 * provider. create and the constructor only store the provider. Each get call asks the provider
 * for a logger and passes it to newInstance, which returns new callbacks.
 */
package io.wondrous.sns.data.config.internal;

import io.wondrous.sns.logger.SnsLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnsLoggerConfigContainerCallbacks_Factory implements Factory<SnsLoggerConfigContainerCallbacks> {
  private final Provider<SnsLogger> loggerProvider;

  public SnsLoggerConfigContainerCallbacks_Factory(Provider<SnsLogger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public SnsLoggerConfigContainerCallbacks get() {
    // The logger is resolved on every call, not at construction, so each get may receive whatever
    // logger the provider returns at that moment.
    return newInstance(loggerProvider.get());
  }

  public static SnsLoggerConfigContainerCallbacks_Factory create(
      Provider<SnsLogger> loggerProvider) {
    return new SnsLoggerConfigContainerCallbacks_Factory(loggerProvider);
  }

  /**
   * Builds callbacks straight from a resolved logger, without going through a provider.
   */
  public static SnsLoggerConfigContainerCallbacks newInstance(SnsLogger logger) {
    return new SnsLoggerConfigContainerCallbacks(logger);
  }
}

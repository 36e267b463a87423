package io.wondrous.sns.data.config.internal;

import io.wondrous.sns.logger.SnsLogger;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnsLoggerConfigContainerCallbacks_Factory implements Factory<SnsLoggerConfigContainerCallbacks> {
  private final Provider<SnsLogger> loggerProvider;

  public SnsLoggerConfigContainerCallbacks_Factory(Provider<SnsLogger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  /**
   * The logger is fetched from the provider on every call, so each callbacks object gets whatever
   * that provider returns at that time.
   */
  @Override
  public SnsLoggerConfigContainerCallbacks get() {
    return newInstance(loggerProvider.get());
  }

  /**
   * Unlike the no-argument factories, this builds a new factory per call because it must hold the
   * given provider.
   */
  public static SnsLoggerConfigContainerCallbacks_Factory create(
      Provider<SnsLogger> loggerProvider) {
    return new SnsLoggerConfigContainerCallbacks_Factory(loggerProvider);
  }

  public static SnsLoggerConfigContainerCallbacks newInstance(SnsLogger logger) {
    return new SnsLoggerConfigContainerCallbacks(logger);
  }
}

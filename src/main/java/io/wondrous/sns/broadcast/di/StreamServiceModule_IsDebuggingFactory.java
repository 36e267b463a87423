package io.wondrous.sns.broadcast.di;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.InstanceFactory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Always yields a non-null Boolean, so callers can unbox it without a null check.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class StreamServiceModule_IsDebuggingFactory implements Factory {
  public final InstanceFactory debuggingProvider;

  public StreamServiceModule_IsDebuggingFactory(InstanceFactory debuggingProvider) {
    this.debuggingProvider = debuggingProvider;
  }

  @Override
  public final Object get() {
    // A missing value means not debugging
    Boolean debugging = (Boolean) debuggingProvider.instance;
    return debugging == null ? false : debugging.booleanValue();
  }
}

/*
 * Dagger factory that builds a StreamingServiceProviderFactory from the debug flag produced by the
 * is-debugging factory, creating a new instance on each get().
 */
package io.wondrous.sns.broadcast.di;

import io.wondrous.sns.broadcast.service.StreamingServiceProviderFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class StreamServiceModule_ProvidesDefaultStreamingServiceFactoryFactory implements Factory {
  public final StreamServiceModule_IsDebuggingFactory isDebuggingProvider;

  public StreamServiceModule_ProvidesDefaultStreamingServiceFactoryFactory(
      StreamServiceModule_IsDebuggingFactory isDebuggingProvider) {
    this.isDebuggingProvider = isDebuggingProvider;
  }

  @Override
  public final Object get() {
    Boolean isDebugging = (Boolean) isDebuggingProvider.get();
    // Unboxing here cannot throw, because the is-debugging factory maps a missing flag to false
    // and never returns null.
    return new StreamingServiceProviderFactory(isDebugging.booleanValue());
  }
}

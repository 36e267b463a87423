/*
 * Builds StreamServiceComponent instances: the Builder collects an optional debug flag and an
 * optional streaming service factory, and build() hands both to StreamServiceComponentImpl. The
 * implementation returns the supplied factory when one exists. Otherwise it asks a default-factory
 * provider, which is wired once per component from the debug flag through an InstanceFactory and
 * the is-debugging factory.
 */
package io.wondrous.sns.broadcast.di;

import androidx.annotation.Nullable;

import io.wondrous.sns.broadcast.service.StreamingServiceProviderFactory;
import io.wondrous.sns.service.ConfigurableStreamingServiceFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

@DaggerGenerated
public final class DaggerStreamServiceComponent {
  public static final class Builder implements StreamServiceComponent.Builder {
    public Boolean isDebugging;

    public ConfigurableStreamingServiceFactory serviceProviderFactory;

    @Override
    public final StreamServiceComponent.Builder isDebugging(@Nullable Boolean isDebugging) {
      this.isDebugging = isDebugging;
      return this;
    }

    @Override
    public final StreamServiceComponent.Builder serviceProviderFactory(
        @Nullable ConfigurableStreamingServiceFactory serviceProviderFactory) {
      this.serviceProviderFactory = serviceProviderFactory;
      return this;
    }

    @Override
    public final StreamServiceComponent build() {
      // Each call makes a new component from the values set so far, and unset values arrive as
      // null.
      return new StreamServiceComponentImpl(isDebugging, serviceProviderFactory);
    }
  }

  public static final class StreamServiceComponentImpl implements StreamServiceComponent {
    @Nullable
    public final StreamingServiceProviderFactory serviceProviderFactory;

    public final StreamServiceModule_ProvidesDefaultStreamingServiceFactoryFactory providesDefaultStreamingServiceFactoryProvider;

    public StreamServiceComponentImpl(Boolean isDebugging,
        ConfigurableStreamingServiceFactory serviceProviderFactory) {
      this.serviceProviderFactory = serviceProviderFactory;
      // createNullable accepts a null flag here; the is-debugging factory later reads null as
      // false.
      InstanceFactory debuggingFactory = (InstanceFactory) InstanceFactory.createNullable(isDebugging);
      StreamServiceModule_IsDebuggingFactory isDebuggingFactory = new StreamServiceModule_IsDebuggingFactory(debuggingFactory);
      providesDefaultStreamingServiceFactoryProvider = new StreamServiceModule_ProvidesDefaultStreamingServiceFactoryFactory(isDebuggingFactory);
    }

    @Override
    public final StreamingServiceProviderFactory streamingServiceProviderFactory() {
      // Falls back to the default factory when none was supplied to the builder
      StreamingServiceProviderFactory serviceProviderFactory = this.serviceProviderFactory;
      if (serviceProviderFactory != null) {
        return serviceProviderFactory;
      }
      // The default provider builds a fresh factory per call, so repeated calls return different
      // instances; if the flag was never set, each one is built with false.
      return (StreamingServiceProviderFactory) providesDefaultStreamingServiceFactoryProvider.get();
    }
  }
}

/*
 * Dagger component contract that exposes one streaming service provider factory. It is built
 * through a Builder that takes two optional values: the debug flag and a configurable factory.
 */
package io.wondrous.sns.broadcast.di;

import androidx.annotation.Nullable;

import io.wondrous.sns.broadcast.service.StreamingServiceProviderFactory;
import io.wondrous.sns.di.FromBuilder;
import io.wondrous.sns.service.ConfigurableStreamingServiceFactory;

import dagger.BindsInstance;
import dagger.Component;

@Component
public interface StreamServiceComponent {
  /**
   * Returns a new DaggerStreamServiceComponent.Builder; every setter may be skipped or given null.
   */
  static Builder builder() {
    return new DaggerStreamServiceComponent.Builder();
  }

  StreamingServiceProviderFactory streamingServiceProviderFactory();

  @Component.Builder
  interface Builder {
    @BindsInstance
    Builder isDebugging(@FromBuilder @Nullable Boolean isDebugging);

    @BindsInstance
    Builder serviceProviderFactory(@FromBuilder @Nullable ConfigurableStreamingServiceFactory factory);

    StreamServiceComponent build();
  }
}

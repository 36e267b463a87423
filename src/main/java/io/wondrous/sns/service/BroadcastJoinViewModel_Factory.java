/*
 * Dagger-generated factory that builds a BroadcastJoinViewModel from a config repository and a
 * streaming service provider factory, creating a new view model on every get().
 */
package io.wondrous.sns.service;

import io.wondrous.sns.broadcast.service.StreamingServiceProviderFactory;
import io.wondrous.sns.data.ConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BroadcastJoinViewModel_Factory implements Factory {
  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<StreamingServiceProviderFactory> serviceProviderFactoryProvider;

  public BroadcastJoinViewModel_Factory(Provider<ConfigRepository> configRepositoryProvider,
                                        Provider<StreamingServiceProviderFactory> serviceProviderFactoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.serviceProviderFactoryProvider = serviceProviderFactoryProvider;
  }

  @Override
  public final Object get() {
    // Each provider is asked once per call, config first, and the results are passed in the
    // constructor's order.
    return new BroadcastJoinViewModel(configRepositoryProvider.get(), serviceProviderFactoryProvider.get());
  }
}

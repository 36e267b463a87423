/*
 * Builds a GuestVipDecorationUseCase from a single ConfigRepository. The constructor stores the
 * repository's provider, and each get call takes one value from it for a new use case.
 */
package io.wondrous.sns.broadcast.guest;

import io.wondrous.sns.data.ConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GuestVipDecorationUseCase_Factory implements Factory<GuestVipDecorationUseCase> {
  public final Provider<ConfigRepository> configRepositoryProvider;

  public GuestVipDecorationUseCase_Factory(Provider<ConfigRepository> configRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public GuestVipDecorationUseCase get() {
    // The provider is queried on every call. Whether use cases share a repository instance depends
    // on that provider's scoping.
    return new GuestVipDecorationUseCase(configRepositoryProvider.get());
  }
}

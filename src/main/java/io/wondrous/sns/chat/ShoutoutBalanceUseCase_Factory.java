/*
 * Builds a ShoutoutBalanceUseCase around an InventoryRepository. The repository is taken from a
 * provider stored once at construction.
 */
package io.wondrous.sns.chat;

import io.wondrous.sns.data.InventoryRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ShoutoutBalanceUseCase_Factory implements Factory {
  public final Provider<InventoryRepository> inventoryRepositoryProvider;

  public ShoutoutBalanceUseCase_Factory(Provider<InventoryRepository> inventoryRepositoryProvider) {
    this.inventoryRepositoryProvider = inventoryRepositoryProvider;
  }

  @Override
  public final Object get() {
    // The provider is read on each call, so every use case gets the repository that the provider
    // returns at that moment.
    return new ShoutoutBalanceUseCase(inventoryRepositoryProvider.get());
  }
}

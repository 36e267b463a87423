/*
 * Creates a BroadcastUserRoleViewModel from the inventory and config repositories. Both are taken
 * from typed providers on each get call, so every call returns a new view model.
 */
package io.wondrous.sns.broadcast;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.InventoryRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BroadcastUserRoleViewModel_Factory implements Factory {
  public final Provider<InventoryRepository> inventoryRepositoryProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public BroadcastUserRoleViewModel_Factory(
      Provider<InventoryRepository> inventoryRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.inventoryRepositoryProvider = inventoryRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public final Object get() {
    // The inventory repository is requested before the config repository, matching the view model
    // constructor's argument order.
    return new BroadcastUserRoleViewModel(inventoryRepositoryProvider.get(), configRepositoryProvider.get());
  }
}

/*
 * Builds TmgPaymentProductsCacheInvalidation objects from providers of ConfigRepository and
 * InventoryRepository, the same two dependency types the sort helper factory uses. The providers
 * are stored at construction and read only in get(), which forwards them to newInstance.
 * newInstance calls the constructor directly and can be used wherever both repositories are
 * already in hand.
 */
package io.wondrous.sns.data.economy;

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
public final class TmgPaymentProductsCacheInvalidation_Factory implements Factory<TmgPaymentProductsCacheInvalidation> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<InventoryRepository> inventoryRepositoryProvider;

  public TmgPaymentProductsCacheInvalidation_Factory(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.inventoryRepositoryProvider = inventoryRepositoryProvider;
  }

  @Override
  public TmgPaymentProductsCacheInvalidation get() {
    // Config is resolved before inventory, matching the constructor's parameter order, and each
    // call returns a new object.
    return newInstance(configRepositoryProvider.get(), inventoryRepositoryProvider.get());
  }

  public static TmgPaymentProductsCacheInvalidation_Factory create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider) {
    // Returns a fresh factory each time, and no shared instance is kept.
    return new TmgPaymentProductsCacheInvalidation_Factory(configRepositoryProvider, inventoryRepositoryProvider);
  }

  public static TmgPaymentProductsCacheInvalidation newInstance(ConfigRepository configRepository,
      InventoryRepository inventoryRepository) {
    return new TmgPaymentProductsCacheInvalidation(configRepository, inventoryRepository);
  }
}

/*
 * Builds TmgGiftsSortHelper from a ConfigRepository provider and an InventoryRepository provider.
 * get() resolves both in that order and passes them to newInstance, which calls the
 * TmgGiftsSortHelper constructor. create() returns a new factory on each call rather than a shared
 * one.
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
public final class TmgGiftsSortHelper_Factory implements Factory<TmgGiftsSortHelper> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<InventoryRepository> inventoryRepositoryProvider;

  /**
   * Stores the providers without resolving them, so nothing is fetched until get().
   */
  public TmgGiftsSortHelper_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.inventoryRepositoryProvider = inventoryRepositoryProvider;
  }

  @Override
  public TmgGiftsSortHelper get() {
    // Nothing is cached, so every call yields a new TmgGiftsSortHelper built from whatever the
    // providers return at that moment.
    return newInstance(configRepositoryProvider.get(), inventoryRepositoryProvider.get());
  }

  public static TmgGiftsSortHelper_Factory create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider) {
    return new TmgGiftsSortHelper_Factory(configRepositoryProvider, inventoryRepositoryProvider);
  }

  public static TmgGiftsSortHelper newInstance(ConfigRepository configRepository,
      InventoryRepository inventoryRepository) {
    return new TmgGiftsSortHelper(configRepository, inventoryRepository);
  }
}

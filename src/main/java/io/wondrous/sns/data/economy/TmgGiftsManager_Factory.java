/*
 * Builds TmgGiftsManager objects from three providers: a ConfigRepository, an InventoryRepository
 * and a LifecycleOwner for the process lifecycle. The constructor or create() stores the
 * providers, and get() resolves each one and hands the values to newInstance. newInstance calls
 * the TmgGiftsManager constructor, and callers that already hold the objects can use it directly.
 */
package io.wondrous.sns.data.economy;

import androidx.lifecycle.LifecycleOwner;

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
public final class TmgGiftsManager_Factory implements Factory<TmgGiftsManager> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<InventoryRepository> inventoryRepositoryProvider;

  /**
   * This field is typed only as LifecycleOwner, so the manager receives whichever owner is bound
   * for this slot.
   */
  private final Provider<LifecycleOwner> processLifecycleProvider;

  public TmgGiftsManager_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider,
      Provider<LifecycleOwner> processLifecycleProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.inventoryRepositoryProvider = inventoryRepositoryProvider;
    this.processLifecycleProvider = processLifecycleProvider;
  }

  @Override
  public TmgGiftsManager get() {
    // The providers are read in argument order on every call and the result is not cached, so each
    // get() constructs a new TmgGiftsManager.
    return newInstance(configRepositoryProvider.get(), inventoryRepositoryProvider.get(), processLifecycleProvider.get());
  }

  public static TmgGiftsManager_Factory create(Provider<ConfigRepository> configRepositoryProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider,
      Provider<LifecycleOwner> processLifecycleProvider) {
    return new TmgGiftsManager_Factory(configRepositoryProvider, inventoryRepositoryProvider, processLifecycleProvider);
  }

  public static TmgGiftsManager newInstance(ConfigRepository configRepository,
      InventoryRepository inventoryRepository, LifecycleOwner processLifecycle) {
    return new TmgGiftsManager(configRepository, inventoryRepository, processLifecycle);
  }
}

/*
 * Builds a BroadcastLevelsViewModel from five repositories: level, gifts, config, inventory and
 * metadata. All five come from typed providers captured at construction and are resolved only when
 * get runs, producing a new view model each time.
 */
package io.wondrous.sns.broadcast;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.GiftsRepository;
import io.wondrous.sns.data.InventoryRepository;
import io.wondrous.sns.data.LevelRepository;
import io.wondrous.sns.data.MetadataRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BroadcastLevelsViewModel_Factory implements Factory {
  public final Provider<LevelRepository> levelRepositoryProvider;

  public final Provider<GiftsRepository> giftsRepositoryProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<InventoryRepository> inventoryRepositoryProvider;

  public final Provider<MetadataRepository> metadataRepositoryProvider;

  /**
   * Each parameter has a distinct generic provider type, so passing the providers in the wrong
   * order fails to compile.
   */
  public BroadcastLevelsViewModel_Factory(Provider<LevelRepository> levelRepositoryProvider,
      Provider<GiftsRepository> giftsRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider,
      Provider<MetadataRepository> metadataRepositoryProvider) {
    this.levelRepositoryProvider = levelRepositoryProvider;
    this.giftsRepositoryProvider = giftsRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.inventoryRepositoryProvider = inventoryRepositoryProvider;
    this.metadataRepositoryProvider = metadataRepositoryProvider;
  }

  @Override
  public final Object get() {
    // Providers are queried in argument order, level first and metadata last. If one of them
    // throws, no view model is created and the later providers are never called.
    return new BroadcastLevelsViewModel(levelRepositoryProvider.get(), giftsRepositoryProvider.get(), configRepositoryProvider.get(), inventoryRepositoryProvider.get(), metadataRepositoryProvider.get());
  }
}

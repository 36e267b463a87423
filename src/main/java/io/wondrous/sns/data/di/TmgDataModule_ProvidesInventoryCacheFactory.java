/*
 * Provides the TmgInventoryCache by passing the ConfigRepository, taken from its provider on each
 * get(), to TmgDataModule.providesInventoryCache. The config repository is its only input. A null
 * cache from the module method raises an exception.
 */
package io.wondrous.sns.data.di;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.inventory.TmgInventoryCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TmgDataModule_ProvidesInventoryCacheFactory implements Factory<TmgInventoryCache> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  public TmgDataModule_ProvidesInventoryCacheFactory(
      Provider<ConfigRepository> configRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public TmgInventoryCache get() {
    return providesInventoryCache(configRepositoryProvider.get());
  }

  public static TmgDataModule_ProvidesInventoryCacheFactory create(
      Provider<ConfigRepository> configRepositoryProvider) {
    return new TmgDataModule_ProvidesInventoryCacheFactory(configRepositoryProvider);
  }

  /**
   * Static path for a caller already holding a ConfigRepository; checkNotNullFromProvides throws
   * NullPointerException on null.
   */
  public static TmgInventoryCache providesInventoryCache(ConfigRepository config) {
    return Preconditions.checkNotNullFromProvides(TmgDataModule.providesInventoryCache(config));
  }
}

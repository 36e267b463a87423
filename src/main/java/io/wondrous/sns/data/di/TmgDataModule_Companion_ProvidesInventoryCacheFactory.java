/*
 * Provides a TmgInventoryCache built by the companion module from a ConfigRepository. The provider
 * is stored at construction and resolved only when get runs, so the repository is not looked up
 * until a cache is requested.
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
public final class TmgDataModule_Companion_ProvidesInventoryCacheFactory implements Factory<TmgInventoryCache> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  public TmgDataModule_Companion_ProvidesInventoryCacheFactory(
      Provider<ConfigRepository> configRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
  }

  public static TmgDataModule_Companion_ProvidesInventoryCacheFactory create(
      Provider<ConfigRepository> configRepositoryProvider) {
    return new TmgDataModule_Companion_ProvidesInventoryCacheFactory(configRepositoryProvider);
  }

  public static TmgInventoryCache providesInventoryCache(ConfigRepository configRepository) {
    // A null from the module raises a NullPointerException instead of reaching the injection site.
    return Preconditions.checkNotNullFromProvides(TmgDataModule.Companion.providesInventoryCache(configRepository));
  }

  @Override
  public TmgInventoryCache get() {
    // Nothing is cached here: each get resolves the repository again and calls the module again.
    return providesInventoryCache(configRepositoryProvider.get());
  }
}

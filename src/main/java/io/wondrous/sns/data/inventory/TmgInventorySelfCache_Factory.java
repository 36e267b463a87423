/*
 * Produces TmgInventorySelfCache objects for Dagger from three dependencies: a ConfigRepository,
 * the inventory API and the user API. Providers are stored at construction and resolved together
 * on each get(), which hands the results to newInstance() in a fixed order.
 */
package io.wondrous.sns.data.inventory;

import io.wondrous.sns.api.tmg.inventory.TmgInventoryApi;
import io.wondrous.sns.api.tmg.user.TmgUserApi;
import io.wondrous.sns.data.ConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TmgInventorySelfCache_Factory implements Factory<TmgInventorySelfCache> {
  /**
   * The config repository comes first in every signature here, matching the cache's constructor.
   */
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<TmgInventoryApi> inventoryApiProvider;

  private final Provider<TmgUserApi> userApiProvider;

  public TmgInventorySelfCache_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<TmgInventoryApi> inventoryApiProvider, Provider<TmgUserApi> userApiProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.inventoryApiProvider = inventoryApiProvider;
    this.userApiProvider = userApiProvider;
  }

  @Override
  public TmgInventorySelfCache get() {
    // Resolves all three providers on each call and creates a new cache. A single shared cache
    // exists only if the binding is scoped in the component.
    return newInstance(configRepositoryProvider.get(), inventoryApiProvider.get(), userApiProvider.get());
  }

  public static TmgInventorySelfCache_Factory create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<TmgInventoryApi> inventoryApiProvider, Provider<TmgUserApi> userApiProvider) {
    return new TmgInventorySelfCache_Factory(configRepositoryProvider, inventoryApiProvider, userApiProvider);
  }

  /**
   * The two API arguments have distinct types, so the compiler enforces their positions.
   */
  public static TmgInventorySelfCache newInstance(ConfigRepository configRepository,
      TmgInventoryApi inventoryApi, TmgUserApi userApi) {
    return new TmgInventorySelfCache(configRepository, inventoryApi, userApi);
  }
}

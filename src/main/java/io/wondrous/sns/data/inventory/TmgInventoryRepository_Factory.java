/*
 * Assembles TmgInventoryRepository objects for Dagger from seven collaborators. These are the
 * inventory, user and realtime APIs, a Gson instance, a process-wide LifecycleOwner, and two
 * caches, one public and one for the user's own inventory. Each dependency is held as a provider
 * and resolved only when get() is called, so building the factory triggers no construction.
 * create() and the constructor only store providers, and newInstance() is the single place the
 * repository constructor is invoked.
 */
package io.wondrous.sns.data.inventory;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;

import io.wondrous.sns.api.tmg.inventory.TmgInventoryApi;
import io.wondrous.sns.api.tmg.realtime.TmgRealtimeApi;
import io.wondrous.sns.api.tmg.user.TmgUserApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TmgInventoryRepository_Factory implements Factory<TmgInventoryRepository> {
  /**
   * All seven provider fields are final and set once in the constructor; get() reads each of them
   * exactly once per call.
   */
  private final Provider<TmgInventoryApi> inventoryApiProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<LifecycleOwner> processLifecycleProvider;

  private final Provider<TmgInventoryCache> publicInventoryCacheProvider;

  private final Provider<TmgInventorySelfCache> selfInventoryCacheProvider;

  private final Provider<TmgUserApi> userApiProvider;

  private final Provider<TmgRealtimeApi> realtimeApiProvider;

  public TmgInventoryRepository_Factory(Provider<TmgInventoryApi> inventoryApiProvider,
      Provider<Gson> gsonProvider, Provider<LifecycleOwner> processLifecycleProvider,
      Provider<TmgInventoryCache> publicInventoryCacheProvider,
      Provider<TmgInventorySelfCache> selfInventoryCacheProvider,
      Provider<TmgUserApi> userApiProvider, Provider<TmgRealtimeApi> realtimeApiProvider) {
    this.inventoryApiProvider = inventoryApiProvider;
    this.gsonProvider = gsonProvider;
    this.processLifecycleProvider = processLifecycleProvider;
    this.publicInventoryCacheProvider = publicInventoryCacheProvider;
    this.selfInventoryCacheProvider = selfInventoryCacheProvider;
    this.userApiProvider = userApiProvider;
    this.realtimeApiProvider = realtimeApiProvider;
  }

  @Override
  public TmgInventoryRepository get() {
    // The provider results are passed positionally in the same order as newInstance's parameters:
    // API, Gson, lifecycle, public cache, self cache, user API, realtime API. Because the two
    // cache types differ, swapping them would not compile, but reordering same-typed arguments
    // would.
    return newInstance(inventoryApiProvider.get(), gsonProvider.get(), processLifecycleProvider.get(), publicInventoryCacheProvider.get(), selfInventoryCacheProvider.get(), userApiProvider.get(), realtimeApiProvider.get());
  }

  /**
   * Static entry point used by the component wiring. It is equivalent to calling the constructor
   * and keeps the argument order unchanged.
   */
  public static TmgInventoryRepository_Factory create(
      Provider<TmgInventoryApi> inventoryApiProvider, Provider<Gson> gsonProvider,
      Provider<LifecycleOwner> processLifecycleProvider,
      Provider<TmgInventoryCache> publicInventoryCacheProvider,
      Provider<TmgInventorySelfCache> selfInventoryCacheProvider,
      Provider<TmgUserApi> userApiProvider, Provider<TmgRealtimeApi> realtimeApiProvider) {
    return new TmgInventoryRepository_Factory(inventoryApiProvider, gsonProvider, processLifecycleProvider, publicInventoryCacheProvider, selfInventoryCacheProvider, userApiProvider, realtimeApiProvider);
  }

  /**
   * Builds the repository from already-resolved dependencies, with no provider lookups, so tests
   * or manual wiring can pass concrete objects.
   */
  public static TmgInventoryRepository newInstance(TmgInventoryApi inventoryApi, Gson gson,
      LifecycleOwner processLifecycle, TmgInventoryCache publicInventoryCache,
      TmgInventorySelfCache selfInventoryCache, TmgUserApi userApi, TmgRealtimeApi realtimeApi) {
    return new TmgInventoryRepository(inventoryApi, gson, processLifecycle, publicInventoryCache, selfInventoryCache, userApi, realtimeApi);
  }
}

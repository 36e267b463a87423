/*
 * Supplies TmgVipRepository objects built from a VIP API, Gson, a user API, a realtime API and the
 * InventoryRepository. The constructor or create() stores the five providers, which are resolved
 * only in get(). get() forwards the values to newInstance in the same order the repository
 * constructor declares them.
 */
package io.wondrous.sns.data;

import com.google.gson.Gson;

import io.wondrous.sns.api.tmg.realtime.TmgRealtimeApi;
import io.wondrous.sns.api.tmg.user.TmgUserApi;
import io.wondrous.sns.api.tmg.vip.TmgVipApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({"unchecked", "rawtypes"})
public final class TmgVipRepository_Factory implements Factory<TmgVipRepository> {
  private final Provider<TmgVipApi> vipApiProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<TmgUserApi> userApiProvider;

  private final Provider<TmgRealtimeApi> realtimeApiProvider;

  // Inventory is a repository rather than an API client, so each get() here also triggers whatever
  // that provider does to produce one.
  private final Provider<InventoryRepository> inventoryRepositoryProvider;

  public TmgVipRepository_Factory(Provider<TmgVipApi> vipApiProvider, Provider<Gson> gsonProvider,
      Provider<TmgUserApi> userApiProvider, Provider<TmgRealtimeApi> realtimeApiProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider) {
    this.vipApiProvider = vipApiProvider;
    this.gsonProvider = gsonProvider;
    this.userApiProvider = userApiProvider;
    this.realtimeApiProvider = realtimeApiProvider;
    this.inventoryRepositoryProvider = inventoryRepositoryProvider;
  }

  @Override
  public TmgVipRepository get() {
    // Providers are called in the order VIP API, Gson, user API, realtime API, inventory. An
    // exception from any of them means no VIP repository is created.
    return newInstance(vipApiProvider.get(), gsonProvider.get(), userApiProvider.get(), realtimeApiProvider.get(), inventoryRepositoryProvider.get());
  }

  public static TmgVipRepository_Factory create(Provider<TmgVipApi> vipApiProvider,
      Provider<Gson> gsonProvider, Provider<TmgUserApi> userApiProvider,
      Provider<TmgRealtimeApi> realtimeApiProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider) {
    return new TmgVipRepository_Factory(vipApiProvider, gsonProvider, userApiProvider, realtimeApiProvider, inventoryRepositoryProvider);
  }

  // Callers that already hold the five objects can construct the repository directly without
  // Provider wrappers.
  public static TmgVipRepository newInstance(TmgVipApi vipApi, Gson gson, TmgUserApi userApi,
      TmgRealtimeApi realtimeApi, InventoryRepository inventoryRepository) {
    return new TmgVipRepository(vipApi, gson, userApi, realtimeApi, inventoryRepository);
  }
}

/*
 * Assembles TmgSubscriptionsRepository from eleven providers: a SubscriptionsDao; the user,
 * subscriptions, profile and realtime API clients; a TmgConverter; Gson; the payment sale updates;
 * and the config, inventory and payments repositories. The constructor and create() only store the
 * providers. get() resolves all eleven in constructor order and passes them to newInstance, which
 * calls the repository constructor. Because each get() resolves every provider again, one call can
 * also cause the inventory and payments repositories to be built, if their own bindings produce
 * new objects.
 */
package io.wondrous.sns.data;

import com.google.gson.Gson;

import io.wondrous.sns.api.tmg.profile.TmgProfileApi;
import io.wondrous.sns.api.tmg.realtime.TmgRealtimeApi;
import io.wondrous.sns.api.tmg.subscriptions.TmgSubscriptionsApi;
import io.wondrous.sns.api.tmg.user.TmgUserApi;
import io.wondrous.sns.data.payment.TmgPaymentSaleUpdates;
import io.wondrous.sns.data.tmg.converter.TmgConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.data.db.subs.SubscriptionsDao;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({"unchecked", "rawtypes"})
public final class TmgSubscriptionsRepository_Factory implements Factory<TmgSubscriptionsRepository> {
  // The order of these fields, the constructor parameters, create() and newInstance() is the same
  // throughout, and get() relies on it to pass each value to the matching repository parameter.
  private final Provider<SubscriptionsDao> subscriptionsDaoProvider;

  private final Provider<TmgUserApi> userApiProvider;

  private final Provider<TmgSubscriptionsApi> subscriptionsApiProvider;

  private final Provider<TmgConverter> tmgConverterProvider;

  private final Provider<TmgProfileApi> profileApiProvider;

  private final Provider<TmgRealtimeApi> realtimeApiProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<TmgPaymentSaleUpdates> paymentSaleUpdatesProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  // Two dependencies are themselves repositories, inventory and payments. Their providers run each
  // time get() runs, so any failure while producing them surfaces from this factory's get() call.
  private final Provider<InventoryRepository> inventoryRepositoryProvider;

  private final Provider<PaymentsRepository> paymentsRepositoryProvider;

  // Performs no null checks: a null provider is stored as is and fails with a NullPointerException
  // only when get() dereferences it.
  public TmgSubscriptionsRepository_Factory(
      Provider<SubscriptionsDao> subscriptionsDaoProvider, Provider<TmgUserApi> userApiProvider,
      Provider<TmgSubscriptionsApi> subscriptionsApiProvider,
      Provider<TmgConverter> tmgConverterProvider, Provider<TmgProfileApi> profileApiProvider,
      Provider<TmgRealtimeApi> realtimeApiProvider, Provider<Gson> gsonProvider,
      Provider<TmgPaymentSaleUpdates> paymentSaleUpdatesProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider,
      Provider<PaymentsRepository> paymentsRepositoryProvider) {
    this.subscriptionsDaoProvider = subscriptionsDaoProvider;
    this.userApiProvider = userApiProvider;
    this.subscriptionsApiProvider = subscriptionsApiProvider;
    this.tmgConverterProvider = tmgConverterProvider;
    this.profileApiProvider = profileApiProvider;
    this.realtimeApiProvider = realtimeApiProvider;
    this.gsonProvider = gsonProvider;
    this.paymentSaleUpdatesProvider = paymentSaleUpdatesProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.inventoryRepositoryProvider = inventoryRepositoryProvider;
    this.paymentsRepositoryProvider = paymentsRepositoryProvider;
  }

  @Override
  public TmgSubscriptionsRepository get() {
    // Eleven provider calls run left to right, and the first one to throw stops the rest, so no
    // partly built repository is ever returned.
    return newInstance(subscriptionsDaoProvider.get(), userApiProvider.get(), subscriptionsApiProvider.get(), tmgConverterProvider.get(), profileApiProvider.get(), realtimeApiProvider.get(), gsonProvider.get(), paymentSaleUpdatesProvider.get(), configRepositoryProvider.get(), inventoryRepositoryProvider.get(), paymentsRepositoryProvider.get());
  }

  // Static equivalent of the public constructor, with parameters in the same order.
  public static TmgSubscriptionsRepository_Factory create(
      Provider<SubscriptionsDao> subscriptionsDaoProvider, Provider<TmgUserApi> userApiProvider,
      Provider<TmgSubscriptionsApi> subscriptionsApiProvider,
      Provider<TmgConverter> tmgConverterProvider, Provider<TmgProfileApi> profileApiProvider,
      Provider<TmgRealtimeApi> realtimeApiProvider, Provider<Gson> gsonProvider,
      Provider<TmgPaymentSaleUpdates> paymentSaleUpdatesProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider,
      Provider<PaymentsRepository> paymentsRepositoryProvider) {
    return new TmgSubscriptionsRepository_Factory(subscriptionsDaoProvider, userApiProvider, subscriptionsApiProvider, tmgConverterProvider, profileApiProvider, realtimeApiProvider, gsonProvider, paymentSaleUpdatesProvider, configRepositoryProvider, inventoryRepositoryProvider, paymentsRepositoryProvider);
  }

  // Every parameter type is distinct, so swapping two arguments is a compile error rather than a
  // silent miswiring.
  public static TmgSubscriptionsRepository newInstance(SubscriptionsDao subscriptionsDao,
      TmgUserApi userApi, TmgSubscriptionsApi subscriptionsApi, TmgConverter tmgConverter,
      TmgProfileApi profileApi, TmgRealtimeApi realtimeApi, Gson gson,
      TmgPaymentSaleUpdates paymentSaleUpdates, ConfigRepository configRepository,
      InventoryRepository inventoryRepository, PaymentsRepository paymentsRepository) {
    return new TmgSubscriptionsRepository(subscriptionsDao, userApi, subscriptionsApi, tmgConverter, profileApi, realtimeApi, gson, paymentSaleUpdates, configRepository, inventoryRepository, paymentsRepository);
  }
}

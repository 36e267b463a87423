/*
 * Dagger factory that builds a ConsumablesShoutoutViewModel from four repository providers and the
 * module's arguments factory. Each get() calls get() on all five sources and passes the results to
 * the constructor in a fixed order: config, gifts, inventory, payments, then the arguments.
 */
package io.wondrous.sns.consumables.shoutout;

import io.wondrous.sns.consumables.shoutout.data.ConsumablesShoutoutArgs;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.GiftsRepository;
import io.wondrous.sns.data.InventoryRepository;
import io.wondrous.sns.data.PaymentsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConsumablesShoutoutViewModel_Factory implements Factory {
  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<GiftsRepository> giftsRepositoryProvider;

  public final Provider<InventoryRepository> inventoryRepositoryProvider;

  public final Provider<PaymentsRepository> paymentsRepositoryProvider;

  /**
   * Held as the concrete args factory rather than a Provider, so its get() returns Object and
   * needs the cast below.
   */
  public final ConsumablesShoutoutModule_ProvidesArgsFactory argsProvider;

  public ConsumablesShoutoutViewModel_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<GiftsRepository> giftsRepositoryProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider,
      Provider<PaymentsRepository> paymentsRepositoryProvider,
      ConsumablesShoutoutModule_ProvidesArgsFactory argsProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.giftsRepositoryProvider = giftsRepositoryProvider;
    this.inventoryRepositoryProvider = inventoryRepositoryProvider;
    this.paymentsRepositoryProvider = paymentsRepositoryProvider;
    this.argsProvider = argsProvider;
  }

  @Override
  public final Object get() {
    // A new view model is created on every call, and the arguments are read from the fragment
    // again each time. A failing provider or a bad cast stops construction before the constructor
    // runs.
    return new ConsumablesShoutoutViewModel(configRepositoryProvider.get(), giftsRepositoryProvider.get(), inventoryRepositoryProvider.get(), paymentsRepositoryProvider.get(), (ConsumablesShoutoutArgs) argsProvider.get());
  }
}

/*
 * Builds a ConsumablesUseMysteryBoxViewModel on demand from five dependency sources: the
 * use-screen arguments from the module's args factory, and the config, gifts, inventory and
 * payments repositories. The constructor only stores the five sources and resolves nothing. Each
 * get() call asks every source once and passes the results to a new view model.
 */
package io.wondrous.sns.consumables.mysterybox;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ConsumablesUseMysteryBoxViewModel_Factory implements Factory {
  public final ConsumablesUseMysteryBoxModule_ProvidesUseArgsFactory argsProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<GiftsRepository> giftsRepositoryProvider;

  public final Provider<InventoryRepository> inventoryRepositoryProvider;

  public final Provider<PaymentsRepository> paymentsRepositoryProvider;

  public ConsumablesUseMysteryBoxViewModel_Factory(
      ConsumablesUseMysteryBoxModule_ProvidesUseArgsFactory argsProvider,
      Provider configRepositoryProvider,
      Provider giftsRepositoryProvider,
      Provider inventoryRepositoryProvider,
      Provider paymentsRepositoryProvider) {
    this.argsProvider = argsProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.giftsRepositoryProvider = giftsRepositoryProvider;
    this.inventoryRepositoryProvider = inventoryRepositoryProvider;
    this.paymentsRepositoryProvider = paymentsRepositoryProvider;
  }

  @Override
  public final Object get() {
    // The args factory is held as its concrete type, whose get() yields Object, so the result is
    // cast here. A value of any other type fails with ClassCastException before any repository is
    // requested.
    ConsumablesMysteryBoxUseArgs args = (ConsumablesMysteryBoxUseArgs) argsProvider.get();
    ConfigRepository configRepository = configRepositoryProvider.get();
    GiftsRepository giftsRepository = giftsRepositoryProvider.get();
    InventoryRepository inventoryRepository = inventoryRepositoryProvider.get();
    PaymentsRepository paymentsRepository = paymentsRepositoryProvider.get();
    // Arguments keep the constructor's order: args first, then config, gifts, inventory and
    // payments.
    return new ConsumablesUseMysteryBoxViewModel(args, configRepository, giftsRepository, inventoryRepository, paymentsRepository);
  }
}

/*
 * Creates a PurchaseConsumablesMysteryBoxDetailsViewModel from three sources taken from the
 * details module: the details-screen arguments, a factory for payment product update use cases,
 * and the recharge menu source. Each get() asks the three sources once, in that order, and builds
 * a new view model from them.
 */
package io.wondrous.sns.consumables.mysterybox;

import io.wondrous.sns.consumables.purchase.details.PurchaseConsumablesMysteryBoxDetailsArgs;
import io.wondrous.sns.economy.RechargeMenuSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.payments.data.PaymentProductUpdatesUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PurchaseConsumablesMysteryBoxDetailsViewModel_Factory implements Factory {
  public final ConsumablesMysteryBoxDetailsModule_ProvidesUseArgsFactory argsProvider;

  // Supplies a PaymentProductUpdatesUseCase.Factory, not a use case, and that factory object is
  // what the view model receives.
  public final ConsumablesMysteryBoxDetailsModule_ProvidesPaymentProductUpdatesUseCaseFactoryFactory productUpdatesFactoryProvider;

  public final Provider<RechargeMenuSource> rechargeMenuSourceProvider;

  public PurchaseConsumablesMysteryBoxDetailsViewModel_Factory(
      ConsumablesMysteryBoxDetailsModule_ProvidesUseArgsFactory argsProvider,
      ConsumablesMysteryBoxDetailsModule_ProvidesPaymentProductUpdatesUseCaseFactoryFactory productUpdatesFactoryProvider,
      ConsumablesMysteryBoxDetailsModule_ProvidesRechargeMenuSourceFactory rechargeMenuSourceProvider) {
    this.argsProvider = argsProvider;
    this.productUpdatesFactoryProvider = productUpdatesFactoryProvider;
    this.rechargeMenuSourceProvider = rechargeMenuSourceProvider;
  }

  @Override
  public final Object get() {
    // Both module factories are held as concrete types whose get() returns Object, hence the
    // casts. A wrong type fails here with ClassCastException.
    PurchaseConsumablesMysteryBoxDetailsArgs args = (PurchaseConsumablesMysteryBoxDetailsArgs) argsProvider.get();
    PaymentProductUpdatesUseCase.Factory productUpdatesFactory = (PaymentProductUpdatesUseCase.Factory) productUpdatesFactoryProvider.get();
    RechargeMenuSource rechargeMenuSource = rechargeMenuSourceProvider.get();
    return new PurchaseConsumablesMysteryBoxDetailsViewModel(args, productUpdatesFactory, rechargeMenuSource);
  }
}

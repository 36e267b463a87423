/*
 * get() gathers the fragment, the recharge menu source and the purchase flow factory from their
 * providers. It passes them, in that order, to a new PurchaseConsumableUseCase each time it is
 * called.
 */
package io.wondrous.sns.consumables.purchase;

import androidx.fragment.app.Fragment;

import io.wondrous.sns.economy.RechargeMenuSource;
import sns.payments.purchase.PurchaseFlowFragmentFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds the purchase use case for the bound fragment, with the recharge menu source and purchase
 * flow factory of the fragment's module.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PurchaseConsumableUseCase_Factory implements Factory {
  public final Provider<Fragment> fragmentProvider;

  public final Provider<RechargeMenuSource> sourceProvider;

  public final Provider<PurchaseFlowFragmentFactory> purchaseFlowFactoryProvider;

  // The fragment arrives as Dagger's InstanceFactory, which wraps one fixed object, so every use
  // case this factory builds is tied to the same fragment instance.
  public PurchaseConsumableUseCase_Factory(InstanceFactory fragmentProvider, Provider sourceProvider,
      Provider purchaseFlowFactoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.sourceProvider = sourceProvider;
    this.purchaseFlowFactoryProvider = purchaseFlowFactoryProvider;
  }

  @Override
  public final Object get() {
    // Sources are resolved left to right, fragment first.
    return new PurchaseConsumableUseCase(fragmentProvider.get(), sourceProvider.get(), purchaseFlowFactoryProvider.get());
  }
}

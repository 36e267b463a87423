package io.wondrous.sns.consumables.mysterybox;

import sns.payments.purchase.internal.PurchaseFlowPluginFragmentFactory;
import sns.plugins.SnsPluginRegistry;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The purchase flow factory of the module: the first purchase flow that a registered plugin
 * extension offers (the form SnsLiveModule_ProvidesRechargeFlowComponentFactory gives the recharge
 * flow).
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
public final class ConsumablesMysteryBoxDetailsModule_ProvidesPurchaseFlowFragmentFactoryFactory implements Factory {
  public final Provider<SnsPluginRegistry> registryProvider;

  public ConsumablesMysteryBoxDetailsModule_ProvidesPurchaseFlowFragmentFactoryFactory(Provider registryProvider) {
    this.registryProvider = registryProvider;
  }

  @Override
  public final Object get() {
    return new PurchaseFlowPluginFragmentFactory(registryProvider.get());
  }
}

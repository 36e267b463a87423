package io.wondrous.sns.consumables.purchase;

import io.wondrous.sns.economy.RechargeMenuSource;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Preconditions;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PurchaseConsumablesModule_ProvidesRechargeMenuSourceFactory implements Factory {
  // Returns the one shared instance. The holder class delays creating it until the first call.
  public static PurchaseConsumablesModule_ProvidesRechargeMenuSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public final Object get() {
    // This binding always yields RechargeMenuSource.UNKNOWN, so every consumer sees the same
    // constant.
    RechargeMenuSource source = RechargeMenuSource.UNKNOWN;
    Preconditions.checkNotNullFromProvides(source);
    return source;
  }

  public static final class InstanceHolder {
    public static final PurchaseConsumablesModule_ProvidesRechargeMenuSourceFactory INSTANCE = new PurchaseConsumablesModule_ProvidesRechargeMenuSourceFactory();
  }
}

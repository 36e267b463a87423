/*
 * Supplies RechargeMenuSource.UNKNOWN as the module's recharge menu source, through one shared
 * factory instance returned by create().
 */
package io.wondrous.sns.consumables.purchase;

import io.wondrous.sns.economy.RechargeMenuSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class PurchaseConsumablesModule_ProvidesRechargeMenuSourceFactory implements Factory {
  public static PurchaseConsumablesModule_ProvidesRechargeMenuSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public final Object get() {
    RechargeMenuSource source = RechargeMenuSource.UNKNOWN;
    // Dagger's check throws NullPointerException if the provided value is null.
    Preconditions.checkNotNullFromProvides(source);
    return source;
  }

  // INSTANCE is built when this holder is first touched, on the first create() call, and JVM class
  // initialization makes that happen once.
  public static final class InstanceHolder {
    public static final PurchaseConsumablesModule_ProvidesRechargeMenuSourceFactory INSTANCE = new PurchaseConsumablesModule_ProvidesRechargeMenuSourceFactory();
  }
}

/*
 * Dagger factory for the module's PurchaseConsumablesViewModel provision. Its get() hands back no
 * object, while PurchaseConsumablesViewModel_Factory constructs the view model from its
 * dependencies.
 */
package io.wondrous.sns.consumables.purchase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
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
public final class PurchaseConsumablesModule_ProvidesPurchaseConsumablesViewModelFactory implements Factory {
  // Always throws a NullPointerException
  @Override
  public final Object get() {
    throw null;
  }
}

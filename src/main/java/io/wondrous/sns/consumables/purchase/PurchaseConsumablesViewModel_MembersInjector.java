package io.wondrous.sns.consumables.purchase;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * MembersInjector for the view model that declares no methods here.
 * PurchaseConsumablesViewModel_Factory.get() assigns both injected fields directly.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PurchaseConsumablesViewModel_MembersInjector implements MembersInjector<PurchaseConsumablesViewModel> {
}

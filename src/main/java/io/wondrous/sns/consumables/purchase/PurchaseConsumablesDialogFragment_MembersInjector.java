package io.wondrous.sns.consumables.purchase;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * MembersInjector for the purchase dialog fragment that declares no injection method here.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PurchaseConsumablesDialogFragment_MembersInjector implements MembersInjector<PurchaseConsumablesDialogFragment> {
}

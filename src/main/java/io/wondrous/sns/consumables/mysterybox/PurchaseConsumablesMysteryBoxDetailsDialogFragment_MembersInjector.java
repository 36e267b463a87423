package io.wondrous.sns.consumables.mysterybox;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Implements MembersInjector for the details dialog fragment but declares no injection method of
 * its own.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PurchaseConsumablesMysteryBoxDetailsDialogFragment_MembersInjector implements MembersInjector<PurchaseConsumablesMysteryBoxDetailsDialogFragment> {
}

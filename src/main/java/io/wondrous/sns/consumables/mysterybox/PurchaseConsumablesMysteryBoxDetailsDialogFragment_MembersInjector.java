package io.wondrous.sns.consumables.mysterybox;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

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

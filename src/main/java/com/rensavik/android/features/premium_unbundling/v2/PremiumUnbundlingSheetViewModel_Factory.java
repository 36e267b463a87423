/*
 * Dagger factory declared for PremiumUnbundlingSheetViewModel. It keeps no providers and its get()
 * never yields an instance. Kotlin-internal warnings are suppressed along with the unchecked and
 * raw-type ones.
 */
package com.rensavik.android.features.premium_unbundling.v2;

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
public final class PremiumUnbundlingSheetViewModel_Factory implements Factory<PremiumUnbundlingSheetViewModel> {
  @Override
  public final PremiumUnbundlingSheetViewModel get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}

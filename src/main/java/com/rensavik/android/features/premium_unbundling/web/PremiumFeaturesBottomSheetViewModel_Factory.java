/*
 * Dagger factory that builds a PremiumFeaturesBottomSheetViewModel, which takes no dependencies.
 * Kotlin-internal warnings are suppressed along with the unchecked and raw-type ones.
 */
package com.rensavik.android.features.premium_unbundling.web;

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
public final class PremiumFeaturesBottomSheetViewModel_Factory implements Factory<PremiumFeaturesBottomSheetViewModel> {
  @Override
  public final PremiumFeaturesBottomSheetViewModel get() {
    // Nothing is cached, so each call returns a new view model.
    return new PremiumFeaturesBottomSheetViewModel();
  }

  // Its static block creates one factory when the JVM first initializes this class.
  public static final class InstanceHolder {
    static {
      new PremiumFeaturesBottomSheetViewModel_Factory();
    }
  }
}

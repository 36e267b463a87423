/*
 * Hilt entry point installed in the activity component. Its single method is what the base
 * activity calls, through the generated component, to inject PremiumFeaturesBottomSheetActivity.
 */
package com.rensavik.android.features.premium_unbundling.web;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PremiumFeaturesBottomSheetActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PremiumFeaturesBottomSheetActivity_GeneratedInjector {
  void injectPremiumFeaturesBottomSheetActivity(
      PremiumFeaturesBottomSheetActivity premiumFeaturesBottomSheetActivity);
}

/*
 * Members injector for PremiumFeaturesBottomSheetActivity. injectMembers sets nothing and leaves
 * the instance unchanged.
 */
package com.rensavik.android.features.premium_unbundling.web;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PremiumFeaturesBottomSheetActivity_MembersInjector implements MembersInjector<PremiumFeaturesBottomSheetActivity> {
  @Override
  public void injectMembers(PremiumFeaturesBottomSheetActivity instance) {
  }
}

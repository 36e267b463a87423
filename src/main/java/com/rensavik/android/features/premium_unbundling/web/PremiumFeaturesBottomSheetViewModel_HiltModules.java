/*
 * Hilt module holders tied to PremiumFeaturesBottomSheetViewModel. The bind module, installed in
 * the ViewModel component, and the key module, installed in the singleton component, both declare
 * no bindings of their own.
 */
package com.rensavik.android.features.premium_unbundling.web;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = PremiumFeaturesBottomSheetViewModel.class
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PremiumFeaturesBottomSheetViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}

/*
 * Groups the two Hilt modules made for PrivacyViewModel, and OriginatingElement ties them back to
 * that class.
 */
package com.rensavik.feature.settings.ui.privacy;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = PrivacyViewModel.class
)
@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PrivacyViewModel_HiltModules {
  // Abstract and empty, installed in the app-wide SingletonComponent.
  @Module
  @InstallIn(SingletonComponent.class)
  public abstract static class BindsModule {
  }

  // Empty module installed in the narrower ViewModelComponent.
  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
  }
}

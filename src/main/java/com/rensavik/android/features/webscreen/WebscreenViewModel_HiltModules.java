/*
 * Groups two Dagger modules for WebscreenViewModel: one installed in the ViewModel component and
 * one in the singleton component, both declaring no bindings.
 */
package com.rensavik.android.features.webscreen;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = WebscreenViewModel.class
)
public final class WebscreenViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}

/*
 * Holds two empty Dagger modules for ViewMediaViewModel: BindsModule is installed in
 * ViewModelComponent and KeyModule in SingletonComponent.
 */
package com.rensavik.commons.feature.media;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = ViewMediaViewModel.class
)
public final class ViewMediaViewModel_HiltModules {

  @dagger.Module
  @InstallIn({ViewModelComponent.class})
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn({SingletonComponent.class})
  public static final class KeyModule {
  }
}

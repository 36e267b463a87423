/*
 * Holds two empty Dagger modules for ContentVariableViewModel: BindsModule is installed in
 * ViewModelComponent and KeyModule in SingletonComponent.
 */
package com.rensavik.commons.feature.content_variables;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = ContentVariableViewModel.class
)
public final class ContentVariableViewModel_HiltModules {

  @dagger.Module
  @InstallIn({ViewModelComponent.class})
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn({SingletonComponent.class})
  public static final class KeyModule {
  }
}

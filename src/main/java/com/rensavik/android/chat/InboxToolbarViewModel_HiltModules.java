/*
 * Holds two empty Dagger modules for InboxToolbarViewModel. BindsModule is installed in the
 * activity-retained component and KeyModule in the singleton component. Neither declares anything
 * in its body.
 */
package com.rensavik.android.chat;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = InboxToolbarViewModel.class
)
public final class InboxToolbarViewModel_HiltModules {
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}

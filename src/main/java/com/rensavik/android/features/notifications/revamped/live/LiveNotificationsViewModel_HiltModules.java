/*
 * Hilt module holders tied to LiveNotificationsViewModel. The bind module, installed in the
 * ViewModel component, and the key module, installed in the singleton component, both declare no
 * bindings of their own.
 */
package com.rensavik.android.features.notifications.revamped.live;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = LiveNotificationsViewModel.class
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LiveNotificationsViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}

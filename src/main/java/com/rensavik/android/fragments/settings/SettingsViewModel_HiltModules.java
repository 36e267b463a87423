/*
 * Holds two nested module classes, KeyModule and BindsModule; neither declares any binding and
 * each has an empty InstallIn list.
 */
package com.rensavik.android.fragments.settings;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
  topLevelClass = SettingsViewModel.class
)
public final class SettingsViewModel_HiltModules {
  /**
   * Has no members, so installing it adds nothing to a component.
   */
  @Module
  @InstallIn({

  })
  public static final class KeyModule {
  }

  @Module
  @InstallIn({

  })
  public abstract static class BindsModule {
  }
}

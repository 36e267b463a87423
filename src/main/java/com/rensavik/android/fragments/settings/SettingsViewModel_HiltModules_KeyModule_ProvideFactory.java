/*
 * get returns Boolean.TRUE on every call, whatever state exists; no other value is reachable
 * through this factory.
 */
package com.rensavik.android.fragments.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
    static {
      new SettingsViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}

/*
 * Raw Dagger Factory for the key module, whose get() returns Boolean.TRUE. A nested holder class
 * has a static initialiser that constructs one instance of the factory when the holder is first
 * loaded.
 */
package com.rensavik.android.features.home;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
    static {
      new HomeViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}

/*
 * Factory whose get always returns Boolean.TRUE. The nested InstanceHolder builds one instance in
 * its static initializer, which runs when that class is first loaded.
 */
package com.rensavik.android.features.webscreen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WebscreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
    static {
      new WebscreenViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}

/*
 * Dagger Factory whose get() always returns Boolean.TRUE. The nested InstanceHolder builds one
 * instance in its static initializer, which runs only when that holder class is first initialized.
 */
package com.rensavik.android.chat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ChatHubViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
    static {
      // The instance is created and dropped; no field keeps it.
      new ChatHubViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}

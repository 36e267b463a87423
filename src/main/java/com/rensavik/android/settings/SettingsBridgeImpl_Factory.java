/*
 * get throws NullPointerException on every call, so no instance can be obtained from
 * SettingsBridgeImpl_Factory.
 */
package com.rensavik.android.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingsBridgeImpl_Factory implements Factory {
  @Override
  public final Object get() {
    throw new NullPointerException();
  }
}

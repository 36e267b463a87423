/*
 * Dagger Factory whose get() executes throw null, which raises a NullPointerException instead of
 * returning any object to its caller.
 */
package com.rensavik.android.ads.base;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PagerNativeFullscreenViewModelFactory_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}

/*
 * Declares a Dagger factory, marked as generated and carrying qualifier and scope metadata, that
 * implements Dagger's untyped Factory interface.
 */
package com.rensavik.commons.ads.google;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NativeFullscreenViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}

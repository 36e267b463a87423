/*
 * Implements Dagger's Factory interface and carries Dagger's generated, scope and qualifier
 * metadata annotations; get is its only provision method.
 */
package com.rensavik.android.features.profile.v8.hub;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}

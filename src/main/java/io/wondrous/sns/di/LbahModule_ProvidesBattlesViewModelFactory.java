/*
 * Implements Dagger's Factory with scope and qualifier metadata annotations; its get method throws
 * NullPointerException on every call.
 */
package io.wondrous.sns.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LbahModule_ProvidesBattlesViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}

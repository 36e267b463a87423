package io.wondrous.sns.di;

import io.wondrous.sns.SnsAppSpecifics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Building this factory succeeds. The failure only appears when get() is called.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsLiveModule_ProvidesAppDefinitionFactory implements Factory<SnsAppSpecifics> {
  @Override
  public SnsAppSpecifics get() {
    // Nothing is provided here; any call fails with a NullPointerException
    throw null;
  }
}

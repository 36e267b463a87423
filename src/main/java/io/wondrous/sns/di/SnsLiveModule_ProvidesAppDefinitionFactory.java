package io.wondrous.sns.di;

import io.wondrous.sns.SnsAppSpecifics;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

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

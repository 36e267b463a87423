package io.wondrous.sns.di;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Requesting this binding never yields an instance, so no consumer may resolve it.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VerificationModule_ProvidesRepositoryFactory implements Factory {
  @Override
  public final Object get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}

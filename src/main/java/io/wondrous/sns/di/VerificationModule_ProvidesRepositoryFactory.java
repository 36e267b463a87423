/*
 * Registers a Dagger factory for the verification repository binding, but get() never returns,
 * making any request for it fail.
 */
package io.wondrous.sns.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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

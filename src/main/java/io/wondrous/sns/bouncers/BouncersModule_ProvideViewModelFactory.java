package io.wondrous.sns.bouncers;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Has no fields or constructor arguments, so every instance behaves identically.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BouncersModule_ProvideViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}

package io.wondrous.sns.di;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Has no fields and no constructor arguments, so all instances are interchangeable.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LbahModule_ProvidesPollsEndViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}

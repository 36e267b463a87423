package io.wondrous.sns.broadcast;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Holds no fields and takes no constructor arguments, so every instance behaves identically.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BroadcastModule_ProvidesBattlesLoadingViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}

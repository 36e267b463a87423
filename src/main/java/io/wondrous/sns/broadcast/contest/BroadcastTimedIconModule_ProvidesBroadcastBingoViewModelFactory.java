package io.wondrous.sns.broadcast.contest;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Holds no dependencies, so it is built with the implicit no-argument constructor.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BroadcastTimedIconModule_ProvidesBroadcastBingoViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}

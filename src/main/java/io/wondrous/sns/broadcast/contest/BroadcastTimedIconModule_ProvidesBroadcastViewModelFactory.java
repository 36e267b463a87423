package io.wondrous.sns.broadcast.contest;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Takes no dependencies, so it is created through the implicit no-argument constructor.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BroadcastTimedIconModule_ProvidesBroadcastViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}

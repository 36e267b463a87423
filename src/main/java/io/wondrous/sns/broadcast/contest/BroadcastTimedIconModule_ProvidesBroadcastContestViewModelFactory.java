package io.wondrous.sns.broadcast.contest;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Has no fields or dependencies, so only the implicit no-argument constructor exists.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BroadcastTimedIconModule_ProvidesBroadcastContestViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}

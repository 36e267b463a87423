/*
 * Dagger Factory for the module's contest view model binding, with no provider fields or shared
 * state and only the implicit no-argument constructor.
 */
package io.wondrous.sns.broadcast.contest;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BroadcastTimedIconModule_ProvidesBroadcastContestViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}

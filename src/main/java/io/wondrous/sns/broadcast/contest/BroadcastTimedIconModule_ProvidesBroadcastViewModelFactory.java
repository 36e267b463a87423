/*
 * Dagger Factory for the module's broadcast view model binding. It keeps no dependencies, so
 * instances are created without any arguments.
 */
package io.wondrous.sns.broadcast.contest;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BroadcastTimedIconModule_ProvidesBroadcastViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}

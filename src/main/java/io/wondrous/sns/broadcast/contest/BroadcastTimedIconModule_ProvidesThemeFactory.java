/*
 * Dagger Factory for the module's theme binding. It stores no providers, so it is created without
 * arguments and shares no state.
 */
package io.wondrous.sns.broadcast.contest;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BroadcastTimedIconModule_ProvidesThemeFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}

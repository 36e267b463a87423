/*
 * Dagger Factory for the bingo view model binding of BroadcastTimedIconModule, holding no
 * providers or state, so it needs no constructor arguments.
 */
package io.wondrous.sns.broadcast.contest;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BroadcastTimedIconModule_ProvidesBroadcastBingoViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}

/*
 * Dagger factory for the broadcast view model binding whose get() never returns, since throwing
 * null raises a NullPointerException on each call.
 */
package io.wondrous.sns.broadcast.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BroadcastViewModelModule_ProvidesBroadcastViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}

package io.wondrous.sns.broadcast.di;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the broadcast module's view model binding.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BroadcastViewModelModule_ProvidesBroadcastViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}

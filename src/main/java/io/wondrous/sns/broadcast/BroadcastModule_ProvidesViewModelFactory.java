package io.wondrous.sns.broadcast;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Stateless: there are no fields and no constructor arguments to configure.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BroadcastModule_ProvidesViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}

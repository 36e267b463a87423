/*
 * A Dagger Factory with no fields or constructor arguments, so it neither takes dependencies nor
 * keeps any state.
 */
package io.wondrous.sns.blockedusers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BlockedUsersModule_ProvidesViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}

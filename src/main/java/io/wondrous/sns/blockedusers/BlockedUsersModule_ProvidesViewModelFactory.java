package io.wondrous.sns.blockedusers;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the blocked users view model binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BlockedUsersModule_ProvidesViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}

package io.wondrous.sns.block;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the block duration menu's view model binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BlockDurationMenuModule_ProvidesViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}

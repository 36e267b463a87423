/*
 * Constructs a BlockDurationMenuViewModel from the fragment args and a ConfigRepository. Both are
 * drawn from the providers given at construction, once each, every time get() is called.
 */
package io.wondrous.sns.block;

import io.wondrous.sns.data.ConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BlockDurationMenuViewModel_Factory implements Factory {
  public final BlockDurationMenuModule_ProvidesArgsFactory argsProvider;

  public final Provider<ConfigRepository> configRepoProvider;

  public BlockDurationMenuViewModel_Factory(
      BlockDurationMenuModule_ProvidesArgsFactory argsProvider,
      Provider configRepoProvider) {
    this.argsProvider = argsProvider;
    this.configRepoProvider = configRepoProvider;
  }

  @Override
  public final Object get() {
    // The cast narrows whatever the args factory returns to BlockDurationMenuFragment.Args; any
    // other type fails here with a ClassCastException.
    return new BlockDurationMenuViewModel(
        (BlockDurationMenuFragment.Args) argsProvider.get(), configRepoProvider.get());
  }
}

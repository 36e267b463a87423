/*
 * Creates a DiamondMilestonesMarqueeViewModel from the history args, a milestones repository and a
 * config repository. The args come from the same args factory type that the history view model
 * uses, so both view models receive args derived from the fragment. Each get pulls fresh values
 * and constructs a new view model.
 */
package io.wondrous.sns.broadcast.diamond.milestone.history;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.MilestonesRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DiamondMilestonesMarqueeViewModel_Factory implements Factory {
  /**
   * Typed as the concrete args factory, whose get returns Object; get must therefore cast to
   * DiamondMilestonesHistoryArgs.
   */
  public final DiamondMilestonesHistoryModule_ProvidesDiamondMilestonesHistoryArgsFactory argsProvider;

  public final Provider<MilestonesRepository> repositoryProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public DiamondMilestonesMarqueeViewModel_Factory(
      DiamondMilestonesHistoryModule_ProvidesDiamondMilestonesHistoryArgsFactory argsProvider,
      Provider repositoryProvider,
      Provider configRepositoryProvider) {
    this.argsProvider = argsProvider;
    this.repositoryProvider = repositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public Object get() {
    // Arguments follow constructor order: args, milestones repository, config repository. A value
    // of the wrong type from the args factory fails at the cast with ClassCastException.
    return new DiamondMilestonesMarqueeViewModel((DiamondMilestonesHistoryArgs) argsProvider.get(), repositoryProvider.get(), configRepositoryProvider.get());
  }
}

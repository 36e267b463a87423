/*
 * Creates a DiamondMilestonesHistoryViewModel from four dependencies: the milestones cache use
 * case, the history args, the profile repository and the config repository. The constructor takes
 * the concrete use-case and args factories plus two plain providers and stores them. Each get
 * pulls one value from every provider and passes them in constructor order, so every call
 * constructs a new view model.
 */
package io.wondrous.sns.broadcast.diamond.milestone.history;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.data.model.milestone.DiamondMilestonesCacheUseCase;
import io.wondrous.sns.data.model.milestone.DiamondMilestonesCacheUseCase_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DiamondMilestonesHistoryViewModel_Factory implements Factory {
  public final Provider<DiamondMilestonesCacheUseCase> useCaseProvider;

  /**
   * Held as the concrete args factory type, whose get returns Object; this is why get must cast
   * its value to DiamondMilestonesHistoryArgs.
   */
  public final DiamondMilestonesHistoryModule_ProvidesDiamondMilestonesHistoryArgsFactory argsProvider;

  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  public final Provider<ConfigRepository> configProvider;

  public DiamondMilestonesHistoryViewModel_Factory(
      DiamondMilestonesCacheUseCase_Factory useCaseProvider,
      DiamondMilestonesHistoryModule_ProvidesDiamondMilestonesHistoryArgsFactory argsProvider,
      Provider profileRepositoryProvider,
      Provider configProvider) {
    this.useCaseProvider = useCaseProvider;
    this.argsProvider = argsProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Object get() {
    // Arguments follow the view model constructor order: use case, args, profile repository,
    // config. The args are derived from the fragment on each call through the args factory.
    return new DiamondMilestonesHistoryViewModel(useCaseProvider.get(), (DiamondMilestonesHistoryArgs) argsProvider.get(), profileRepositoryProvider.get(), configProvider.get());
  }
}

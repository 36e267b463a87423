/*
 * Sets the rewards and profile roadblock view models on an existing ConsumablesViewModel.
 * ConsumablesViewModel_Factory assigns the same two fields right after construction, so either
 * path fills the same fields. Here, injectMembers fetches each value from its provider and
 * delegates to a static setter.
 */
package io.wondrous.sns.consumables;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.profile.roadblock.ProfileRoadblockTriggerViewModel;
import io.wondrous.sns.rewards.RewardsViewModel;
import javax.inject.Provider;

/**
 * Sets the @Inject members of ConsumablesViewModel.
 */
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConsumablesViewModel_MembersInjector implements MembersInjector<ConsumablesViewModel> {
  private final Provider<RewardsViewModel> rewardsViewModelProvider;

  private final Provider<ProfileRoadblockTriggerViewModel> roadblockViewModelProvider;

  public ConsumablesViewModel_MembersInjector(Provider<RewardsViewModel> rewardsViewModelProvider, Provider<ProfileRoadblockTriggerViewModel> roadblockViewModelProvider) {
    this.rewardsViewModelProvider = rewardsViewModelProvider;
    this.roadblockViewModelProvider = roadblockViewModelProvider;
  }

  public static MembersInjector<ConsumablesViewModel> create(Provider<RewardsViewModel> rewardsViewModelProvider, Provider<ProfileRoadblockTriggerViewModel> roadblockViewModelProvider) {
    return new ConsumablesViewModel_MembersInjector(rewardsViewModelProvider, roadblockViewModelProvider);
  }

  @Override
  public void injectMembers(ConsumablesViewModel instance) {
    // The rewards view model is fetched and set before the roadblock one. If the second provider
    // throws, the first field has already been written.
    injectRewardsViewModel(instance, rewardsViewModelProvider.get());
    injectRoadblockViewModel(instance, roadblockViewModelProvider.get());
  }

  // A plain field write. It can be used on its own to set the view model without going through a
  // provider.
  public static void injectRewardsViewModel(ConsumablesViewModel instance, RewardsViewModel rewardsViewModel) {
    instance.rewardsViewModel = rewardsViewModel;
  }

  public static void injectRoadblockViewModel(ConsumablesViewModel instance, ProfileRoadblockTriggerViewModel roadblockViewModel) {
    instance.roadblockViewModel = roadblockViewModel;
  }
}

/*
 * Sets the rewards and profile-roadblock view model fields of an already built
 * BattlesGiftMenuViewModel. It makes the same two writes, in the same order, that
 * BattlesGiftMenuViewModel_Factory makes inline in its get(). It takes the view models from
 * javax.inject providers of any source instead of the two concrete view model factories.
 */
package io.wondrous.sns.economy;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.profile.roadblock.ProfileRoadblockTriggerViewModel;
import io.wondrous.sns.rewards.RewardsViewModel;
import javax.inject.Provider;

/**
 * Sets the @Inject members of BattlesGiftMenuViewModel.
 */
@QualifierMetadata
@DaggerGenerated
public final class BattlesGiftMenuViewModel_MembersInjector implements MembersInjector<BattlesGiftMenuViewModel> {
  private final Provider<RewardsViewModel> rewardsViewModelProvider;

  private final Provider<ProfileRoadblockTriggerViewModel> roadblockViewModelProvider;

  /**
   * Stores both providers without calling them; values are fetched again on each injectMembers
   * call.
   */
  public BattlesGiftMenuViewModel_MembersInjector(Provider<RewardsViewModel> rewardsViewModelProvider, Provider<ProfileRoadblockTriggerViewModel> roadblockViewModelProvider) {
    this.rewardsViewModelProvider = rewardsViewModelProvider;
    this.roadblockViewModelProvider = roadblockViewModelProvider;
  }

  public static MembersInjector<BattlesGiftMenuViewModel> create(Provider<RewardsViewModel> rewardsViewModelProvider, Provider<ProfileRoadblockTriggerViewModel> roadblockViewModelProvider) {
    return new BattlesGiftMenuViewModel_MembersInjector(rewardsViewModelProvider, roadblockViewModelProvider);
  }

  @Override
  public void injectMembers(BattlesGiftMenuViewModel instance) {
    injectRewardsViewModel(instance, rewardsViewModelProvider.get());
    injectRoadblockViewModel(instance, roadblockViewModelProvider.get());
  }

  /**
   * A plain field write with no null check; a second call replaces the earlier view model.
   */
  public static void injectRewardsViewModel(BattlesGiftMenuViewModel instance, RewardsViewModel rewardsViewModel) {
    instance.rewardsViewModel = rewardsViewModel;
  }

  public static void injectRoadblockViewModel(BattlesGiftMenuViewModel instance, ProfileRoadblockTriggerViewModel roadblockViewModel) {
    instance.roadblockViewModel = roadblockViewModel;
  }
}

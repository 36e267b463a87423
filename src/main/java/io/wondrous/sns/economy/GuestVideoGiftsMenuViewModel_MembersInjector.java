/*
 * Sets the rewards view model and the profile roadblock view model on an already built
 * GuestVideoGiftsMenuViewModel. injectMembers asks each stored provider once and passes the result
 * to the matching static setter. The setters write the fields directly and can also be called
 * alone. These are the same two fields the view model's factory fills after construction.
 */
package io.wondrous.sns.economy;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.profile.roadblock.ProfileRoadblockTriggerViewModel;
import io.wondrous.sns.rewards.RewardsViewModel;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class GuestVideoGiftsMenuViewModel_MembersInjector implements MembersInjector<GuestVideoGiftsMenuViewModel> {
  private final Provider<RewardsViewModel> rewardsViewModelProvider;

  private final Provider<ProfileRoadblockTriggerViewModel> roadblockViewModelProvider;

  public GuestVideoGiftsMenuViewModel_MembersInjector(Provider<RewardsViewModel> rewardsViewModelProvider, Provider<ProfileRoadblockTriggerViewModel> roadblockViewModelProvider) {
    this.rewardsViewModelProvider = rewardsViewModelProvider;
    this.roadblockViewModelProvider = roadblockViewModelProvider;
  }

  /**
   * Wraps the two providers without asking them for anything.
   */
  public static MembersInjector<GuestVideoGiftsMenuViewModel> create(Provider<RewardsViewModel> rewardsViewModelProvider, Provider<ProfileRoadblockTriggerViewModel> roadblockViewModelProvider) {
    return new GuestVideoGiftsMenuViewModel_MembersInjector(rewardsViewModelProvider, roadblockViewModelProvider);
  }

  @Override
  public void injectMembers(GuestVideoGiftsMenuViewModel instance) {
    // Rewards is written first; if the roadblock provider then throws, only the rewards field has
    // changed.
    injectRewardsViewModel(instance, rewardsViewModelProvider.get());
    injectRoadblockViewModel(instance, roadblockViewModelProvider.get());
  }

  public static void injectRewardsViewModel(GuestVideoGiftsMenuViewModel instance, RewardsViewModel rewardsViewModel) {
    instance.rewardsViewModel = rewardsViewModel;
  }

  public static void injectRoadblockViewModel(GuestVideoGiftsMenuViewModel instance, ProfileRoadblockTriggerViewModel roadblockViewModel) {
    instance.roadblockViewModel = roadblockViewModel;
  }
}

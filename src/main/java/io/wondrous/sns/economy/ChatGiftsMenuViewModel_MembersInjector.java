/*
 * Sets the two injected view model fields on an existing ChatGiftsMenuViewModel. injectMembers
 * pulls one value from each stored provider, while the static inject methods take values that are
 * already at hand. These field writes match what ChatGiftsMenuViewModel_Factory does right after
 * construction.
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
public final class ChatGiftsMenuViewModel_MembersInjector implements MembersInjector<ChatGiftsMenuViewModel> {
  private final Provider<RewardsViewModel> rewardsViewModelProvider;

  private final Provider<ProfileRoadblockTriggerViewModel> roadblockViewModelProvider;

  public ChatGiftsMenuViewModel_MembersInjector(Provider<RewardsViewModel> rewardsViewModelProvider, Provider<ProfileRoadblockTriggerViewModel> roadblockViewModelProvider) {
    this.rewardsViewModelProvider = rewardsViewModelProvider;
    this.roadblockViewModelProvider = roadblockViewModelProvider;
  }

  /**
   * Static entry point that only wraps the two providers; nothing is requested from them until
   * injectMembers runs.
   */
  public static MembersInjector<ChatGiftsMenuViewModel> create(Provider<RewardsViewModel> rewardsViewModelProvider, Provider<ProfileRoadblockTriggerViewModel> roadblockViewModelProvider) {
    return new ChatGiftsMenuViewModel_MembersInjector(rewardsViewModelProvider, roadblockViewModelProvider);
  }

  @Override
  public void injectMembers(ChatGiftsMenuViewModel instance) {
    // Each call asks the providers again, so injecting twice can replace the fields with different
    // objects.
    injectRewardsViewModel(instance, rewardsViewModelProvider.get());
    injectRoadblockViewModel(instance, roadblockViewModelProvider.get());
  }

  public static void injectRewardsViewModel(ChatGiftsMenuViewModel instance, RewardsViewModel rewardsViewModel) {
    instance.rewardsViewModel = rewardsViewModel;
  }

  public static void injectRoadblockViewModel(ChatGiftsMenuViewModel instance, ProfileRoadblockTriggerViewModel roadblockViewModel) {
    instance.roadblockViewModel = roadblockViewModel;
  }
}

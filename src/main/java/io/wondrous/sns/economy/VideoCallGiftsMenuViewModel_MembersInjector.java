/*
 * Sets the rewardsViewModel and roadblockViewModel fields on an existing
 * VideoCallGiftsMenuViewModel. injectMembers reads each stored provider once and passes the values
 * to the static setters, which assign the fields directly. The setters can also be called alone
 * with values obtained elsewhere.
 */
package io.wondrous.sns.economy;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.profile.roadblock.ProfileRoadblockTriggerViewModel;
import io.wondrous.sns.rewards.RewardsViewModel;
import javax.inject.Provider;

/**
 * Sets the @Inject members of VideoCallGiftsMenuViewModel.
 */
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VideoCallGiftsMenuViewModel_MembersInjector implements MembersInjector<VideoCallGiftsMenuViewModel> {
  private final Provider<RewardsViewModel> rewardsViewModelProvider;

  private final Provider<ProfileRoadblockTriggerViewModel> roadblockViewModelProvider;

  public VideoCallGiftsMenuViewModel_MembersInjector(Provider<RewardsViewModel> rewardsViewModelProvider, Provider<ProfileRoadblockTriggerViewModel> roadblockViewModelProvider) {
    this.rewardsViewModelProvider = rewardsViewModelProvider;
    this.roadblockViewModelProvider = roadblockViewModelProvider;
  }

  public static MembersInjector<VideoCallGiftsMenuViewModel> create(Provider<RewardsViewModel> rewardsViewModelProvider, Provider<ProfileRoadblockTriggerViewModel> roadblockViewModelProvider) {
    return new VideoCallGiftsMenuViewModel_MembersInjector(rewardsViewModelProvider, roadblockViewModelProvider);
  }

  @Override
  public void injectMembers(VideoCallGiftsMenuViewModel instance) {
    // Rewards is injected before roadblock. If the rewards provider fails, both fields stay
    // unassigned; if the roadblock provider fails, only the rewards field is set.
    injectRewardsViewModel(instance, rewardsViewModelProvider.get());
    injectRoadblockViewModel(instance, roadblockViewModelProvider.get());
  }

  public static void injectRewardsViewModel(VideoCallGiftsMenuViewModel instance, RewardsViewModel rewardsViewModel) {
    // A plain field write with no check, so passing null clears the field.
    instance.rewardsViewModel = rewardsViewModel;
  }

  public static void injectRoadblockViewModel(VideoCallGiftsMenuViewModel instance, ProfileRoadblockTriggerViewModel roadblockViewModel) {
    instance.roadblockViewModel = roadblockViewModel;
  }
}

/*
 * Sets the rewardsViewModel and roadblockViewModel fields on a VideoGiftsMenuViewModel that was
 * created elsewhere. injectMembers asks each stored provider for one value and passes it to the
 * matching static setter, which writes the field directly.
 */
package io.wondrous.sns.economy;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.profile.roadblock.ProfileRoadblockTriggerViewModel;
import io.wondrous.sns.rewards.RewardsViewModel;
import javax.inject.Provider;

/**
 * Sets the @Inject members of VideoGiftsMenuViewModel.
 */
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VideoGiftsMenuViewModel_MembersInjector implements MembersInjector<VideoGiftsMenuViewModel> {
  // Typed as a plain Provider of RewardsViewModel, so values need no cast, unlike in this view
  // model's factory.
  private final Provider<RewardsViewModel> rewardsViewModelProvider;

  private final Provider<ProfileRoadblockTriggerViewModel> roadblockViewModelProvider;

  public VideoGiftsMenuViewModel_MembersInjector(Provider<RewardsViewModel> rewardsViewModelProvider, Provider<ProfileRoadblockTriggerViewModel> roadblockViewModelProvider) {
    this.rewardsViewModelProvider = rewardsViewModelProvider;
    this.roadblockViewModelProvider = roadblockViewModelProvider;
  }

  public static MembersInjector<VideoGiftsMenuViewModel> create(Provider<RewardsViewModel> rewardsViewModelProvider, Provider<ProfileRoadblockTriggerViewModel> roadblockViewModelProvider) {
    return new VideoGiftsMenuViewModel_MembersInjector(rewardsViewModelProvider, roadblockViewModelProvider);
  }

  @Override
  public void injectMembers(VideoGiftsMenuViewModel instance) {
    // Each call fetches fresh values. Injecting the same instance twice replaces both fields with
    // whatever the providers return the second time.
    injectRewardsViewModel(instance, rewardsViewModelProvider.get());
    injectRoadblockViewModel(instance, roadblockViewModelProvider.get());
  }

  public static void injectRewardsViewModel(VideoGiftsMenuViewModel instance, RewardsViewModel rewardsViewModel) {
    instance.rewardsViewModel = rewardsViewModel;
  }

  public static void injectRoadblockViewModel(VideoGiftsMenuViewModel instance, ProfileRoadblockTriggerViewModel roadblockViewModel) {
    instance.roadblockViewModel = roadblockViewModel;
  }
}

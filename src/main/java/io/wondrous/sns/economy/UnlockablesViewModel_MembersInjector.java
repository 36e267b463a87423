/*
 * Sets the rewardsViewModel and roadblockViewModel fields on an UnlockablesViewModel that was
 * built elsewhere. injectMembers fetches one value from each stored provider and delegates to the
 * two static setters. The setters write the fields directly and can be used alone when the values
 * are already at hand.
 */
package io.wondrous.sns.economy;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.profile.roadblock.ProfileRoadblockTriggerViewModel;
import io.wondrous.sns.rewards.RewardsViewModel;
import javax.inject.Provider;

/**
 * Sets the @Inject members of UnlockablesViewModel.
 */
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UnlockablesViewModel_MembersInjector implements MembersInjector<UnlockablesViewModel> {
  private final Provider<RewardsViewModel> rewardsViewModelProvider;

  private final Provider<ProfileRoadblockTriggerViewModel> roadblockViewModelProvider;

  public UnlockablesViewModel_MembersInjector(Provider<RewardsViewModel> rewardsViewModelProvider, Provider<ProfileRoadblockTriggerViewModel> roadblockViewModelProvider) {
    this.rewardsViewModelProvider = rewardsViewModelProvider;
    this.roadblockViewModelProvider = roadblockViewModelProvider;
  }

  public static MembersInjector<UnlockablesViewModel> create(Provider<RewardsViewModel> rewardsViewModelProvider, Provider<ProfileRoadblockTriggerViewModel> roadblockViewModelProvider) {
    return new UnlockablesViewModel_MembersInjector(rewardsViewModelProvider, roadblockViewModelProvider);
  }

  @Override
  public void injectMembers(UnlockablesViewModel instance) {
    // The rewards field is set before the roadblock field, and each provider is queried once per
    // call. A provider that throws therefore leaves every later field unassigned.
    injectRewardsViewModel(instance, rewardsViewModelProvider.get());
    injectRoadblockViewModel(instance, roadblockViewModelProvider.get());
  }

  // Overwrites any value already in the field, so calling it twice keeps only the last one.
  public static void injectRewardsViewModel(UnlockablesViewModel instance, RewardsViewModel rewardsViewModel) {
    instance.rewardsViewModel = rewardsViewModel;
  }

  public static void injectRoadblockViewModel(UnlockablesViewModel instance, ProfileRoadblockTriggerViewModel roadblockViewModel) {
    instance.roadblockViewModel = roadblockViewModel;
  }
}

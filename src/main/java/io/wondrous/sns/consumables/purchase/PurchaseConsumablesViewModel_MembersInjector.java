/*
 * Sets the rewards and profile roadblock view model fields of an existing
 * PurchaseConsumablesViewModel. Each injectMembers call takes one value from each stored provider
 * and passes it to a static setter that writes the field directly.
 * PurchaseConsumablesViewModel_Factory performs the same two assignments itself after
 * construction.
 */
package io.wondrous.sns.consumables.purchase;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.profile.roadblock.ProfileRoadblockTriggerViewModel;
import io.wondrous.sns.rewards.RewardsViewModel;
import javax.inject.Provider;

/**
 * Sets the @Inject members of PurchaseConsumablesViewModel.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PurchaseConsumablesViewModel_MembersInjector implements MembersInjector<PurchaseConsumablesViewModel> {
  private final Provider<RewardsViewModel> rewardsViewModelProvider;

  private final Provider<ProfileRoadblockTriggerViewModel> roadblockViewModelProvider;

  public PurchaseConsumablesViewModel_MembersInjector(Provider<RewardsViewModel> rewardsViewModelProvider, Provider<ProfileRoadblockTriggerViewModel> roadblockViewModelProvider) {
    this.rewardsViewModelProvider = rewardsViewModelProvider;
    this.roadblockViewModelProvider = roadblockViewModelProvider;
  }

  public static MembersInjector<PurchaseConsumablesViewModel> create(Provider<RewardsViewModel> rewardsViewModelProvider, Provider<ProfileRoadblockTriggerViewModel> roadblockViewModelProvider) {
    return new PurchaseConsumablesViewModel_MembersInjector(rewardsViewModelProvider, roadblockViewModelProvider);
  }

  // Rewards is set before roadblock. If the rewards provider throws, neither field changes; if the
  // roadblock provider throws, only rewards is replaced.
  @Override
  public void injectMembers(PurchaseConsumablesViewModel instance) {
    injectRewardsViewModel(instance, rewardsViewModelProvider.get());
    injectRoadblockViewModel(instance, roadblockViewModelProvider.get());
  }

  // Plain assignment: any earlier value is overwritten and null is stored without a check.
  public static void injectRewardsViewModel(PurchaseConsumablesViewModel instance, RewardsViewModel rewardsViewModel) {
    instance.rewardsViewModel = rewardsViewModel;
  }

  public static void injectRoadblockViewModel(PurchaseConsumablesViewModel instance, ProfileRoadblockTriggerViewModel roadblockViewModel) {
    instance.roadblockViewModel = roadblockViewModel;
  }
}

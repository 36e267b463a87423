/*
 * Generic injector that fills the rewards and profile-roadblock view model fields of
 * AbsPurchasableMenuViewModel for any product type T. T appears only in the instance type; the
 * providers and fields do not depend on it, so one injector shape serves every product subtype.
 * injectMembers asks the rewards provider first and then the roadblock provider, assigning each
 * result, and the static methods set one field apiece.
 */
package io.wondrous.sns.economy;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.data.model.Product;
import io.wondrous.sns.profile.roadblock.ProfileRoadblockTriggerViewModel;
import io.wondrous.sns.rewards.RewardsViewModel;
import javax.inject.Provider;

/**
 * Sets the @Inject members of AbsPurchasableMenuViewModel.
 */
@QualifierMetadata
@DaggerGenerated
public final class AbsPurchasableMenuViewModel_MembersInjector<T extends Product> implements MembersInjector<AbsPurchasableMenuViewModel<T>> {
  private final Provider<RewardsViewModel> rewardsViewModelProvider;

  private final Provider<ProfileRoadblockTriggerViewModel> roadblockViewModelProvider;

  public AbsPurchasableMenuViewModel_MembersInjector(Provider<RewardsViewModel> rewardsViewModelProvider, Provider<ProfileRoadblockTriggerViewModel> roadblockViewModelProvider) {
    this.rewardsViewModelProvider = rewardsViewModelProvider;
    this.roadblockViewModelProvider = roadblockViewModelProvider;
  }

  /**
   * The diamond operator infers T from the call site, so the returned injector is typed for
   * AbsPurchasableMenuViewModel of that same T.
   */
  public static <T extends Product> MembersInjector<AbsPurchasableMenuViewModel<T>> create(Provider<RewardsViewModel> rewardsViewModelProvider, Provider<ProfileRoadblockTriggerViewModel> roadblockViewModelProvider) {
    return new AbsPurchasableMenuViewModel_MembersInjector<>(rewardsViewModelProvider, roadblockViewModelProvider);
  }

  @Override
  public void injectMembers(AbsPurchasableMenuViewModel<T> instance) {
    injectRewardsViewModel(instance, rewardsViewModelProvider.get());
    injectRoadblockViewModel(instance, roadblockViewModelProvider.get());
  }

  /**
   * Accepts any AbsPurchasableMenuViewModel<T>, subclasses included, because it only writes the
   * field declared on that type.
   */
  public static <T extends Product> void injectRewardsViewModel(AbsPurchasableMenuViewModel<T> instance, RewardsViewModel rewardsViewModel) {
    instance.rewardsViewModel = rewardsViewModel;
  }

  public static <T extends Product> void injectRoadblockViewModel(AbsPurchasableMenuViewModel<T> instance, ProfileRoadblockTriggerViewModel roadblockViewModel) {
    instance.roadblockViewModel = roadblockViewModel;
  }
}

/*
 * Creates VideoGiftsMenuViewModel instances for Dagger. Twelve providers feed the constructor,
 * including a ViewerFirstGiftCooldownUseCase provider that the video call variant does not take.
 * Afterwards the rewardsViewModel and roadblockViewModel fields are filled from two concrete
 * factories. Unlike in the sibling factories, those two are stored under their concrete factory
 * types and their results are cast before assignment. Each get() call repeats every lookup and
 * builds a new object.
 */
package io.wondrous.sns.economy;

import com.meetme.util.time.SnsClock;
import com.selvetor.sns.features.SnsFeatures;

import io.wondrous.sns.SnsEconomyManager;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.GiftsRepository;
import io.wondrous.sns.data.InventoryRepository;
import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.data.VipRepository;
import io.wondrous.sns.data.economy.TmgGiftsSortHelper;
import io.wondrous.sns.liveonboarding.viewer.cooldown.ViewerFirstGiftCooldownUseCase;
import io.wondrous.sns.profile.roadblock.ProfileRoadblockTriggerViewModel;
import io.wondrous.sns.profile.roadblock.ProfileRoadblockTriggerViewModel_Factory;
import io.wondrous.sns.rewards.RewardsViewModel;
import io.wondrous.sns.rewards.RewardsViewModel_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.live.subs.data.SubscriptionsRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VideoGiftsMenuViewModel_Factory implements Factory {
  /**
   * ConfigRepository leads the parameter list here, ahead of the cooldown use case, whereas the
   * other gift menu factories start with the gifts repository. get() keeps this order when calling
   * the constructor.
   */
  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<ViewerFirstGiftCooldownUseCase> viewerFirstGiftCooldownUseCaseProvider;

  public final Provider<GiftsRepository> giftsRepositoryProvider;

  public final Provider<InventoryRepository> inventoryRepositoryProvider;

  public final Provider<VipRepository> vipRepositoryProvider;

  public final Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;

  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  public final Provider<TmgGiftsSortHelper> giftsSortHelperProvider;

  public final Provider<SnsEconomyManager> economyManagerProvider;

  public final Provider<SnsEconomy> economyProvider;

  public final Provider<SnsFeatures> snsFeaturesProvider;

  public final Provider<SnsClock> clockProvider;

  /**
   * Typed as the concrete RewardsViewModel_Factory rather than a typed Provider, and get() casts
   * what it returns to RewardsViewModel before storing it.
   */
  public final RewardsViewModel_Factory rewardsViewModelProvider;

  public final ProfileRoadblockTriggerViewModel_Factory roadblockViewModelProvider;

  public VideoGiftsMenuViewModel_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<ViewerFirstGiftCooldownUseCase> viewerFirstGiftCooldownUseCaseProvider,
      Provider<GiftsRepository> giftsRepositoryProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider,
      Provider<VipRepository> vipRepositoryProvider,
      Provider<SubscriptionsRepository> subscriptionsRepositoryProvider,
      Provider<SnsProfileRepository> profileRepositoryProvider,
      Provider<TmgGiftsSortHelper> giftsSortHelperProvider,
      Provider<SnsEconomyManager> economyManagerProvider, Provider<SnsEconomy> economyProvider,
      Provider<SnsFeatures> snsFeaturesProvider, Provider<SnsClock> clockProvider,
      RewardsViewModel_Factory rewardsViewModelProvider,
      ProfileRoadblockTriggerViewModel_Factory roadblockViewModelProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.viewerFirstGiftCooldownUseCaseProvider = viewerFirstGiftCooldownUseCaseProvider;
    this.giftsRepositoryProvider = giftsRepositoryProvider;
    this.inventoryRepositoryProvider = inventoryRepositoryProvider;
    this.vipRepositoryProvider = vipRepositoryProvider;
    this.subscriptionsRepositoryProvider = subscriptionsRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.giftsSortHelperProvider = giftsSortHelperProvider;
    this.economyManagerProvider = economyManagerProvider;
    this.economyProvider = economyProvider;
    this.snsFeaturesProvider = snsFeaturesProvider;
    this.clockProvider = clockProvider;
    this.rewardsViewModelProvider = rewardsViewModelProvider;
    this.roadblockViewModelProvider = roadblockViewModelProvider;
  }

  @Override
  public final Object get() {
    // All twelve constructor arguments are fetched before any field is written. A failing provider
    // therefore means no view model and no field assignment.
    VideoGiftsMenuViewModel instance = new VideoGiftsMenuViewModel(configRepositoryProvider.get(), viewerFirstGiftCooldownUseCaseProvider.get(), giftsRepositoryProvider.get(), inventoryRepositoryProvider.get(), vipRepositoryProvider.get(), subscriptionsRepositoryProvider.get(), profileRepositoryProvider.get(), giftsSortHelperProvider.get(), economyManagerProvider.get(), economyProvider.get(), snsFeaturesProvider.get(), clockProvider.get());
    // The cast throws ClassCastException if the factory returns anything other than a
    // RewardsViewModel, and the view model just built is then discarded.
    instance.rewardsViewModel = (RewardsViewModel) rewardsViewModelProvider.get();
    // Assigned after the constructor has finished, so constructor code in VideoGiftsMenuViewModel
    // sees both injected fields unset.
    instance.roadblockViewModel = (ProfileRoadblockTriggerViewModel) roadblockViewModelProvider.get();
    return instance;
  }
}

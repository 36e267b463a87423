/*
 * Creates VideoCallGiftsMenuViewModel instances for Dagger. get() reads eleven providers and
 * passes their values to the constructor, which forwards them to AbsGiftsMenuViewModel. It then
 * writes the rewardsViewModel and roadblockViewModel fields from two more providers. Every call
 * repeats all lookups, so each view model gets its own round of provider results.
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
public final class VideoCallGiftsMenuViewModel_Factory implements Factory {
  /**
   * Named repositoryProvider, but it supplies the GiftsRepository, which becomes the constructor's
   * first argument.
   */
  public final Provider<GiftsRepository> repositoryProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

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
   * Holds the RewardsViewModel_Factory passed in, but typed as a Provider of RewardsViewModel, so
   * get() yields that type without a cast.
   */
  public final Provider<RewardsViewModel> rewardsViewModelProvider;

  public final Provider<ProfileRoadblockTriggerViewModel> roadblockViewModelProvider;

  /**
   * The first eleven parameters follow the view model constructor's argument order, and get()
   * passes them in that same order.
   */
  public VideoCallGiftsMenuViewModel_Factory(Provider<GiftsRepository> repositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider,
      Provider<VipRepository> vipRepositoryProvider,
      Provider<SubscriptionsRepository> subscriptionsRepositoryProvider,
      Provider<SnsProfileRepository> profileRepositoryProvider,
      Provider<TmgGiftsSortHelper> giftsSortHelperProvider,
      Provider<SnsEconomyManager> economyManagerProvider, Provider<SnsEconomy> economyProvider,
      Provider<SnsFeatures> snsFeaturesProvider, Provider<SnsClock> clockProvider,
      RewardsViewModel_Factory rewardsViewModelProvider,
      ProfileRoadblockTriggerViewModel_Factory roadblockViewModelProvider) {
    this.repositoryProvider = repositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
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
    // All eleven lookups happen before the object exists. If any provider throws, no view model is
    // created and neither field assignment runs.
    VideoCallGiftsMenuViewModel instance = new VideoCallGiftsMenuViewModel(repositoryProvider.get(), configRepositoryProvider.get(), inventoryRepositoryProvider.get(), vipRepositoryProvider.get(), subscriptionsRepositoryProvider.get(), profileRepositoryProvider.get(), giftsSortHelperProvider.get(), economyManagerProvider.get(), economyProvider.get(), snsFeaturesProvider.get(), clockProvider.get());
    // These assignments come after construction, so the VideoCallGiftsMenuViewModel constructor
    // sees both fields unset. mRechargeEnabled is not touched here and keeps its false default.
    instance.rewardsViewModel = rewardsViewModelProvider.get();
    instance.roadblockViewModel = roadblockViewModelProvider.get();
    return instance;
  }
}

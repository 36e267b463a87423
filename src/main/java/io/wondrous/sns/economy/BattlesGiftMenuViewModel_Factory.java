/*
 * Builds a BattlesGiftMenuViewModel, using the constructor for eleven services and field writes
 * for two view models. Each get() calls every provider once and passes the first eleven values
 * positionally to the constructor. It then writes the rewards and roadblock view models onto the
 * new instance before returning it. These are the same two fields that
 * BattlesGiftMenuViewModel_MembersInjector sets. Constructing the factory only stores the
 * providers in public fields and calls none of them.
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

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BattlesGiftMenuViewModel_Factory implements Factory<BattlesGiftMenuViewModel> {
  public final Provider<GiftsRepository> giftRepoProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<InventoryRepository> inventoryRepositoryProvider;

  public final Provider<VipRepository> vipRepositoryProvider;

  public final Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;

  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  public final Provider<TmgGiftsSortHelper> giftsSortHelperProvider;

  public final Provider<SnsFeatures> snsFeaturesProvider;

  public final Provider<SnsEconomyManager> economyManagerProvider;

  public final Provider<SnsEconomy> economyProvider;

  public final Provider<SnsClock> clockProvider;

  /**
   * Declared as a plain provider, but the constructor accepts only a RewardsViewModel_Factory, so
   * the rewards view model always comes from that factory.
   */
  public final Provider<RewardsViewModel> rewardsViewModelProvider;

  /**
   * Likewise, this field always holds a ProfileRoadblockTriggerViewModel_Factory.
   */
  public final Provider<ProfileRoadblockTriggerViewModel> roadblockViewModelProvider;

  /**
   * Argument positions in get() must match BattlesGiftMenuViewModel's constructor, which gets
   * snsFeatures eighth, ahead of economyManager and economy. ChatGiftsMenuViewModel takes
   * snsFeatures tenth, after those two, so the argument order of one cannot be copied to the
   * other.
   */
  public BattlesGiftMenuViewModel_Factory(Provider<GiftsRepository> giftRepoProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider,
      Provider<VipRepository> vipRepositoryProvider,
      Provider<SubscriptionsRepository> subscriptionsRepositoryProvider,
      Provider<SnsProfileRepository> profileRepositoryProvider,
      Provider<TmgGiftsSortHelper> giftsSortHelperProvider,
      Provider<SnsFeatures> snsFeaturesProvider,
      Provider<SnsEconomyManager> economyManagerProvider, Provider<SnsEconomy> economyProvider,
      Provider<SnsClock> clockProvider, RewardsViewModel_Factory rewardsViewModelProvider,
      ProfileRoadblockTriggerViewModel_Factory roadblockViewModelProvider) {
    this.giftRepoProvider = giftRepoProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.inventoryRepositoryProvider = inventoryRepositoryProvider;
    this.vipRepositoryProvider = vipRepositoryProvider;
    this.subscriptionsRepositoryProvider = subscriptionsRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.giftsSortHelperProvider = giftsSortHelperProvider;
    this.snsFeaturesProvider = snsFeaturesProvider;
    this.economyManagerProvider = economyManagerProvider;
    this.economyProvider = economyProvider;
    this.clockProvider = clockProvider;
    this.rewardsViewModelProvider = rewardsViewModelProvider;
    this.roadblockViewModelProvider = roadblockViewModelProvider;
  }

  @Override
  public final BattlesGiftMenuViewModel get() {
    // Java evaluates the constructor arguments left to right. If one provider throws, no instance
    // is made and the providers after it are not called.
    BattlesGiftMenuViewModel instance = new BattlesGiftMenuViewModel(giftRepoProvider.get(), configRepositoryProvider.get(), inventoryRepositoryProvider.get(), vipRepositoryProvider.get(), subscriptionsRepositoryProvider.get(), profileRepositoryProvider.get(), giftsSortHelperProvider.get(), snsFeaturesProvider.get(), economyManagerProvider.get(), economyProvider.get(), clockProvider.get());
    // Field injection happens only after the constructor returns, so this factory has not yet set
    // these two view models while the constructor runs.
    instance.rewardsViewModel = rewardsViewModelProvider.get();
    instance.roadblockViewModel = roadblockViewModelProvider.get();
    return instance;
  }
}

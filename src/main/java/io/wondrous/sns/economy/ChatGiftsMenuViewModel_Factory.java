/*
 * Builds a ChatGiftsMenuViewModel on each get() in two steps. First it pulls one value from each
 * of eleven providers and passes them to the constructor. Then it sets the rewards and profile
 * roadblock view model fields from two more factories. Every source is stored unchanged when the
 * factory is made and is first asked for a value inside get(), so each call yields a new view
 * model with whatever the providers hand out at that moment.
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
public final class ChatGiftsMenuViewModel_Factory implements Factory {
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
   * Kept as the concrete factory type, not a typed provider; get() casts its result to
   * RewardsViewModel before assigning the field.
   */
  public final RewardsViewModel_Factory rewardsViewModelProvider;

  /**
   * Likewise kept as a concrete factory; get() casts its result to
   * ProfileRoadblockTriggerViewModel.
   */
  public final ProfileRoadblockTriggerViewModel_Factory roadblockViewModelProvider;

  /**
   * No provider is called here, so a null argument only fails once get() dereferences it.
   */
  public ChatGiftsMenuViewModel_Factory(Provider<GiftsRepository> repositoryProvider,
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
    // The arguments follow the constructor's parameter order and are evaluated left to right; if
    // any provider throws, no view model is returned and the later providers are not asked.
    ChatGiftsMenuViewModel instance = new ChatGiftsMenuViewModel(repositoryProvider.get(), configRepositoryProvider.get(), inventoryRepositoryProvider.get(), vipRepositoryProvider.get(), subscriptionsRepositoryProvider.get(), profileRepositoryProvider.get(), giftsSortHelperProvider.get(), economyManagerProvider.get(), economyProvider.get(), snsFeaturesProvider.get(), clockProvider.get());
    // These assignments run after the constructor has returned, so code inside the constructor
    // cannot see the injected values yet.
    instance.rewardsViewModel = (RewardsViewModel) rewardsViewModelProvider.get();
    instance.roadblockViewModel = (ProfileRoadblockTriggerViewModel) roadblockViewModelProvider.get();
    // The instance is returned already field-injected, so running a members injector on it again
    // would request new values and replace both fields.
    return instance;
  }
}

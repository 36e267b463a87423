/*
 * Creates a new ConsumablesViewModel on each get() by pulling seventeen constructor values from
 * their providers. It then sets two more view model fields on the result. Repository, feature and
 * economy values come from generic Dagger providers. The boost preference, sort priority, level
 * bar type, broadcast and broadcaster ids, screen source and theme style id come from seven
 * ConsumablesModule factories that return Object, so get() casts them.
 */
package io.wondrous.sns.consumables;

import com.selvetor.sns.features.SnsFeatures;

import io.wondrous.sns.SnsEconomyManager;
import io.wondrous.sns.consumables.useboost.data.UseBoostPreference;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.GiftsRepository;
import io.wondrous.sns.data.InventoryRepository;
import io.wondrous.sns.data.LevelRepository;
import io.wondrous.sns.data.PaymentsRepository;
import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.data.VipRepository;
import io.wondrous.sns.data.consumables.ConsumablesProductCategoryType;
import io.wondrous.sns.economy.AbsPurchasableMenuViewModel;
import io.wondrous.sns.economy.SnsEconomy;
import io.wondrous.sns.profile.roadblock.ProfileRoadblockTriggerViewModel;
import io.wondrous.sns.profile.roadblock.ProfileRoadblockTriggerViewModel_Factory;
import io.wondrous.sns.rewards.RewardsViewModel;
import io.wondrous.sns.rewards.RewardsViewModel_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConsumablesViewModel_Factory implements Factory {
  public final Provider<SnsEconomyManager> economyManagerProvider;

  public final Provider<SnsEconomy> economyProvider;

  public final Provider<SnsFeatures> snsFeaturesProvider;

  public final Provider<GiftsRepository> giftsRepositoryProvider;

  public final Provider<InventoryRepository> inventoryRepositoryProvider;

  public final Provider<VipRepository> vipRepositoryProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<PaymentsRepository> paymentsRepositoryProvider;

  // The seven ConsumablesModule factories are typed as their concrete classes, not as Provider, so
  // only those module factories can be passed in. Their Object results are cast in get().
  public final ConsumablesModule_ProvidesUseBoostPreferencePreferenceFactory useBoostPreferenceProvider;

  public final ConsumablesModule_ProvidesSortOrderPriorityFactory productsWithCategoryTypeFirstProvider;

  public final ConsumablesModule_ProvidesLevelProgressBarFactory levelProgressBarTypeProvider;

  public final ConsumablesModule_ProvidesBroadcastIdFactory broadcastIdProvider;

  public final ConsumablesModule_ProvidesScreenSourceFactory screenSourceProvider;

  public final ConsumablesModule_ProvidesBroadcasterIdFactory broadcasterIdProvider;

  public final ConsumablesModule_ProvidesThemeStyleIdFactory themeStyleIdProvider;

  public final Provider<LevelRepository> levelRepositoryProvider;

  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  // These are filled from concrete RewardsViewModel_Factory and
  // ProfileRoadblockTriggerViewModel_Factory arguments, which must therefore be assignable to
  // Providers of these view models.
  public final Provider<RewardsViewModel> rewardsViewModelProvider;

  public final Provider<ProfileRoadblockTriggerViewModel> roadblockViewModelProvider;

  // Raw Provider parameters are stored in typed fields without a check. A provider of the wrong
  // type is only caught, as a ClassCastException, when get() assigns its value to a typed local.
  public ConsumablesViewModel_Factory(Provider economyManagerProvider,
      Provider economyProvider, Provider snsFeaturesProvider,
      Provider giftsRepositoryProvider,
      Provider inventoryRepositoryProvider,
      Provider vipRepositoryProvider,
      Provider configRepositoryProvider,
      Provider paymentsRepositoryProvider,
      ConsumablesModule_ProvidesUseBoostPreferencePreferenceFactory useBoostPreferenceProvider,
      ConsumablesModule_ProvidesSortOrderPriorityFactory productsWithCategoryTypeFirstProvider,
      ConsumablesModule_ProvidesLevelProgressBarFactory levelProgressBarTypeProvider,
      ConsumablesModule_ProvidesBroadcastIdFactory broadcastIdProvider,
      ConsumablesModule_ProvidesScreenSourceFactory screenSourceProvider,
      ConsumablesModule_ProvidesBroadcasterIdFactory broadcasterIdProvider,
      ConsumablesModule_ProvidesThemeStyleIdFactory themeStyleIdProvider,
      Provider levelRepositoryProvider,
      Provider profileRepositoryProvider,
      RewardsViewModel_Factory rewardsViewModelProvider,
      ProfileRoadblockTriggerViewModel_Factory roadblockViewModelProvider) {
    this.economyManagerProvider = economyManagerProvider;
    this.economyProvider = economyProvider;
    this.snsFeaturesProvider = snsFeaturesProvider;
    this.giftsRepositoryProvider = giftsRepositoryProvider;
    this.inventoryRepositoryProvider = inventoryRepositoryProvider;
    this.vipRepositoryProvider = vipRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.paymentsRepositoryProvider = paymentsRepositoryProvider;
    this.useBoostPreferenceProvider = useBoostPreferenceProvider;
    this.productsWithCategoryTypeFirstProvider = productsWithCategoryTypeFirstProvider;
    this.levelProgressBarTypeProvider = levelProgressBarTypeProvider;
    this.broadcastIdProvider = broadcastIdProvider;
    this.screenSourceProvider = screenSourceProvider;
    this.broadcasterIdProvider = broadcasterIdProvider;
    this.themeStyleIdProvider = themeStyleIdProvider;
    this.levelRepositoryProvider = levelRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.rewardsViewModelProvider = rewardsViewModelProvider;
    this.roadblockViewModelProvider = roadblockViewModelProvider;
  }

  @Override
  public final Object get() {
    // Every dependency is fetched again per call. Which objects different view models share is
    // decided by the providers' scopes.
    SnsEconomyManager economyManager = economyManagerProvider.get();
    SnsEconomy economy = economyProvider.get();
    SnsFeatures features = snsFeaturesProvider.get();
    GiftsRepository giftsRepository = giftsRepositoryProvider.get();
    InventoryRepository inventoryRepository = inventoryRepositoryProvider.get();
    VipRepository vipRepository = vipRepositoryProvider.get();
    ConfigRepository configRepository = configRepositoryProvider.get();
    PaymentsRepository paymentsRepository = paymentsRepositoryProvider.get();
    UseBoostPreference useBoostPreference = (UseBoostPreference) useBoostPreferenceProvider.get();
    ConsumablesProductCategoryType productCategoryType = (ConsumablesProductCategoryType) productsWithCategoryTypeFirstProvider.get();
    ConsumablesLevelProgressBarType levelProgressBarType = (ConsumablesLevelProgressBarType) levelProgressBarTypeProvider.get();
    // The three String values sit next to each other and have the same type. If their order here
    // or in the constructor call changes, the ids and screen source get swapped with no compile
    // error.
    String broadcastId = (String) broadcastIdProvider.get();
    String screenSource = (String) screenSourceProvider.get();
    String broadcasterId = (String) broadcasterIdProvider.get();
    // The cast gives an Integer that is unboxed into an int, so a null theme style id throws
    // NullPointerException here.
    int themeStyleId = (Integer) themeStyleIdProvider.get();
    LevelRepository levelRepository = levelRepositoryProvider.get();
    SnsProfileRepository profileRepository = profileRepositoryProvider.get();
    // The instance is declared as AbsPurchasableMenuViewModel but is still a ConsumablesViewModel.
    // The two field writes below go through this supertype reference.
    AbsPurchasableMenuViewModel instance = new ConsumablesViewModel(economyManager, economy, features, giftsRepository,
        inventoryRepository, vipRepository, configRepository, paymentsRepository, useBoostPreference,
        productCategoryType, levelProgressBarType, broadcastId, screenSource, broadcasterId, themeStyleId,
        levelRepository, profileRepository);
    // These are the same two fields that ConsumablesViewModel_MembersInjector sets, and they are
    // assigned only after the constructor returns. Code run during construction cannot rely on
    // these injected values.
    instance.rewardsViewModel = rewardsViewModelProvider.get();
    instance.roadblockViewModel = roadblockViewModelProvider.get();
    // Returned as Object through the raw Factory, so callers cast it back to the view model type.
    return instance;
  }
}

/*
 * Builds a PurchaseConsumablesViewModel from twelve dependency sources. Ten go to its constructor,
 * and two, the rewards and profile roadblock view models, are written into its fields afterwards.
 * The constructor only stores the sources. Each get() asks the ten constructor sources once, in
 * declaration order, creates the view model, then asks the other two and fills the fields before
 * returning it. Several sources are module factories held by their concrete types, whose get()
 * returns Object, so their results are cast at the point of use.
 */
package io.wondrous.sns.consumables.purchase;

import com.selvetor.sns.features.SnsFeatures;

import io.wondrous.sns.SnsEconomyManager;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.di.SnsLiveModule_ProvidesSnsTrackerFactory;
import io.wondrous.sns.economy.AbsPurchasableMenuViewModel;
import io.wondrous.sns.economy.ConsumablesInAppEntryPoint;
import io.wondrous.sns.economy.RechargeMenuSource;
import io.wondrous.sns.economy.SnsEconomy;
import io.wondrous.sns.economy.TrackingMenuSource;
import io.wondrous.sns.logger.SnsLogger;
import io.wondrous.sns.profile.roadblock.ProfileRoadblockTriggerViewModel;
import io.wondrous.sns.profile.roadblock.ProfileRoadblockTriggerViewModel_Factory;
import io.wondrous.sns.rewards.RewardsViewModel;
import io.wondrous.sns.rewards.RewardsViewModel_Factory;

import java.util.UUID;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.payments.data.PaymentProductUpdatesUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PurchaseConsumablesViewModel_Factory implements Factory {
  public final Provider<SnsEconomyManager> economyManagerProvider;

  public final Provider<SnsEconomy> economyProvider;

  public final Provider<SnsFeatures> snsFeaturesProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  // Held as the concrete module factory rather than a Provider, so its get() returns Object and
  // needs the cast in get().
  public final PurchaseConsumablesModule_ProvidesPaymentProductUpdatesUseCaseFactoryFactory productUpdatesFactoryProvider;

  public final Provider<RechargeMenuSource> rechargeMenuSourceProvider;

  public final PurchaseConsumablesModule_ProvidesTrackingMenuSourceFactory trackingMenuSourceProvider;

  public final PurchaseConsumablesModule_ProvidesTrackingEntryPointFactory trackingEntryPointProvider;

  // Filled from the tracker factory passed to the constructor.
  public final Provider<SnsLogger> loggerProvider;

  public final PurchaseConsumablesModule_ProvidesSessionIdFactory sessionIdProvider;

  public final Provider<RewardsViewModel> rewardsViewModelProvider;

  public final Provider<ProfileRoadblockTriggerViewModel> roadblockViewModelProvider;

  public PurchaseConsumablesViewModel_Factory(
      Provider economyManagerProvider, Provider economyProvider,
      Provider snsFeaturesProvider, Provider configRepositoryProvider,
      PurchaseConsumablesModule_ProvidesPaymentProductUpdatesUseCaseFactoryFactory productUpdatesFactoryProvider,
      PurchaseConsumablesModule_ProvidesRechargeMenuSourceFactory rechargeMenuSourceProvider,
      PurchaseConsumablesModule_ProvidesTrackingMenuSourceFactory trackingMenuSourceProvider,
      PurchaseConsumablesModule_ProvidesTrackingEntryPointFactory trackingEntryPointProvider,
      SnsLiveModule_ProvidesSnsTrackerFactory loggerProvider, PurchaseConsumablesModule_ProvidesSessionIdFactory sessionIdProvider,
      RewardsViewModel_Factory rewardsViewModelProvider,
      ProfileRoadblockTriggerViewModel_Factory roadblockViewModelProvider) {
    this.economyManagerProvider = economyManagerProvider;
    this.economyProvider = economyProvider;
    this.snsFeaturesProvider = snsFeaturesProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.productUpdatesFactoryProvider = productUpdatesFactoryProvider;
    this.rechargeMenuSourceProvider = rechargeMenuSourceProvider;
    this.trackingMenuSourceProvider = trackingMenuSourceProvider;
    this.trackingEntryPointProvider = trackingEntryPointProvider;
    // The tracker factory is viewed as Provider<SnsLogger> through a raw cast, with no check at
    // this point. A value that is not an SnsLogger would fail with ClassCastException when the
    // logger is read in get().
    this.loggerProvider = (Provider<SnsLogger>) (Provider) loggerProvider;
    this.sessionIdProvider = sessionIdProvider;
    this.rewardsViewModelProvider = rewardsViewModelProvider;
    this.roadblockViewModelProvider = roadblockViewModelProvider;
  }

  @Override
  public final Object get() {
    SnsEconomyManager economyManager = economyManagerProvider.get();
    SnsEconomy economy = economyProvider.get();
    SnsFeatures snsFeatures = snsFeaturesProvider.get();
    ConfigRepository configRepository = configRepositoryProvider.get();
    // Casts are needed because these module factories return Object. Any type mismatch fails here,
    // before the view model is built.
    PaymentProductUpdatesUseCase.Factory productUpdatesFactory = (PaymentProductUpdatesUseCase.Factory) productUpdatesFactoryProvider.get();
    RechargeMenuSource rechargeMenuSource = rechargeMenuSourceProvider.get();
    TrackingMenuSource trackingMenuSource = (TrackingMenuSource) trackingMenuSourceProvider.get();
    ConsumablesInAppEntryPoint trackingEntryPoint = (ConsumablesInAppEntryPoint) trackingEntryPointProvider.get();
    SnsLogger logger = loggerProvider.get();
    // The session id comes from the module as a UUID and is passed on unchanged.
    UUID sessionId = (UUID) sessionIdProvider.get();
    // The instance is typed as AbsPurchasableMenuViewModel, so the two fields set next must be
    // reachable through that type.
    AbsPurchasableMenuViewModel instance = new PurchaseConsumablesViewModel(economyManager, economy, snsFeatures, configRepository,
        productUpdatesFactory, rechargeMenuSource, trackingMenuSource, trackingEntryPoint, logger, sessionId);
    // These fields are assigned after construction, as
    // PurchaseConsumablesViewModel_MembersInjector does, so constructor code reading them would
    // see null.
    instance.rewardsViewModel = rewardsViewModelProvider.get();
    instance.roadblockViewModel = roadblockViewModelProvider.get();
    return instance;
  }
}

/*
 * Builds a ChatInputViewModel on each get call. It pulls one value from each of fourteen stored
 * sources and passes them to the ChatInputViewModel constructor in a fixed order. Most sources are
 * plain Providers. Four fields hold concrete factory classes: the gift icon animation preference,
 * the shoutouts tooltip preference, the shoutout balance use case and the new-gifter preference.
 * The SnsTracker and BroadcastTracker fields are filled only from concrete SnsLiveModule factories
 * passed to the constructor. The four concrete factories' results are cast to the constructor's
 * parameter types, so a factory returning another type fails with a ClassCastException when get
 * runs.
 */
package io.wondrous.sns.chat.input;

import com.selvetor.sns.features.SnsFeatures;

import io.wondrous.sns.SnsEconomyManager;
import io.wondrous.sns.chat.ShoutoutBalanceUseCase;
import io.wondrous.sns.chat.ShoutoutBalanceUseCase_Factory;
import io.wondrous.sns.chat.SnsChatModule_ProvidesGiftIconAnimatePreferenceFactory;
import io.wondrous.sns.chat.SnsChatModule_ProvidesShoutoutsTooltipShownPreferenceFactory;
import io.wondrous.sns.chat.prefs.SnsGiftsIconAnimatePreference;
import io.wondrous.sns.chat.shoutouts.ShoutoutsTooltipShownPreference;
import io.wondrous.sns.data.ChatRepository;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.GiftsRepository;
import io.wondrous.sns.data.InventoryRepository;
import io.wondrous.sns.data.ProfileRepository;
import io.wondrous.sns.di.SnsLiveModule_ProvidesBroadcastTrackerFactory;
import io.wondrous.sns.di.SnsLiveModule_ProvidesSnsTrackerFactory;
import io.wondrous.sns.gifts.NewGifterPreference;
import io.wondrous.sns.gifts.NewGifterPreference_Factory;
import io.wondrous.sns.tracker.SnsTracker;
import io.wondrous.sns.tracking.BroadcastTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.live.subs.data.SubscriptionsRepository;

/**
 * Implements the raw Factory type, so get returns Object and a caller needs a cast to use the
 * result as a ChatInputViewModel.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChatInputViewModel_Factory implements Factory {
  public final Provider<GiftsRepository> giftsRepositoryProvider;

  public final Provider<ChatRepository> chatRepositoryProvider;

  public final Provider<SnsEconomyManager> economyManagerProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<ProfileRepository> profileRepositoryProvider;

  /**
   * Kept as its concrete factory type; its get result is cast to SnsGiftsIconAnimatePreference
   * inside get.
   */
  public final SnsChatModule_ProvidesGiftIconAnimatePreferenceFactory giftsIconAnimatePreferenceProvider;

  public final SnsChatModule_ProvidesShoutoutsTooltipShownPreferenceFactory shoutoutsTooltipShownPreferenceProvider;

  /**
   * Typed as a general Provider of SnsTracker, yet the constructor accepts only the SnsLiveModule
   * tracker factory. That factory must therefore be a Provider of SnsTracker for this assignment
   * to compile.
   */
  public final Provider<SnsTracker> trackerProvider;

  /**
   * Like the tracker field above, this is filled only from the SnsLiveModule broadcast tracker
   * factory passed in.
   */
  public final Provider<BroadcastTracker> broadcastTrackerProvider;

  public final Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;

  public final ShoutoutBalanceUseCase_Factory shoutoutBalanceUseCaseProvider;

  public final Provider<InventoryRepository> inventoryRepositoryProvider;

  public final NewGifterPreference_Factory newGifterPreferenceProvider;

  public final Provider<SnsFeatures> snsFeaturesProvider;

  /**
   * Only stores its arguments. Because the fields are public and final, they are fixed after
   * construction but readable from any code.
   */
  public ChatInputViewModel_Factory(Provider<GiftsRepository> giftsRepositoryProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<SnsEconomyManager> economyManagerProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      SnsChatModule_ProvidesGiftIconAnimatePreferenceFactory giftsIconAnimatePreferenceProvider,
      SnsChatModule_ProvidesShoutoutsTooltipShownPreferenceFactory shoutoutsTooltipShownPreferenceProvider,
      SnsLiveModule_ProvidesSnsTrackerFactory trackerProvider,
      SnsLiveModule_ProvidesBroadcastTrackerFactory broadcastTrackerProvider,
      Provider<SubscriptionsRepository> subscriptionsRepositoryProvider,
      ShoutoutBalanceUseCase_Factory shoutoutBalanceUseCaseProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider,
      NewGifterPreference_Factory newGifterPreferenceProvider,
      Provider<SnsFeatures> snsFeaturesProvider) {
    this.giftsRepositoryProvider = giftsRepositoryProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.economyManagerProvider = economyManagerProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.giftsIconAnimatePreferenceProvider = giftsIconAnimatePreferenceProvider;
    this.shoutoutsTooltipShownPreferenceProvider = shoutoutsTooltipShownPreferenceProvider;
    this.trackerProvider = trackerProvider;
    this.broadcastTrackerProvider = broadcastTrackerProvider;
    this.subscriptionsRepositoryProvider = subscriptionsRepositoryProvider;
    this.shoutoutBalanceUseCaseProvider = shoutoutBalanceUseCaseProvider;
    this.inventoryRepositoryProvider = inventoryRepositoryProvider;
    this.newGifterPreferenceProvider = newGifterPreferenceProvider;
    this.snsFeaturesProvider = snsFeaturesProvider;
  }

  /**
   * Creates a new view model on every call and calls every source's get each time, so nothing here
   * is cached. The argument order must follow the ChatInputViewModel constructor. Adding or moving
   * a dependency means changing the field, this constructor and this call together.
   */
  @Override
  public final Object get() {
    return new ChatInputViewModel(giftsRepositoryProvider.get(), chatRepositoryProvider.get(), economyManagerProvider.get(), configRepositoryProvider.get(), profileRepositoryProvider.get(), (SnsGiftsIconAnimatePreference) giftsIconAnimatePreferenceProvider.get(), (ShoutoutsTooltipShownPreference) shoutoutsTooltipShownPreferenceProvider.get(), trackerProvider.get(), broadcastTrackerProvider.get(), subscriptionsRepositoryProvider.get(), (ShoutoutBalanceUseCase) shoutoutBalanceUseCaseProvider.get(), inventoryRepositoryProvider.get(), (NewGifterPreference) newGifterPreferenceProvider.get(), snsFeaturesProvider.get());
  }
}

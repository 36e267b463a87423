/*
 * Builds a ChatViewModel from fourteen dependencies. Thirteen of them come from typed Providers:
 * the app specifics, the chat, profile, gifts, config, leaderboard, level and metadata
 * repositories, features, a clock, a customizable-gift data source and a subscriptions repository.
 * The fourteenth, the gift-message use case, comes from its concrete factory. The constructor only
 * stores the sources. get() reads every one of them, in a fixed order, each time it builds a view
 * model.
 */
package io.wondrous.sns.chat;

import com.meetme.util.time.SnsClock;
import com.selvetor.sns.features.SnsFeatures;

import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.data.ChatRepository;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.GiftsRepository;
import io.wondrous.sns.data.LevelRepository;
import io.wondrous.sns.data.MetadataRepository;
import io.wondrous.sns.data.ProfileRepository;
import io.wondrous.sns.data.SnsLeaderboardsRepository;
import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.data.customizable.CustomizableGiftDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.live.subs.data.SubscriptionsRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings("unchecked")
public final class ChatViewModel_Factory implements Factory {
  /**
   * These fields follow the order of the ChatViewModel constructor arguments. Keeping them aligned
   * makes it easy to see the argument order that get() must reproduce.
   */
  public final Provider<SnsAppSpecifics> appSpecificsProvider;
  public final Provider<ChatRepository> chatRepoProvider;
  public final Provider<ProfileRepository> profileRepoProvider;
  public final Provider<SnsProfileRepository> snsProfileRepoProvider;
  public final Provider<GiftsRepository> giftsRepositoryProvider;
  public final Provider<ConfigRepository> configRepositoryProvider;
  public final Provider<SnsLeaderboardsRepository> leaderboardRepositoryProvider;
  public final Provider<LevelRepository> levelRepositoryProvider;
  /**
   * This field holds the concrete GiftMessageUseCase_Factory rather than a Provider. Each
   * ChatViewModel therefore gets a use case built by that factory on demand.
   */
  public final GiftMessageUseCase_Factory giftMessageUseCaseProvider;
  public final Provider<SnsFeatures> featuresProvider;
  public final Provider<SnsClock> clockProvider;
  public final Provider<CustomizableGiftDataSource> customizableGiftDataSourceProvider;
  public final Provider<MetadataRepository> metadataRepositoryProvider;
  public final Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;

  /**
   * All sources except the gift-message factory arrive as raw Provider values and are stored in
   * typed fields, which is why unchecked warnings are suppressed. Adding a dependency means adding
   * a parameter, a field and a get() argument in matching positions.
   */
  public ChatViewModel_Factory(Provider appSpecificsProvider, Provider chatRepoProvider, Provider profileRepoProvider,
      Provider snsProfileRepoProvider, Provider giftsRepositoryProvider, Provider configRepositoryProvider,
      Provider leaderboardRepositoryProvider, Provider levelRepositoryProvider,
      GiftMessageUseCase_Factory giftMessageUseCaseProvider, Provider featuresProvider, Provider clockProvider,
      Provider customizableGiftDataSourceProvider, Provider metadataRepositoryProvider,
      Provider subscriptionsRepositoryProvider) {
    this.appSpecificsProvider = appSpecificsProvider;
    this.chatRepoProvider = chatRepoProvider;
    this.profileRepoProvider = profileRepoProvider;
    this.snsProfileRepoProvider = snsProfileRepoProvider;
    this.giftsRepositoryProvider = giftsRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.leaderboardRepositoryProvider = leaderboardRepositoryProvider;
    this.levelRepositoryProvider = levelRepositoryProvider;
    this.giftMessageUseCaseProvider = giftMessageUseCaseProvider;
    this.featuresProvider = featuresProvider;
    this.clockProvider = clockProvider;
    this.customizableGiftDataSourceProvider = customizableGiftDataSourceProvider;
    this.metadataRepositoryProvider = metadataRepositoryProvider;
    this.subscriptionsRepositoryProvider = subscriptionsRepositoryProvider;
  }

  @Override
  public final Object get() {
    // Arguments are passed by position. Swapping two that share a type, such as
    // profileRepoProvider and snsProfileRepoProvider, would compile only if their types matched.
    // The gift-message factory returns Object, so its result is cast to GiftMessageUseCase. Each
    // call yields a new ChatViewModel.
    return new ChatViewModel(appSpecificsProvider.get(), chatRepoProvider.get(), profileRepoProvider.get(), snsProfileRepoProvider.get(), giftsRepositoryProvider.get(), configRepositoryProvider.get(), leaderboardRepositoryProvider.get(), levelRepositoryProvider.get(), (GiftMessageUseCase) giftMessageUseCaseProvider.get(), featuresProvider.get(), clockProvider.get(), customizableGiftDataSourceProvider.get(), metadataRepositoryProvider.get(), subscriptionsRepositoryProvider.get());
  }
}

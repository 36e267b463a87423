/*
 * Assembles TmgMetadataRepository for Dagger from seventeen providers. They cover network APIs
 * (metadata, realtime, video features, user), local stores (broadcast metrics, profile,
 * subscriptions, bingo), other repositories (battles, level, profile, config) and helpers such as
 * the converter, Gson, a server delay manager, a channel token manager and a gift URL use case.
 * The constructor only keeps the providers. get() resolves them all and forwards the values
 * through newInstance to the repository constructor, and create is the static route to a factory.
 * Every list of the seventeen dependencies here keeps one order.
 */
package io.wondrous.sns.data;

import com.google.gson.Gson;
import com.meetme.broadcast.data.tokens.ChannelTokenManager;

import io.wondrous.sns.api.tmg.di.ServerDelayManager;
import io.wondrous.sns.api.tmg.metadata.TmgMetadataApi;
import io.wondrous.sns.api.tmg.realtime.TmgRealtimeApi;
import io.wondrous.sns.api.tmg.user.TmgUserApi;
import io.wondrous.sns.api.tmg.videofeatures.TmgVideoFeaturesApi;
import io.wondrous.sns.data.gift.bingo.TmgBingoStorage;
import io.wondrous.sns.data.model.broadcast.meta.BroadcastMetricsStorage;
import io.wondrous.sns.data.tmg.converter.TmgConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.data.db.subs.SubscriptionsDao;
import sns.profile.data.tmg.TmgProfileStorage;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TmgMetadataRepository_Factory implements Factory<TmgMetadataRepository> {
  /**
   * Each field holds a provider rather than a value, so dependencies are looked up again on every
   * get() instead of being fixed when the factory is built.
   */
  private final Provider<TmgMetadataApi> metadataApiProvider;

  private final Provider<TmgRealtimeApi> realtimeApiProvider;

  private final Provider<TmgVideoFeaturesApi> videoFeaturesApiProvider;

  private final Provider<ServerDelayManager> delayManagerProvider;

  private final Provider<TmgConverter> converterProvider;

  /**
   * Three providers supply other repositories (battles, level, and SnsProfileRepository below), so
   * resolving them in get() may cause those repositories to be built before this one.
   */
  private final Provider<BattlesRepository> battlesRepositoryProvider;

  private final Provider<LevelRepository> levelRepositoryProvider;

  /**
   * Gson is also injected into TmgGoalsRepository through its own factory. Whether both get one
   * instance depends on the Gson provider's binding, not on this class.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<BroadcastMetricsStorage> broadcastMetricsStorageProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<SnsProfileRepository> profileRepositoryProvider;

  private final Provider<TmgProfileStorage> profileStorageProvider;

  private final Provider<ChannelTokenManager> channelTokenManagerProvider;

  private final Provider<SubscriptionsDao> subscriptionsDaoProvider;

  private final Provider<TmgBingoStorage> bingoStorageProvider;

  private final Provider<TmgUserApi> userApiProvider;

  /**
   * Last in every list; newInstance receives it under the name tguuc.
   */
  private final Provider<TmgGiftUrlUseCase> giftUrlUseCaseProvider;

  /**
   * The parameter order here, in create, in get() and in newInstance is identical. All seventeen
   * types differ, so a misplaced argument fails to compile rather than silently swapping
   * dependencies.
   */
  public TmgMetadataRepository_Factory(Provider<TmgMetadataApi> metadataApiProvider,
      Provider<TmgRealtimeApi> realtimeApiProvider,
      Provider<TmgVideoFeaturesApi> videoFeaturesApiProvider,
      Provider<ServerDelayManager> delayManagerProvider, Provider<TmgConverter> converterProvider,
      Provider<BattlesRepository> battlesRepositoryProvider,
      Provider<LevelRepository> levelRepositoryProvider, Provider<Gson> gsonProvider,
      Provider<BroadcastMetricsStorage> broadcastMetricsStorageProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<SnsProfileRepository> profileRepositoryProvider,
      Provider<TmgProfileStorage> profileStorageProvider,
      Provider<ChannelTokenManager> channelTokenManagerProvider,
      Provider<SubscriptionsDao> subscriptionsDaoProvider,
      Provider<TmgBingoStorage> bingoStorageProvider, Provider<TmgUserApi> userApiProvider,
      Provider<TmgGiftUrlUseCase> giftUrlUseCaseProvider) {
    this.metadataApiProvider = metadataApiProvider;
    this.realtimeApiProvider = realtimeApiProvider;
    this.videoFeaturesApiProvider = videoFeaturesApiProvider;
    this.delayManagerProvider = delayManagerProvider;
    this.converterProvider = converterProvider;
    this.battlesRepositoryProvider = battlesRepositoryProvider;
    this.levelRepositoryProvider = levelRepositoryProvider;
    this.gsonProvider = gsonProvider;
    this.broadcastMetricsStorageProvider = broadcastMetricsStorageProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.channelTokenManagerProvider = channelTokenManagerProvider;
    this.subscriptionsDaoProvider = subscriptionsDaoProvider;
    this.bingoStorageProvider = bingoStorageProvider;
    this.userApiProvider = userApiProvider;
    this.giftUrlUseCaseProvider = giftUrlUseCaseProvider;
  }

  @Override
  public TmgMetadataRepository get() {
    // Seventeen provider calls are evaluated left to right in constructor order, one each per
    // call. Any provider that throws aborts the call before the repository constructor runs, and
    // each successful call yields a new TmgMetadataRepository.
    return newInstance(metadataApiProvider.get(), realtimeApiProvider.get(), videoFeaturesApiProvider.get(), delayManagerProvider.get(), converterProvider.get(), battlesRepositoryProvider.get(), levelRepositoryProvider.get(), gsonProvider.get(), broadcastMetricsStorageProvider.get(), configRepositoryProvider.get(), profileRepositoryProvider.get(), profileStorageProvider.get(), channelTokenManagerProvider.get(), subscriptionsDaoProvider.get(), bingoStorageProvider.get(), userApiProvider.get(), giftUrlUseCaseProvider.get());
  }

  public static TmgMetadataRepository_Factory create(Provider<TmgMetadataApi> metadataApiProvider,
      Provider<TmgRealtimeApi> realtimeApiProvider,
      Provider<TmgVideoFeaturesApi> videoFeaturesApiProvider,
      Provider<ServerDelayManager> delayManagerProvider, Provider<TmgConverter> converterProvider,
      Provider<BattlesRepository> battlesRepositoryProvider,
      Provider<LevelRepository> levelRepositoryProvider, Provider<Gson> gsonProvider,
      Provider<BroadcastMetricsStorage> broadcastMetricsStorageProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<SnsProfileRepository> profileRepositoryProvider,
      Provider<TmgProfileStorage> profileStorageProvider,
      Provider<ChannelTokenManager> channelTokenManagerProvider,
      Provider<SubscriptionsDao> subscriptionsDaoProvider,
      Provider<TmgBingoStorage> bingoStorageProvider, Provider<TmgUserApi> userApiProvider,
      Provider<TmgGiftUrlUseCase> giftUrlUseCaseProvider) {
    // Resolves nothing; the returned factory holds the same seventeen providers and only queries
    // them when get() is called.
    return new TmgMetadataRepository_Factory(metadataApiProvider, realtimeApiProvider, videoFeaturesApiProvider, delayManagerProvider, converterProvider, battlesRepositoryProvider, levelRepositoryProvider, gsonProvider, broadcastMetricsStorageProvider, configRepositoryProvider, profileRepositoryProvider, profileStorageProvider, channelTokenManagerProvider, subscriptionsDaoProvider, bingoStorageProvider, userApiProvider, giftUrlUseCaseProvider);
  }

  public static TmgMetadataRepository newInstance(TmgMetadataApi metadataApi,
      TmgRealtimeApi realtimeApi, TmgVideoFeaturesApi videoFeaturesApi,
      ServerDelayManager delayManager, TmgConverter converter,
      BattlesRepository battlesRepository, LevelRepository levelRepository, Gson gson,
      BroadcastMetricsStorage broadcastMetricsStorage, ConfigRepository configRepository,
      SnsProfileRepository profileRepository, TmgProfileStorage profileStorage,
      ChannelTokenManager channelTokenManager, SubscriptionsDao subscriptionsDao,
      TmgBingoStorage bingoStorage, TmgUserApi userApi, TmgGiftUrlUseCase tguuc) {
    // Lets a caller that already holds all seventeen dependencies build the repository without
    // providers. No argument is checked here before the constructor is called.
    return new TmgMetadataRepository(metadataApi, realtimeApi, videoFeaturesApi, delayManager, converter, battlesRepository, levelRepository, gson, broadcastMetricsStorage, configRepository, profileRepository, profileStorage, channelTokenManager, subscriptionsDao, bingoStorage, userApi, tguuc);
  }
}

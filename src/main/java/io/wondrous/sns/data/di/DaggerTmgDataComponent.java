/*
 * Builds the object graph behind the data layer's repositories. Callers go through builder(), set
 * the API library, Android Context, LegacyHostAppConfig and SnsEconomy, which are required, plus
 * an optional TmgConfigLibrary and ChannelTokenManager, and then call build(). The resulting
 * TmgDataComponentImpl only wires providers in its constructor, in five initialize steps whose
 * order matters because later factories capture fields that earlier steps assign. Most
 * repositories and shared helpers, such as the converter, Gson, the config repository and the
 * database component, are wrapped in DoubleCheck, so each is created once on first request and
 * then shared by every node that depends on it. The nested API providers fetch each remote API
 * from the library on demand and reject null results.
 */
package io.wondrous.sns.data.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.TypeAdapterFactory;
import com.meetme.broadcast.data.tokens.ChannelTokenManager;
import com.meetme.util.time.SnsClock;
import com.selvetor.config.TmgConfigLibrary;

import io.wondrous.sns.api.tmg.TmgApiLibrary;
import io.wondrous.sns.api.tmg.announcement.TmgAnnouncementApi;
import io.wondrous.sns.api.tmg.battles.TmgBattlesApi;
import io.wondrous.sns.api.tmg.challenges.TmgChallengesApi;
import io.wondrous.sns.api.tmg.chat.TmgChatApi;
import io.wondrous.sns.api.tmg.claimcode.TmgClaimCodeApi;
import io.wondrous.sns.api.tmg.common.TmgDpiResolver;
import io.wondrous.sns.api.tmg.common.TmgDpiSize;
import io.wondrous.sns.api.tmg.connect.TmgConnectApi;
import io.wondrous.sns.api.tmg.contests.TmgContestApi;
import io.wondrous.sns.api.tmg.di.ServerDelayManager;
import io.wondrous.sns.api.tmg.economy.TmgEconomyApi;
import io.wondrous.sns.api.tmg.gift.bingo.TmgBingoApi;
import io.wondrous.sns.api.tmg.gifts.TmgGiftsApi;
import io.wondrous.sns.api.tmg.goals.TmgGoalsApi;
import io.wondrous.sns.api.tmg.inventory.TmgInventoryApi;
import io.wondrous.sns.api.tmg.leaderboards.TmgLeaderboardsApi;
import io.wondrous.sns.api.tmg.levels.TmgLevelsApi;
import io.wondrous.sns.api.tmg.live.TmgLiveApi;
import io.wondrous.sns.api.tmg.media.TmgMediaApi;
import io.wondrous.sns.api.tmg.media.TmgMediaUploadApi;
import io.wondrous.sns.api.tmg.metadata.TmgMetadataApi;
import io.wondrous.sns.api.tmg.milestones.TmgMilestonesApi;
import io.wondrous.sns.api.tmg.nextdate.TmgNextDateApi;
import io.wondrous.sns.api.tmg.nextguest.TmgNextGuestApi;
import io.wondrous.sns.api.tmg.notifications.TmgNotificationsApi;
import io.wondrous.sns.api.tmg.onboarding.TmgOnboardingApi;
import io.wondrous.sns.api.tmg.payments.TmgPaymentsApi;
import io.wondrous.sns.api.tmg.polls.TmgPollsApi;
import io.wondrous.sns.api.tmg.profile.TmgProfileApi;
import io.wondrous.sns.api.tmg.promotion.TmgPromotionApi;
import io.wondrous.sns.api.tmg.realtime.TmgRealtimeApi;
import io.wondrous.sns.api.tmg.relations.TmgRelationsApi;
import io.wondrous.sns.api.tmg.rewards.TmgRewardApi;
import io.wondrous.sns.api.tmg.scheduledshows.TmgScheduledShowsApi;
import io.wondrous.sns.api.tmg.search.TmgSearchApi;
import io.wondrous.sns.api.tmg.sharedchat.TmgSharedChatApi;
import io.wondrous.sns.api.tmg.shoutouts.TmgShoutoutApi;
import io.wondrous.sns.api.tmg.spotlight.TmgSpotlightsApi;
import io.wondrous.sns.api.tmg.streamhistory.TmgStreamHistoryApi;
import io.wondrous.sns.api.tmg.subscriptions.TmgSubscriptionsApi;
import io.wondrous.sns.api.tmg.user.TmgUserApi;
import io.wondrous.sns.api.tmg.videocall.TmgVideoCallApi;
import io.wondrous.sns.api.tmg.videofeatures.TmgVideoFeaturesApi;
import io.wondrous.sns.api.tmg.vip.TmgVipApi;
import io.wondrous.sns.data.AnnouncementRepository;
import io.wondrous.sns.data.BattlesRepository;
import io.wondrous.sns.data.BingoRepository;
import io.wondrous.sns.data.ChallengesRepository;
import io.wondrous.sns.data.ClaimCodeRepository;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.ConnectRepository;
import io.wondrous.sns.data.ContestsRepository;
import io.wondrous.sns.data.GiftsRepository;
import io.wondrous.sns.data.GoalsRepository;
import io.wondrous.sns.data.InventoryRepository;
import io.wondrous.sns.data.LevelRepository;
import io.wondrous.sns.data.MediaRepository;
import io.wondrous.sns.data.MetadataRepository;
import io.wondrous.sns.data.MilestonesRepository;
import io.wondrous.sns.data.NextDateRepository;
import io.wondrous.sns.data.NextGuestRepository;
import io.wondrous.sns.data.PaymentsRepository;
import io.wondrous.sns.data.PollsRepository;
import io.wondrous.sns.data.PromotionRepository;
import io.wondrous.sns.data.PurchaseInfoRepository;
import io.wondrous.sns.data.PushNotificationsRepository;
import io.wondrous.sns.data.RelationsRepository;
import io.wondrous.sns.data.RewardRepository;
import io.wondrous.sns.data.ScheduledShowsRepository;
import io.wondrous.sns.data.SearchRepository;
import io.wondrous.sns.data.SettingsRepository;
import io.wondrous.sns.data.SharedChatRepository;
import io.wondrous.sns.data.ShoutoutsRepository;
import io.wondrous.sns.data.SnsLeaderboardsRepository;
import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.data.SpotlightsRepository;
import io.wondrous.sns.data.StreamHistoryRepository;
import io.wondrous.sns.data.TmgAnnouncementRepository;
import io.wondrous.sns.data.TmgAnnouncementRepository_Factory;
import io.wondrous.sns.data.TmgBattlesRepository;
import io.wondrous.sns.data.TmgBattlesRepository_Factory;
import io.wondrous.sns.data.TmgBingoRepository;
import io.wondrous.sns.data.TmgBingoRepository_Factory;
import io.wondrous.sns.data.TmgClaimCodeRepository;
import io.wondrous.sns.data.TmgClaimCodeRepository_Factory;
import io.wondrous.sns.data.TmgConnectRepository;
import io.wondrous.sns.data.TmgConnectRepository_Factory;
import io.wondrous.sns.data.TmgContestsRepository;
import io.wondrous.sns.data.TmgContestsRepository_Factory;
import io.wondrous.sns.data.TmgGiftUrlUseCase;
import io.wondrous.sns.data.TmgGiftUrlUseCase_Factory;
import io.wondrous.sns.data.TmgGoalsRepository;
import io.wondrous.sns.data.TmgGoalsRepository_Factory;
import io.wondrous.sns.data.TmgLeaderboardsRepository;
import io.wondrous.sns.data.TmgLeaderboardsRepository_Factory;
import io.wondrous.sns.data.TmgMediaRepository;
import io.wondrous.sns.data.TmgMediaRepository_Factory;
import io.wondrous.sns.data.TmgMetadataRepository;
import io.wondrous.sns.data.TmgMetadataRepository_Factory;
import io.wondrous.sns.data.TmgMilestonesRepository;
import io.wondrous.sns.data.TmgMilestonesRepository_Factory;
import io.wondrous.sns.data.TmgPaymentsRepository;
import io.wondrous.sns.data.TmgPaymentsRepository_Factory;
import io.wondrous.sns.data.TmgPollsRepository;
import io.wondrous.sns.data.TmgPollsRepository_Factory;
import io.wondrous.sns.data.TmgPromotionRepository;
import io.wondrous.sns.data.TmgPromotionRepository_Factory;
import io.wondrous.sns.data.TmgRelationsRepository;
import io.wondrous.sns.data.TmgRelationsRepository_Factory;
import io.wondrous.sns.data.TmgRewardRepository;
import io.wondrous.sns.data.TmgRewardRepository_Factory;
import io.wondrous.sns.data.TmgScheduledShowsRepository;
import io.wondrous.sns.data.TmgScheduledShowsRepository_Factory;
import io.wondrous.sns.data.TmgSearchRepository;
import io.wondrous.sns.data.TmgSearchRepository_Factory;
import io.wondrous.sns.data.TmgSpotlightsRepository;
import io.wondrous.sns.data.TmgSpotlightsRepository_Factory;
import io.wondrous.sns.data.TmgStreamHistoryRepository;
import io.wondrous.sns.data.TmgStreamHistoryRepository_Factory;
import io.wondrous.sns.data.TmgSubscriptionsRepository;
import io.wondrous.sns.data.TmgSubscriptionsRepository_Factory;
import io.wondrous.sns.data.TmgVideoCallRepository;
import io.wondrous.sns.data.TmgVideoCallRepository_Factory;
import io.wondrous.sns.data.TmgVipRepository;
import io.wondrous.sns.data.TmgVipRepository_Factory;
import io.wondrous.sns.data.VideoCallRepository;
import io.wondrous.sns.data.VipRepository;
import io.wondrous.sns.data.challenges.TmgChallengesRepository;
import io.wondrous.sns.data.challenges.TmgChallengesRepository_Factory;
import io.wondrous.sns.data.config.LegacyHostAppConfig;
import io.wondrous.sns.data.economy.TmgGiftsManager;
import io.wondrous.sns.data.economy.TmgGiftsManager_Factory;
import io.wondrous.sns.data.economy.TmgGiftsRepository;
import io.wondrous.sns.data.economy.TmgGiftsRepository_Factory;
import io.wondrous.sns.data.economy.TmgGiftsSortHelper;
import io.wondrous.sns.data.economy.TmgGiftsSortHelper_Factory;
import io.wondrous.sns.data.economy.TmgPaymentProductsCacheInvalidation;
import io.wondrous.sns.data.economy.TmgPaymentProductsCacheInvalidation_Factory;
import io.wondrous.sns.data.economy.TmgShoutoutsRepository;
import io.wondrous.sns.data.economy.TmgShoutoutsRepository_Factory;
import io.wondrous.sns.data.economy.purchases.TmgLocalPurchaseInfoRepository;
import io.wondrous.sns.data.economy.purchases.TmgLocalPurchaseInfoRepository_Factory;
import io.wondrous.sns.data.economy.purchases.TmgLocalPurchasePersistenceLayerFileImpl;
import io.wondrous.sns.data.economy.purchases.TmgLocalPurchasePersistenceLayerFileImpl_Factory;
import io.wondrous.sns.data.events.EventsRepository;
import io.wondrous.sns.data.gift.bingo.TmgBingoStorage;
import io.wondrous.sns.data.gift.bingo.TmgBingoStorage_Factory;
import io.wondrous.sns.data.inventory.TmgInventoryCache;
import io.wondrous.sns.data.inventory.TmgInventoryRepository;
import io.wondrous.sns.data.inventory.TmgInventoryRepository_Factory;
import io.wondrous.sns.data.inventory.TmgInventorySelfCache;
import io.wondrous.sns.data.inventory.TmgInventorySelfCache_Factory;
import io.wondrous.sns.data.levels.TmgLevelRepository;
import io.wondrous.sns.data.levels.TmgLevelRepository_Factory;
import io.wondrous.sns.data.model.announcement.Announcement;
import io.wondrous.sns.data.nextdate.TmgNextDateRepository;
import io.wondrous.sns.data.nextdate.TmgNextDateRepository_Factory;
import io.wondrous.sns.data.nextguest.TmgNextGuestRepository;
import io.wondrous.sns.data.nextguest.TmgNextGuestRepository_Factory;
import io.wondrous.sns.data.payment.TmgPaymentSaleUpdates;
import io.wondrous.sns.data.payment.TmgPaymentSaleUpdates_Factory;
import io.wondrous.sns.data.push_notifications.TmgPushNotificationsRepository;
import io.wondrous.sns.data.push_notifications.TmgPushNotificationsRepository_Factory;
import io.wondrous.sns.data.realtime.TmgContestRealtime;
import io.wondrous.sns.data.realtime.TmgContestRealtime_Factory;
import io.wondrous.sns.data.search.LiveFiltersPreference;
import io.wondrous.sns.data.search.LiveFiltersPreference_Factory;
import io.wondrous.sns.data.search.LiveFiltersSource;
import io.wondrous.sns.data.search.LiveFiltersSource_Factory;
import io.wondrous.sns.data.sharedchat.TmgSharedChatRepository;
import io.wondrous.sns.data.sharedchat.TmgSharedChatRepository_Factory;
import io.wondrous.sns.data.tmg.converter.TmgConverter;
import io.wondrous.sns.data.tmg.converter.TmgConverter_Factory;
import io.wondrous.sns.data.tmg.converter.TmgLiveSearchConverter;
import io.wondrous.sns.data.tmg.converter.TmgLiveSearchConverter_Factory;
import io.wondrous.sns.economy.SnsEconomy;
import io.wondrous.sns.logger.SnsLogger;
import io.wondrous.sns.repo.Cache;
import io.wondrous.sns.repo.SingleItemCache;
import io.wondrous.sns.repo.SingleItemCache_Factory_Factory;
import io.wondrous.sns.repo.TimedCache;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SetFactory;
import sns.data.db.SnsDatabaseComponent;
import sns.data.db.bingo.BingoDao;
import sns.data.db.di.SnsDatabaseServiceModule_ProvidesBingoDaoFactory;
import sns.data.db.di.SnsDatabaseServiceModule_ProvidesDatabaseComponentFactory;
import sns.data.db.di.SnsDatabaseServiceModule_ProvidesEventsDataStoreFactory;
import sns.data.db.di.SnsDatabaseServiceModule_ProvidesProfileDaoFactory;
import sns.data.db.di.SnsDatabaseServiceModule_ProvidesSharedChatDaoFactory;
import sns.data.db.di.SnsDatabaseServiceModule_ProvidesSharedChatLocalStorageFactory;
import sns.data.db.di.SnsDatabaseServiceModule_ProvidesSubscriptionsDaoFactory;
import sns.data.db.events.TmgEventsDataStore;
import sns.data.db.profile.ProfileDao;
import sns.data.db.sharedchat.SharedChatDao;
import sns.data.db.sharedchat.TmgSharedChatLocalStorage;
import sns.data.db.subs.SubscriptionsDao;
import sns.live.subs.data.SubscriptionsRepository;
import sns.profile.data.tmg.TmgProfileStorage;
import sns.profile.data.tmg.TmgProfileStorage_Factory;

/**
 * Static entry point with no state of its own; the private constructor means the only way in is
 * builder(). The suppressed warnings cover the raw Provider casts and unchecked generic
 * assignments made in the initialize methods.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerTmgDataComponent {
  private DaggerTmgDataComponent() {
  }

  // Returns a new Builder on each call, so separate builds produce independent components, each
  // with its own memoized singletons; two components built from the same inputs share no
  // repository instances.
  public static TmgDataComponent.Builder builder() {
    return new Builder();
  }

  // Holds the six inputs until build(). Every setter returns this for chaining and may be called
  // again, with the last value winning.
  public static final class Builder implements TmgDataComponent.Builder {
    /**
     * Required. It supplies every remote API, the logger and the delay manager used in the graph.
     */
    private io.wondrous.sns.api.tmg.TmgApiLibrary tmgApiLibrary;

    private android.content.Context context;

    private io.wondrous.sns.data.config.LegacyHostAppConfig hostAppConfig;

    private io.wondrous.sns.economy.SnsEconomy snsEconomy;

    /**
     * Optional. build() does not check it, so it may still be null when the component is created.
     */
    private com.selvetor.config.TmgConfigLibrary tmgConfig;

    /**
     * Optional and may remain null, like tmgConfig.
     */
    private com.meetme.broadcast.data.tokens.ChannelTokenManager tokenManager;

    private Builder() {
    }

    @Override
    public Builder tmgApi(TmgApiLibrary tmgApi) {
      // Null fails here at once with a NullPointerException instead of later in build(). All four
      // required setters check eagerly like this.
      this.tmgApiLibrary = Preconditions.checkNotNull(tmgApi);
      return this;
    }

    @Override
    public Builder context(Context context) {
      // The Context later feeds the DPI resolver, the database component, shared preferences, the
      // media repository, the purchase file storage and several module methods.
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder hostAppConfig(LegacyHostAppConfig hostAppConfig) {
      // Reaches the config repository, the gifts repository and the polls repository through an
      // instance provider.
      this.hostAppConfig = Preconditions.checkNotNull(hostAppConfig);
      return this;
    }

    @Override
    public Builder snsEconomy(SnsEconomy snsEconomy) {
      // The economy object is used twice: as a plain field for snsEconomy(), and through an
      // instance provider for the battles, gifts, challenges, payments and polls repositories.
      this.snsEconomy = Preconditions.checkNotNull(snsEconomy);
      return this;
    }

    @Override
    public Builder tmgConfig(@Nullable TmgConfigLibrary tmgConfig) {
      // Unlike the required setters, this one has no null check. Passing null is the same as never
      // calling it.
      this.tmgConfig = tmgConfig;
      return this;
    }

    @Override
    public Builder tokenManager(@Nullable ChannelTokenManager tokenManager) {
      // Null is accepted. The value reaches the token-manager module method through
      // InstanceFactory.createNullable, which tolerates null.
      this.tokenManager = tokenManager;
      return this;
    }

    @Override
    public TmgDataComponent build() {
      // Each check throws IllegalStateException naming the missing type. They run in this order,
      // so when several inputs are missing only the first unset one is reported, the API library
      // before the Context and so on.
      Preconditions.checkBuilderRequirement(tmgApiLibrary, TmgApiLibrary.class);
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(hostAppConfig, LegacyHostAppConfig.class);
      Preconditions.checkBuilderRequirement(snsEconomy, SnsEconomy.class);
      // The optional values are passed even when null. Construction only wires providers; no
      // repository, API or database is touched yet.
      return new TmgDataComponentImpl(tmgApiLibrary, context, hostAppConfig, snsEconomy, tmgConfig, tokenManager);
    }
  }

  // Holds one provider per node of the graph. The public accessors return this component's
  // instance of each repository, built lazily on first call and reused afterwards.
  public static final class TmgDataComponentImpl implements TmgDataComponent {
    /**
     * Kept as a plain field so snsEconomy() can return the supplied object without going through a
     * provider.
     */
    private final SnsEconomy snsEconomy;

    private final TmgDataComponentImpl tmgDataComponentImpl = this;

    /**
     * The provider fields are package-visible and each is assigned exactly once, during
     * construction, by one of the initialize methods.
     */
    Provider<TmgAnnouncementApi> announcementApiProvider;

    /**
     * Assigned as a side effect inside the DPI resolver wiring in initialize, before its first use
     * by the config repository.
     */
    Provider<Context> contextProvider;

    Provider<SnsLogger> loggerProvider;

    Provider<ServerDelayManager> delayManagerProvider;

    Provider<TmgDpiResolver> providesDpiResolverProvider;

    Provider<Gson> providesGsonProvider;

    /**
     * Made of two individually added providers. SetFactory builds the set again on each get(), but
     * Gson reads it only once because the Gson provider is memoized.
     */
    Provider<Set<TypeAdapterFactory>> setOfTypeAdapterFactoryProvider;

    /**
     * A single converter per component, handed to almost every repository here.
     */
    Provider<TmgConverter> tmgConverterProvider;

    Provider<LegacyHostAppConfig> hostAppConfigProvider;

    Provider<TmgApiLibrary> tmgApiLibraryProvider;

    /**
     * The memoized result of the module method, computed from the possibly null optional config,
     * the API library and the logger.
     */
    Provider<TmgConfigLibrary> providesConfigLibraryProvider;

    /**
     * Wraps the optional builder value, which may be null.
     */
    Provider<TmgConfigLibrary> tmgConfigProvider;

    /**
     * The most widely shared memoized node; nearly every repository and helper receives this same
     * instance.
     */
    Provider<ConfigRepository> providesConfigRepositoryProvider;

    Provider<SnsClock> providesSnsClockProvider;

    /**
     * Not memoized, so each get() calls the module method again. Only the memoized announcement
     * repository asks for it, which leaves one cache in use per component.
     */
    Provider<Cache<List<Announcement>>> providesAnnouncementsCacheProvider;

    Provider<TmgAnnouncementRepository> tmgAnnouncementRepositoryProvider;

    Provider<TmgBattlesApi> battlesApiProvider;

    Provider<TimedCache.Factory> providesCacheFactoryProvider;

    Provider<SnsEconomy> snsEconomyProvider;

    Provider<TmgInventoryApi> inventoryApiProvider;

    /**
     * Not memoized; it is consumed only by the memoized inventory repository.
     */
    Provider<TmgInventoryCache> providesInventoryCacheProvider;

    Provider<TmgUserApi> userApiProvider;

    /**
     * Not memoized; the inventory repository is its only consumer.
     */
    Provider<TmgInventorySelfCache> tmgInventorySelfCacheProvider;

    Provider<TmgRealtimeApi> realtimeApiProvider;

    /**
     * Memoized, and consumed through raw casts by eight other factories. All of them therefore
     * share the one inventory repository that inventoryRepository() returns.
     */
    Provider<TmgInventoryRepository> tmgInventoryRepositoryProvider;

    Provider<TmgGiftsManager> tmgGiftsManagerProvider;

    /**
     * Nullable instance provider over the optional builder value.
     */
    Provider<ChannelTokenManager> tokenManagerProvider;

    /**
     * Memoized module output derived from the nullable token manager; it is shared by the battles
     * and metadata repositories.
     */
    Provider<ChannelTokenManager> providesTokenManagerProvider;

    /**
     * One database component per component instance. The DAO, events store and shared chat storage
     * providers ask it for their values on every get().
     */
    Provider<SnsDatabaseComponent> providesDatabaseComponentProvider;

    Provider<TmgEventsDataStore> providesEventsDataStoreProvider;

    Provider<EventsRepository> providesEventsRepositoryProvider;

    Provider<ProfileDao> providesProfileDaoProvider;

    Provider<SnsProfileRepository> providesProfileRepositoryProvider;

    /**
     * Memoized image size derived from the Context; used by the gift URL use case and the payments
     * repository.
     */
    Provider<TmgDpiSize> providesProductImageSizeProvider;

    /**
     * Shared by the battles, gifts, metadata and video call repositories.
     */
    Provider<TmgGiftUrlUseCase> tmgGiftUrlUseCaseProvider;

    Provider<TmgBattlesRepository> tmgBattlesRepositoryProvider;

    Provider<TmgBingoApi> bingoApiProvider;

    Provider<TmgChatApi> chatApiProvider;

    Provider<TmgLiveApi> liveApiProvider;

    Provider<TmgGiftsApi> giftsApiProvider;

    Provider<TmgEconomyApi> tmgEconomyApiProvider;

    Provider<TmgVideoCallApi> videoCallApiProvider;

    Provider<TmgGiftsSortHelper> tmgGiftsSortHelperProvider;

    Provider<TmgGiftsRepository> tmgGiftsRepositoryProvider;

    Provider<BingoDao> providesBingoDaoProvider;

    /**
     * Not memoized, so the bingo repository and the metadata repository each build their own
     * storage over the bingo DAO.
     */
    Provider<TmgBingoStorage> tmgBingoStorageProvider;

    Provider<TmgBingoRepository> tmgBingoRepositoryProvider;

    Provider<TmgChallengesApi> challengesApiProvider;

    Provider<TmgOnboardingApi> onboardingApiProvider;

    Provider<TmgChallengesRepository> tmgChallengesRepositoryProvider;

    Provider<TmgClaimCodeApi> claimCodeApiProvider;

    Provider<TmgClaimCodeRepository> tmgClaimCodeRepositoryProvider;

    Provider<TmgConnectApi> connectApiProvider;

    Provider<TmgConnectRepository> tmgConnectRepositoryProvider;

    Provider<TmgContestApi> contestApiProvider;

    /**
     * Not memoized; it is passed through a raw cast to the contests repository only.
     */
    Provider<TmgContestRealtime> tmgContestRealtimeProvider;

    Provider<TmgMetadataApi> broadcastApiProvider;

    /**
     * Not memoized, so the contests, metadata and leaderboards repositories each get their own
     * profile storage over the profile DAO.
     */
    Provider<TmgProfileStorage> tmgProfileStorageProvider;

    Provider<TmgContestsRepository> tmgContestsRepositoryProvider;

    Provider<TmgGoalsApi> goalsApiProvider;

    Provider<TmgGoalsRepository> tmgGoalsRepositoryProvider;

    Provider<TmgLevelsApi> levelsApiProvider;

    Provider<TmgLevelRepository> tmgLevelRepositoryProvider;

    Provider<TmgMediaApi> mediaApiProvider;

    Provider<TmgMediaUploadApi> mediaUploadApiProvider;

    Provider<TmgMediaRepository> tmgMediaRepositoryProvider;

    Provider<TmgVideoFeaturesApi> videoFeaturesApiProvider;

    /**
     * Used by both the metadata and the subscriptions repositories.
     */
    Provider<SubscriptionsDao> providesSubscriptionsDaoProvider;

    Provider<TmgMetadataRepository> tmgMetadataRepositoryProvider;

    Provider<TmgMilestonesApi> milestonesApiProvider;

    Provider<TmgProfileApi> profileApiProvider;

    Provider<TmgMilestonesRepository> tmgMilestonesRepositoryProvider;

    Provider<TmgNextDateApi> nextDateApiProvider;

    Provider<TmgNextDateRepository> tmgNextDateRepositoryProvider;

    Provider<TmgNextGuestApi> nextGuestApiProvider;

    Provider<TmgNextGuestRepository> tmgNextGuestRepositoryProvider;

    Provider<TmgPaymentsApi> paymentsApiProvider;

    Provider<TmgPaymentProductsCacheInvalidation> tmgPaymentProductsCacheInvalidationProvider;

    /**
     * Memoized with no dependencies, so the payments and subscriptions repositories share one
     * instance.
     */
    Provider<TmgPaymentSaleUpdates> tmgPaymentSaleUpdatesProvider;

    Provider<TmgPaymentsRepository> tmgPaymentsRepositoryProvider;

    Provider<TmgPollsApi> pollsApiProvider;

    Provider<TmgPollsRepository> tmgPollsRepositoryProvider;

    Provider<TmgPromotionApi> promotionApiProvider;

    /**
     * Memoized SingleItemCache.Factory, consumed only by the promotion repository.
     */
    Provider<SingleItemCache.Factory> factoryProvider;

    Provider<TmgPromotionRepository> tmgPromotionRepositoryProvider;

    /**
     * Not memoized, but the memoized purchase info repository is its only consumer.
     */
    Provider<TmgLocalPurchasePersistenceLayerFileImpl> tmgLocalPurchasePersistenceLayerFileImplProvider;

    Provider<TmgLocalPurchaseInfoRepository> tmgLocalPurchaseInfoRepositoryProvider;

    Provider<TmgNotificationsApi> notificationsApiProvider;

    Provider<TmgPushNotificationsRepository> tmgPushNotificationsRepositoryProvider;

    Provider<TmgRelationsApi> tmgRelationsApiProvider;

    Provider<TmgRelationsRepository> tmgRelationsRepositoryProvider;

    Provider<TmgRewardApi> rewardApiProvider;

    Provider<TmgRewardRepository> tmgRewardRepositoryProvider;

    Provider<TmgScheduledShowsApi> scheduledShowsApiProvider;

    Provider<TmgScheduledShowsRepository> tmgScheduledShowsRepositoryProvider;

    Provider<TmgSearchApi> searchApiProvider;

    Provider<TmgLiveSearchConverter> tmgLiveSearchConverterProvider;

    /**
     * Shared preferences, live filter preference and live filter source form an unscoped chain
     * whose only end consumer is the search repository.
     */
    Provider<SharedPreferences> provideSharedPreferenceProvider;

    Provider<LiveFiltersPreference> liveFiltersPreferenceProvider;

    Provider<LiveFiltersSource> liveFiltersSourceProvider;

    Provider<TmgSearchRepository> tmgSearchRepositoryProvider;

    Provider<SettingsRepository> providesSettingsRepositoryProvider;

    Provider<TmgSharedChatApi> sharedChatApiProvider;

    Provider<SharedChatDao> providesSharedChatDaoProvider;

    Provider<TmgSharedChatLocalStorage> providesSharedChatLocalStorageProvider;

    Provider<TmgSharedChatRepository> tmgSharedChatRepositoryProvider;

    Provider<TmgShoutoutApi> shoutoutApiProvider;

    Provider<TmgShoutoutsRepository> tmgShoutoutsRepositoryProvider;

    Provider<TmgLeaderboardsApi> tmgLeaderboardsApiProvider;

    Provider<TmgLeaderboardsRepository> tmgLeaderboardsRepositoryProvider;

    Provider<TmgSpotlightsApi> spotlightsApiProvider;

    Provider<TmgSpotlightsRepository> tmgSpotlightsRepositoryProvider;

    Provider<TmgStreamHistoryApi> tmgStreamHistoryApiProvider;

    Provider<TmgStreamHistoryRepository> tmgStreamHistoryRepositoryProvider;

    Provider<TmgSubscriptionsApi> subscriptionsApiProvider;

    Provider<TmgSubscriptionsRepository> tmgSubscriptionsRepositoryProvider;

    Provider<TmgVideoCallRepository> tmgVideoCallRepositoryProvider;

    Provider<TmgVipApi> vipApiProvider;

    Provider<TmgVipRepository> tmgVipRepositoryProvider;

    /**
     * Only assigns providers. Nothing here calls get(), so no API, database or preference is
     * touched until an accessor is used.
     */
    public TmgDataComponentImpl(TmgApiLibrary tmgApiLibraryParam,
        Context contextParam, LegacyHostAppConfig hostAppConfigParam, SnsEconomy snsEconomyParam,
        TmgConfigLibrary tmgConfigParam, ChannelTokenManager tokenManagerParam) {
      this.snsEconomy = snsEconomyParam;

      // The five steps must run in this order because each captures provider fields set by the
      // ones before it. For example, initialize2 reads tmgInventoryRepositoryProvider, initialize4
      // reads tmgMetadataRepositoryProvider and initialize5 reads tmgPaymentsRepositoryProvider;
      // reordering them would pass null providers into those factories.
      initialize(tmgApiLibraryParam, contextParam, hostAppConfigParam, snsEconomyParam, tmgConfigParam, tokenManagerParam);
      initialize2(tmgApiLibraryParam, contextParam, hostAppConfigParam, snsEconomyParam, tmgConfigParam, tokenManagerParam);
      initialize3(tmgApiLibraryParam, contextParam, hostAppConfigParam, snsEconomyParam, tmgConfigParam, tokenManagerParam);
      initialize4(tmgApiLibraryParam, contextParam, hostAppConfigParam, snsEconomyParam, tmgConfigParam, tokenManagerParam);
      initialize5(tmgApiLibraryParam, contextParam, hostAppConfigParam, snsEconomyParam, tmgConfigParam, tokenManagerParam);

    }

    /**
     * Wires the base layer: API-backed providers, the DPI resolver, Gson, the converter, the
     * config library and repository, the clock, the caches and the inventory repository.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final TmgApiLibrary tmgApiLibraryParam, final Context contextParam,
        final LegacyHostAppConfig hostAppConfigParam, final SnsEconomy snsEconomyParam,
        final TmgConfigLibrary tmgConfigParam, final ChannelTokenManager tokenManagerParam) {
      // The API providers are plain rather than memoized. Each holds only the library and asks it
      // again on every get().
      this.announcementApiProvider = new AnnouncementApiProvider(tmgApiLibraryParam);
      this.loggerProvider = new LoggerProvider(tmgApiLibraryParam);
      this.delayManagerProvider = new DelayManagerProvider(tmgApiLibraryParam);
      // contextProvider is assigned inside this expression. The config repository wiring below
      // reuses the field, so this line must stay ahead of it.
      this.providesDpiResolverProvider = DoubleCheck.provider(TmgDataModule_ProvidesDpiResolverFactory.create(contextProvider = InstanceFactory.create(contextParam)));
      // Sized for two individual providers and no collection providers, matching the two
      // addProvider calls that follow.
      SetFactory.Builder<TypeAdapterFactory> setBuilder = SetFactory.builder(2, 0);
      // Each entry must be a Provider of a TypeAdapterFactory, otherwise the mistake only
      // surfaces when the set's contents are used.
      setBuilder.addProvider(TmgRealtimeMessagesModule_ProvidesNextDateMessagesTypeAdapterFactory.create());
      setBuilder.addProvider(TmgRealtimeMessagesModule_ProvidesNextGuestMessagesTypeAdapterFactory.create());
      this.setOfTypeAdapterFactoryProvider = setBuilder.build();
      // Gson receives the two-entry adapter set plus one more adapter factory passed on its own.
      // Because it is memoized, the converter and every repository that takes Gson share one
      // instance.
      this.providesGsonProvider = DoubleCheck.provider(TmgDataModule_ProvidesGsonFactory.create(setOfTypeAdapterFactoryProvider, TmgRealtimeMessagesModule_ProvidesApplicationRealtimeMessagesTypeAdapterFactory.create()));
      // The converter depends on the logger, the delay manager, the DPI resolver and Gson, so all
      // four must already be assigned at this point. Memoization gives every repository the same
      // converter.
      this.tmgConverterProvider = DoubleCheck.provider(TmgConverter_Factory.create(loggerProvider, delayManagerProvider, providesDpiResolverProvider, providesGsonProvider));
      // Instance providers over builder values the builder has already checked for null.
      this.hostAppConfigProvider = InstanceFactory.create(hostAppConfigParam);
      this.tmgApiLibraryProvider = InstanceFactory.create(tmgApiLibraryParam);
      // tmgConfigProvider is assigned inline through createNullable, so a missing optional config
      // reaches the module method as null, together with the API library and the logger.
      this.providesConfigLibraryProvider = DoubleCheck.provider(TmgDataModule_ProvidesConfigLibraryFactory.create(tmgConfigProvider = InstanceFactory.createNullable(tmgConfigParam), tmgApiLibraryProvider, loggerProvider));
      // Built from the Context, the host app config, the API library and the memoized config
      // library. The factories wired after this line capture this field.
      this.providesConfigRepositoryProvider = DoubleCheck.provider(TmgDataModule_ProvidesConfigRepositoryFactory.create(contextProvider, hostAppConfigProvider, tmgApiLibraryProvider, providesConfigLibraryProvider));
      // Two fields are assigned inline here: the memoized clock, and the unscoped announcements
      // cache built on it. The clock must be set before the cache factory on the next lines reads
      // providesSnsClockProvider.
      this.tmgAnnouncementRepositoryProvider = DoubleCheck.provider(TmgAnnouncementRepository_Factory.create(announcementApiProvider, tmgConverterProvider, providesConfigRepositoryProvider, providesAnnouncementsCacheProvider = TmgDataModule_ProvidesAnnouncementsCacheFactory.create(providesSnsClockProvider = DoubleCheck.provider(TmgDataModule_ProvidesSnsClockFactory.create()))));
      this.battlesApiProvider = new BattlesApiProvider(tmgApiLibraryParam);
      // The timed cache factory uses the same clock. The battles, level, reward and shoutouts
      // repositories use it.
      this.providesCacheFactoryProvider = DoubleCheck.provider(TmgDataModule_ProvidesCacheFactoryFactory.create(providesSnsClockProvider));
      this.snsEconomyProvider = InstanceFactory.create(snsEconomyParam);
      this.inventoryApiProvider = new InventoryApiProvider(tmgApiLibraryParam);
      this.providesInventoryCacheProvider = TmgDataModule_ProvidesInventoryCacheFactory.create(providesConfigRepositoryProvider);
      this.userApiProvider = new UserApiProvider(tmgApiLibraryParam);
      // The self cache combines the config repository, the inventory API and the user API.
      this.tmgInventorySelfCacheProvider = TmgInventorySelfCache_Factory.create(providesConfigRepositoryProvider, inventoryApiProvider, userApiProvider);
      this.realtimeApiProvider = new RealtimeApiProvider(tmgApiLibraryParam);
      // The application lifecycle owner comes from a module factory created inline rather than
      // stored in a field. The gifts manager and the payments repository each get their own inline
      // factory of the same kind.
      this.tmgInventoryRepositoryProvider = DoubleCheck.provider(TmgInventoryRepository_Factory.create(inventoryApiProvider, providesGsonProvider, TmgDataModule_ProvidesApplicationLifecycleOwnerFactory.create(), providesInventoryCacheProvider, tmgInventorySelfCacheProvider, userApiProvider, realtimeApiProvider));
    }

    /**
     * Wires the gifts manager, the database-backed stores, the events and profile repositories,
     * battles, gifts, bingo and challenges. It depends on fields set in initialize.
     */
    @SuppressWarnings("unchecked")
    private void initialize2(final TmgApiLibrary tmgApiLibraryParam, final Context contextParam,
        final LegacyHostAppConfig hostAppConfigParam, final SnsEconomy snsEconomyParam,
        final TmgConfigLibrary tmgConfigParam, final ChannelTokenManager tokenManagerParam) {
      // The raw Provider cast passes the inventory repository provider where the factory declares
      // another provider type. The compiler does not check generics here, so the instance must
      // actually be of the type the gifts manager expects.
      this.tmgGiftsManagerProvider = DoubleCheck.provider(TmgGiftsManager_Factory.create(providesConfigRepositoryProvider, (Provider) tmgInventoryRepositoryProvider, TmgDataModule_ProvidesApplicationLifecycleOwnerFactory.create()));
      // tokenManagerProvider is assigned inline through createNullable, so a token manager never
      // given to the builder reaches the module method as null.
      this.providesTokenManagerProvider = DoubleCheck.provider(TmgDataModule_ProvidesTokenManagerFactory.create(tokenManagerProvider = InstanceFactory.createNullable(tokenManagerParam)));
      // The database component is created once, on first use, from the Context. Every DAO, events
      // store and shared chat storage provider below is derived from it.
      this.providesDatabaseComponentProvider = DoubleCheck.provider(new SnsDatabaseServiceModule_ProvidesDatabaseComponentFactory(contextProvider));
      this.providesEventsDataStoreProvider = new SnsDatabaseServiceModule_ProvidesEventsDataStoreFactory(providesDatabaseComponentProvider);
      // Memoized. The battles and gifts repositories and eventsRepo() all get this same instance.
      this.providesEventsRepositoryProvider = DoubleCheck.provider(TmgDataModule_ProvidesEventsRepositoryFactory.create(contextProvider, tmgApiLibraryProvider, providesConfigRepositoryProvider, providesEventsDataStoreProvider));
      this.providesProfileDaoProvider = new SnsDatabaseServiceModule_ProvidesProfileDaoFactory(providesDatabaseComponentProvider);
      // Memoized. The battles, metadata and payments repositories, the live filters source and
      // profileRepo() share this one profile repository.
      this.providesProfileRepositoryProvider = DoubleCheck.provider(TmgDataModule_ProvidesProfileRepositoryFactory.create(contextProvider, tmgApiLibraryProvider, providesConfigRepositoryProvider, providesProfileDaoProvider));
      this.providesProductImageSizeProvider = DoubleCheck.provider(TmgDataModule_ProvidesProductImageSizeFactory.create(contextProvider));
      // Memoized; derived from the config repository and the product image size.
      this.tmgGiftUrlUseCaseProvider = DoubleCheck.provider(TmgGiftUrlUseCase_Factory.create(providesConfigRepositoryProvider, providesProductImageSizeProvider));
      // Takes twelve dependencies, including the gifts manager, the events and profile
      // repositories and the inventory repository. The first call to battlesRepo(), or anything
      // that needs battles, therefore builds all of them that do not yet exist.
      this.tmgBattlesRepositoryProvider = DoubleCheck.provider(TmgBattlesRepository_Factory.create(battlesApiProvider, providesCacheFactoryProvider, tmgConverterProvider, delayManagerProvider, snsEconomyProvider, tmgGiftsManagerProvider, providesTokenManagerProvider, providesEventsRepositoryProvider, providesConfigRepositoryProvider, providesProfileRepositoryProvider, tmgGiftUrlUseCaseProvider, (Provider) tmgInventoryRepositoryProvider));
      this.bingoApiProvider = new BingoApiProvider(tmgApiLibraryParam);
      this.chatApiProvider = new ChatApiProvider(tmgApiLibraryParam);
      this.liveApiProvider = new LiveApiProvider(tmgApiLibraryParam);
      this.giftsApiProvider = new GiftsApiProvider(tmgApiLibraryParam);
      this.tmgEconomyApiProvider = new TmgEconomyApiProvider(tmgApiLibraryParam);
      this.videoCallApiProvider = new VideoCallApiProvider(tmgApiLibraryParam);
      // The sort helper is memoized and used only by the gifts repository.
      this.tmgGiftsSortHelperProvider = DoubleCheck.provider(TmgGiftsSortHelper_Factory.create(providesConfigRepositoryProvider, (Provider) tmgInventoryRepositoryProvider));
      // Seventeen dependencies. It takes the battles API rather than the battles repository, so
      // building gifts does not build battles, although it does build the gifts manager and the
      // inventory and events repositories.
      this.tmgGiftsRepositoryProvider = DoubleCheck.provider(TmgGiftsRepository_Factory.create(contextProvider, chatApiProvider, liveApiProvider, giftsApiProvider, tmgEconomyApiProvider, userApiProvider, battlesApiProvider, tmgConverterProvider, hostAppConfigProvider, videoCallApiProvider, snsEconomyProvider, tmgGiftsManagerProvider, (Provider) tmgInventoryRepositoryProvider, providesEventsRepositoryProvider, tmgGiftsSortHelperProvider, providesConfigRepositoryProvider, tmgGiftUrlUseCaseProvider));
      this.providesBingoDaoProvider = new SnsDatabaseServiceModule_ProvidesBingoDaoFactory(providesDatabaseComponentProvider);
      // Wraps the bingo DAO taken from the shared database component.
      this.tmgBingoStorageProvider = TmgBingoStorage_Factory.create(providesBingoDaoProvider);
      // Receives the gifts repository through a raw cast, so the first bingoRepo() call also
      // builds the gifts repository and its dependencies.
      this.tmgBingoRepositoryProvider = DoubleCheck.provider(TmgBingoRepository_Factory.create(bingoApiProvider, userApiProvider, (Provider) tmgGiftsRepositoryProvider, realtimeApiProvider, tmgBingoStorageProvider, providesGsonProvider, providesDpiResolverProvider, providesConfigRepositoryProvider));
      this.challengesApiProvider = new ChallengesApiProvider(tmgApiLibraryParam);
      this.onboardingApiProvider = new OnboardingApiProvider(tmgApiLibraryParam);
      // The onboarding API assigned just above must already be set here, as must the realtime API
      // and Gson from initialize.
      this.tmgChallengesRepositoryProvider = DoubleCheck.provider(TmgChallengesRepository_Factory.create(challengesApiProvider, realtimeApiProvider, tmgConverterProvider, providesConfigRepositoryProvider, providesGsonProvider, onboardingApiProvider, snsEconomyProvider));
    }

    /**
     * Wires claim code, connect, contests, goals, levels, media, metadata, milestones and next
     * date. The metadata repository needs the battles repository from initialize2 and the level
     * repository wired a few lines earlier.
     */
    @SuppressWarnings("unchecked")
    private void initialize3(final TmgApiLibrary tmgApiLibraryParam, final Context contextParam,
        final LegacyHostAppConfig hostAppConfigParam, final SnsEconomy snsEconomyParam,
        final TmgConfigLibrary tmgConfigParam, final ChannelTokenManager tokenManagerParam) {
      this.claimCodeApiProvider = new ClaimCodeApiProvider(tmgApiLibraryParam);
      this.tmgClaimCodeRepositoryProvider = DoubleCheck.provider(TmgClaimCodeRepository_Factory.create(tmgConverterProvider, claimCodeApiProvider, providesConfigRepositoryProvider));
      this.connectApiProvider = new ConnectApiProvider(tmgApiLibraryParam);
      this.tmgConnectRepositoryProvider = DoubleCheck.provider(TmgConnectRepository_Factory.create(connectApiProvider));
      this.contestApiProvider = new ContestApiProvider(tmgApiLibraryParam);
      this.tmgContestRealtimeProvider = TmgContestRealtime_Factory.create(realtimeApiProvider, providesGsonProvider);
      // This TmgMetadataApi is obtained from broadcastApi() and serves the contests, metadata and
      // next guest repositories.
      this.broadcastApiProvider = new BroadcastApiProvider(tmgApiLibraryParam);
      // Built with the factory constructor directly, over the profile DAO provider set in
      // initialize2.
      this.tmgProfileStorageProvider = new TmgProfileStorage_Factory(providesProfileDaoProvider);
      // The contest realtime provider goes in through a raw cast; the contests repository also
      // takes the clock, the config repository and its own profile storage.
      this.tmgContestsRepositoryProvider = DoubleCheck.provider(TmgContestsRepository_Factory.create(contestApiProvider, (Provider) tmgContestRealtimeProvider, tmgConverterProvider, broadcastApiProvider, providesSnsClockProvider, providesConfigRepositoryProvider, tmgProfileStorageProvider));
      this.goalsApiProvider = new GoalsApiProvider(tmgApiLibraryParam);
      this.tmgGoalsRepositoryProvider = DoubleCheck.provider(TmgGoalsRepository_Factory.create(tmgConverterProvider, goalsApiProvider, realtimeApiProvider, providesGsonProvider));
      this.levelsApiProvider = new LevelsApiProvider(tmgApiLibraryParam);
      // Must be assigned before the metadata repository below captures tmgLevelRepositoryProvider.
      this.tmgLevelRepositoryProvider = DoubleCheck.provider(TmgLevelRepository_Factory.create(tmgConverterProvider, levelsApiProvider, realtimeApiProvider, providesConfigRepositoryProvider, providesGsonProvider, providesCacheFactoryProvider));
      this.mediaApiProvider = new MediaApiProvider(tmgApiLibraryParam);
      this.mediaUploadApiProvider = new MediaUploadApiProvider(tmgApiLibraryParam);
      this.tmgMediaRepositoryProvider = DoubleCheck.provider(TmgMediaRepository_Factory.create(mediaApiProvider, mediaUploadApiProvider, contextProvider));
      this.videoFeaturesApiProvider = new VideoFeaturesApiProvider(tmgApiLibraryParam);
      this.providesSubscriptionsDaoProvider = new SnsDatabaseServiceModule_ProvidesSubscriptionsDaoFactory(providesDatabaseComponentProvider);
      // Seventeen dependencies, including the battles and level repositories passed through raw
      // casts, the subscriptions DAO, the bingo storage and a broadcast metrics factory created
      // inline. The first use of this repository builds all of them.
      this.tmgMetadataRepositoryProvider = DoubleCheck.provider(TmgMetadataRepository_Factory.create(broadcastApiProvider, realtimeApiProvider, videoFeaturesApiProvider, delayManagerProvider, tmgConverterProvider, (Provider) tmgBattlesRepositoryProvider, (Provider) tmgLevelRepositoryProvider, providesGsonProvider, TmgDataModule_ProvidesBroadcastMetricsFactory.create(), providesConfigRepositoryProvider, providesProfileRepositoryProvider, tmgProfileStorageProvider, providesTokenManagerProvider, providesSubscriptionsDaoProvider, tmgBingoStorageProvider, userApiProvider, tmgGiftUrlUseCaseProvider));
      this.milestonesApiProvider = new MilestonesApiProvider(tmgApiLibraryParam);
      this.profileApiProvider = new ProfileApiProvider(tmgApiLibraryParam);
      // The profile API assigned just above is later reused by the relations and subscriptions
      // repositories.
      this.tmgMilestonesRepositoryProvider = DoubleCheck.provider(TmgMilestonesRepository_Factory.create(milestonesApiProvider, profileApiProvider));
      this.nextDateApiProvider = new NextDateApiProvider(tmgApiLibraryParam);
      this.tmgNextDateRepositoryProvider = DoubleCheck.provider(TmgNextDateRepository_Factory.create(nextDateApiProvider, tmgConverterProvider));
      // Only the API provider is set here; the next guest repository that uses it is wired at the
      // start of initialize4.
      this.nextGuestApiProvider = new NextGuestApiProvider(tmgApiLibraryParam);
    }

    /**
     * Wires next guest, payments, polls, promotion, purchase info, push notifications, relations,
     * rewards, scheduled shows and the first part of the search chain.
     */
    @SuppressWarnings("unchecked")
    private void initialize4(final TmgApiLibrary tmgApiLibraryParam, final Context contextParam,
        final LegacyHostAppConfig hostAppConfigParam, final SnsEconomy snsEconomyParam,
        final TmgConfigLibrary tmgConfigParam, final ChannelTokenManager tokenManagerParam) {
      // Takes the metadata repository through a raw cast, so nextGuestRepository() pulls in the
      // metadata repository and everything behind it.
      this.tmgNextGuestRepositoryProvider = DoubleCheck.provider(TmgNextGuestRepository_Factory.create(nextGuestApiProvider, (Provider) tmgMetadataRepositoryProvider, broadcastApiProvider, tmgConverterProvider));
      this.paymentsApiProvider = new PaymentsApiProvider(tmgApiLibraryParam);
      // Memoized. It combines the config repository with the shared inventory repository.
      this.tmgPaymentProductsCacheInvalidationProvider = DoubleCheck.provider(TmgPaymentProductsCacheInvalidation_Factory.create(providesConfigRepositoryProvider, (Provider) tmgInventoryRepositoryProvider));
      this.tmgPaymentSaleUpdatesProvider = DoubleCheck.provider(TmgPaymentSaleUpdates_Factory.create());
      // Ten dependencies, including the shared sale updates, the cache invalidation, the inventory
      // and profile repositories and an inline lifecycle owner factory.
      this.tmgPaymentsRepositoryProvider = DoubleCheck.provider(TmgPaymentsRepository_Factory.create(paymentsApiProvider, snsEconomyProvider, tmgConverterProvider, providesConfigRepositoryProvider, providesProductImageSizeProvider, tmgPaymentProductsCacheInvalidationProvider, TmgDataModule_ProvidesApplicationLifecycleOwnerFactory.create(), tmgPaymentSaleUpdatesProvider, (Provider) tmgInventoryRepositoryProvider, providesProfileRepositoryProvider));
      this.pollsApiProvider = new PollsApiProvider(tmgApiLibraryParam);
      // Polls reuse the host app config and economy instance providers created in initialize.
      this.tmgPollsRepositoryProvider = DoubleCheck.provider(TmgPollsRepository_Factory.create(pollsApiProvider, tmgConverterProvider, hostAppConfigProvider, snsEconomyProvider));
      this.promotionApiProvider = new PromotionApiProvider(tmgApiLibraryParam);
      this.factoryProvider = DoubleCheck.provider(SingleItemCache_Factory_Factory.create());
      // The promotion repository gets the shared SingleItemCache.Factory as well as the onboarding
      // API from initialize2.
      this.tmgPromotionRepositoryProvider = DoubleCheck.provider(TmgPromotionRepository_Factory.create(tmgConverterProvider, promotionApiProvider, onboardingApiProvider, realtimeApiProvider, providesConfigRepositoryProvider, providesGsonProvider, factoryProvider));
      this.tmgLocalPurchasePersistenceLayerFileImplProvider = TmgLocalPurchasePersistenceLayerFileImpl_Factory.create(contextProvider);
      // The file-backed persistence provider is passed through a raw cast.
      this.tmgLocalPurchaseInfoRepositoryProvider = DoubleCheck.provider(TmgLocalPurchaseInfoRepository_Factory.create((Provider) tmgLocalPurchasePersistenceLayerFileImplProvider));
      this.notificationsApiProvider = new NotificationsApiProvider(tmgApiLibraryParam);
      this.tmgPushNotificationsRepositoryProvider = DoubleCheck.provider(TmgPushNotificationsRepository_Factory.create(notificationsApiProvider, tmgConverterProvider));
      this.tmgRelationsApiProvider = new TmgRelationsApiProvider(tmgApiLibraryParam);
      // Reuses the profile API provider from initialize3.
      this.tmgRelationsRepositoryProvider = DoubleCheck.provider(TmgRelationsRepository_Factory.create(tmgRelationsApiProvider, profileApiProvider, tmgConverterProvider));
      this.rewardApiProvider = new RewardApiProvider(tmgApiLibraryParam);
      // Shares the timed cache factory, and so the clock, with battles, levels and shoutouts.
      this.tmgRewardRepositoryProvider = DoubleCheck.provider(TmgRewardRepository_Factory.create(rewardApiProvider, providesCacheFactoryProvider));
      this.scheduledShowsApiProvider = new ScheduledShowsApiProvider(tmgApiLibraryParam);
      this.tmgScheduledShowsRepositoryProvider = DoubleCheck.provider(TmgScheduledShowsRepository_Factory.create(scheduledShowsApiProvider, tmgConverterProvider));
      this.searchApiProvider = new SearchApiProvider(tmgApiLibraryParam);
      this.tmgLiveSearchConverterProvider = DoubleCheck.provider(TmgLiveSearchConverter_Factory.create());
      this.provideSharedPreferenceProvider = TmgDataModule_ProvideSharedPreferenceFactory.create(contextProvider);
      this.liveFiltersPreferenceProvider = LiveFiltersPreference_Factory.create(provideSharedPreferenceProvider);
      // Combines the preference wrapper with the shared profile and config repositories.
      // initialize5 reads this field, so it must be set before then.
      this.liveFiltersSourceProvider = LiveFiltersSource_Factory.create(liveFiltersPreferenceProvider, providesProfileRepositoryProvider, providesConfigRepositoryProvider);
    }

    /**
     * Wires the remaining repositories: search, settings, shared chat, shoutouts, leaderboards,
     * spotlights, stream history, subscriptions, video call and VIP.
     */
    @SuppressWarnings("unchecked")
    private void initialize5(final TmgApiLibrary tmgApiLibraryParam, final Context contextParam,
        final LegacyHostAppConfig hostAppConfigParam, final SnsEconomy snsEconomyParam,
        final TmgConfigLibrary tmgConfigParam, final ChannelTokenManager tokenManagerParam) {
      // Needs liveFiltersSourceProvider and the live search converter, both from initialize4.
      this.tmgSearchRepositoryProvider = DoubleCheck.provider(TmgSearchRepository_Factory.create(searchApiProvider, tmgLiveSearchConverterProvider, liveFiltersSourceProvider));
      this.providesSettingsRepositoryProvider = DoubleCheck.provider(TmgDataModule_ProvidesSettingsRepositoryFactory.create(contextProvider, tmgApiLibraryProvider, providesConfigRepositoryProvider));
      this.sharedChatApiProvider = new SharedChatApiProvider(tmgApiLibraryParam);
      // The shared chat DAO and the local storage come from the same memoized database component.
      this.providesSharedChatDaoProvider = new SnsDatabaseServiceModule_ProvidesSharedChatDaoFactory(providesDatabaseComponentProvider);
      this.providesSharedChatLocalStorageProvider = new SnsDatabaseServiceModule_ProvidesSharedChatLocalStorageFactory(providesDatabaseComponentProvider);
      this.tmgSharedChatRepositoryProvider = DoubleCheck.provider(TmgSharedChatRepository_Factory.create(sharedChatApiProvider, tmgConverterProvider, providesSharedChatDaoProvider, providesSharedChatLocalStorageProvider, realtimeApiProvider, providesGsonProvider));
      this.shoutoutApiProvider = new ShoutoutApiProvider(tmgApiLibraryParam);
      this.tmgShoutoutsRepositoryProvider = DoubleCheck.provider(TmgShoutoutsRepository_Factory.create(shoutoutApiProvider, tmgConverterProvider, providesCacheFactoryProvider));
      this.tmgLeaderboardsApiProvider = new TmgLeaderboardsApiProvider(tmgApiLibraryParam);
      // Gets its own profile storage instance, separate from those of contests and metadata.
      this.tmgLeaderboardsRepositoryProvider = DoubleCheck.provider(TmgLeaderboardsRepository_Factory.create(tmgLeaderboardsApiProvider, tmgConverterProvider, tmgProfileStorageProvider, providesConfigRepositoryProvider));
      this.spotlightsApiProvider = new SpotlightsApiProvider(tmgApiLibraryParam);
      this.tmgSpotlightsRepositoryProvider = DoubleCheck.provider(TmgSpotlightsRepository_Factory.create(spotlightsApiProvider, tmgConverterProvider, providesConfigRepositoryProvider));
      this.tmgStreamHistoryApiProvider = new TmgStreamHistoryApiProvider(tmgApiLibraryParam);
      this.tmgStreamHistoryRepositoryProvider = DoubleCheck.provider(TmgStreamHistoryRepository_Factory.create(tmgStreamHistoryApiProvider));
      this.subscriptionsApiProvider = new SubscriptionsApiProvider(tmgApiLibraryParam);
      // Eleven dependencies. The payments and inventory repositories arrive through raw casts, and
      // the sale updates instance is the one payments also holds, so subscriptions and payments
      // observe the same sale updates object.
      this.tmgSubscriptionsRepositoryProvider = DoubleCheck.provider(TmgSubscriptionsRepository_Factory.create(providesSubscriptionsDaoProvider, userApiProvider, subscriptionsApiProvider, tmgConverterProvider, profileApiProvider, realtimeApiProvider, providesGsonProvider, tmgPaymentSaleUpdatesProvider, providesConfigRepositoryProvider, (Provider) tmgInventoryRepositoryProvider, (Provider) tmgPaymentsRepositoryProvider));
      // Uses the same video call API provider as the gifts repository, plus the shared gift URL
      // use case.
      this.tmgVideoCallRepositoryProvider = DoubleCheck.provider(TmgVideoCallRepository_Factory.create(videoCallApiProvider, realtimeApiProvider, tmgConverterProvider, providesGsonProvider, tmgGiftUrlUseCaseProvider));
      this.vipApiProvider = new VipApiProvider(tmgApiLibraryParam);
      // The VIP repository also holds the shared inventory repository through a raw cast.
      this.tmgVipRepositoryProvider = DoubleCheck.provider(TmgVipRepository_Factory.create(vipApiProvider, providesGsonProvider, userApiProvider, realtimeApiProvider, (Provider) tmgInventoryRepositoryProvider));
    }

    @Override
    public AnnouncementRepository announcementRepo() {
      // The first call builds the announcement repository and whichever of the converter, config
      // repository, clock and cache do not exist yet; later calls return the same instance.
      return tmgAnnouncementRepositoryProvider.get();
    }

    @Override
    public BattlesRepository battlesRepo() {
      // Returns the same instance the metadata repository holds.
      return tmgBattlesRepositoryProvider.get();
    }

    @Override
    public BingoRepository bingoRepo() {
      // Building bingo also builds the gifts repository it receives.
      return tmgBingoRepositoryProvider.get();
    }

    @Override
    public ChallengesRepository challengesRepository() {
      return tmgChallengesRepositoryProvider.get();
    }

    @Override
    public ClaimCodeRepository claimCodeRepository() {
      return tmgClaimCodeRepositoryProvider.get();
    }

    @Override
    public ConfigRepository configRepo() {
      // Every repository in this component was given this same instance, so state kept in it is
      // shared by all of them.
      return providesConfigRepositoryProvider.get();
    }

    @Override
    public ConnectRepository connectRepository() {
      return tmgConnectRepositoryProvider.get();
    }

    @Override
    public ContestsRepository contestRepo() {
      return tmgContestsRepositoryProvider.get();
    }

    @Override
    public EventsRepository eventsRepo() {
      // The same instance that the battles and gifts repositories hold.
      return providesEventsRepositoryProvider.get();
    }

    @Override
    public GiftsRepository giftsRepo() {
      // The same instance that the bingo repository uses.
      return tmgGiftsRepositoryProvider.get();
    }

    @Override
    public GoalsRepository goalsRepository() {
      return tmgGoalsRepositoryProvider.get();
    }

    @Override
    public InventoryRepository inventoryRepository() {
      // The same inventory repository that the gifts manager, battles, gifts, payments,
      // subscriptions, VIP and two helpers hold.
      return tmgInventoryRepositoryProvider.get();
    }

    @Override
    public LevelRepository levelRepository() {
      // The same instance the metadata repository holds.
      return tmgLevelRepositoryProvider.get();
    }

    @Override
    public MediaRepository mediaRepository() {
      return tmgMediaRepositoryProvider.get();
    }

    @Override
    public MetadataRepository metadataRepository() {
      // The first call also builds the battles and level repositories. The next guest repository
      // holds this same instance.
      return tmgMetadataRepositoryProvider.get();
    }

    @Override
    public MilestonesRepository milestonesRepository() {
      return tmgMilestonesRepositoryProvider.get();
    }

    @Override
    public NextDateRepository nextDateRepository() {
      return tmgNextDateRepositoryProvider.get();
    }

    @Override
    public NextGuestRepository nextGuestRepository() {
      // The first call pulls in the metadata repository and the graph behind it.
      return tmgNextGuestRepositoryProvider.get();
    }

    @Override
    public PaymentsRepository paymentsRepository() {
      // The same instance the subscriptions repository holds.
      return tmgPaymentsRepositoryProvider.get();
    }

    @Override
    public PollsRepository pollsRepository() {
      return tmgPollsRepositoryProvider.get();
    }

    @Override
    public SnsProfileRepository profileRepo() {
      // The profile repository shared with battles, metadata, payments and the live filters
      // source.
      return providesProfileRepositoryProvider.get();
    }

    @Override
    public PromotionRepository promotionRepository() {
      return tmgPromotionRepositoryProvider.get();
    }

    @Override
    public PurchaseInfoRepository purchaseInfoRepo() {
      // The memoized local purchase info repository, returned as the PurchaseInfoRepository
      // interface. Its file persistence layer is created when this repository is first built.
      return tmgLocalPurchaseInfoRepositoryProvider.get();
    }

    @Override
    public PushNotificationsRepository pushNotificationsRepository() {
      return tmgPushNotificationsRepositoryProvider.get();
    }

    @Override
    public RelationsRepository relationsRepo() {
      return tmgRelationsRepositoryProvider.get();
    }

    @Override
    public RewardRepository rewardRepository() {
      return tmgRewardRepositoryProvider.get();
    }

    @Override
    public ScheduledShowsRepository scheduledShowsRepository() {
      return tmgScheduledShowsRepositoryProvider.get();
    }

    @Override
    public SearchRepository searchRepository() {
      // The first call builds the shared preferences, preference wrapper and filter source chain
      // feeding the search repository.
      return tmgSearchRepositoryProvider.get();
    }

    @Override
    public SettingsRepository settingsRepository() {
      // Built from the Context, the API library and the config repository.
      return providesSettingsRepositoryProvider.get();
    }

    @Override
    public SharedChatRepository sharedChatRepository() {
      return tmgSharedChatRepositoryProvider.get();
    }

    @Override
    public ShoutoutsRepository shoutoutsRepo() {
      return tmgShoutoutsRepositoryProvider.get();
    }

    @Override
    public SnsEconomy snsEconomy() {
      // Returns the builder's object directly, with no provider and no further null check; the
      // builder has already rejected null.
      return snsEconomy;
    }

    @Override
    public SnsLeaderboardsRepository snsLeaderboardsRepo() {
      return tmgLeaderboardsRepositoryProvider.get();
    }

    @Override
    public SpotlightsRepository spotlightsRepository() {
      return tmgSpotlightsRepositoryProvider.get();
    }

    @Override
    public StreamHistoryRepository streamHistoryRepository() {
      return tmgStreamHistoryRepositoryProvider.get();
    }

    @Override
    public SubscriptionsRepository subscriptionsRepository() {
      // The first call builds the payments and inventory repositories too if they do not exist
      // yet.
      return tmgSubscriptionsRepositoryProvider.get();
    }

    @Override
    public VideoCallRepository videoCallRepo() {
      // Shares the video call API provider with the gifts repository.
      return tmgVideoCallRepositoryProvider.get();
    }

    @Override
    public VipRepository vipRepository() {
      // The first call may build the inventory repository along with the VIP repository.
      return tmgVipRepositoryProvider.get();
    }

    /**
     * Adapts one TmgApiLibrary method to a Provider. The other API provider classes below follow
     * the same pattern.
     */
    public static final class AnnouncementApiProvider implements Provider<TmgAnnouncementApi> {
      private final TmgApiLibrary tmgApiLibrary;

      public AnnouncementApiProvider(TmgApiLibrary tmgApiLibrary) {
        this.tmgApiLibrary = tmgApiLibrary;
      }

      @Override
      public TmgAnnouncementApi get() {
        // The library is asked on every call and nothing is cached here; caching comes only from
        // the memoized consumers, so the library method runs once per consumer that gets built.
        TmgAnnouncementApi proxy = tmgApiLibrary.announcementApi();
        // A null from the library throws NullPointerException here instead of reaching the
        // announcement repository.
        Preconditions.checkNotNullFromComponent(proxy);
        return proxy;
      }
    }

    public static final class LoggerProvider implements Provider<SnsLogger> {
      private final TmgApiLibrary tmgApiLibrary;

      public LoggerProvider(TmgApiLibrary tmgApiLibrary) {
        this.tmgApiLibrary = tmgApiLibrary;
      }

      @Override
      public SnsLogger get() {
        // Consumed by the converter and by the config library module method, which both run once
        // because they are memoized.
        SnsLogger proxy = tmgApiLibrary.logger();
        Preconditions.checkNotNullFromComponent(proxy);
        return proxy;
      }
    }

    public static final class DelayManagerProvider implements Provider<ServerDelayManager> {
      private final TmgApiLibrary tmgApiLibrary;

      public DelayManagerProvider(TmgApiLibrary tmgApiLibrary) {
        this.tmgApiLibrary = tmgApiLibrary;
      }

      @Override
      public ServerDelayManager get() {
        // Consumed by the converter and by the battles and metadata repositories; a null result
        // fails here.
        ServerDelayManager proxy = tmgApiLibrary.delayManager();
        Preconditions.checkNotNullFromComponent(proxy);
        return proxy;
      }
    }

    public static final class BattlesApiProvider implements Provider<TmgBattlesApi> {
      private final TmgApiLibrary tmgApiLibrary;

      public BattlesApiProvider(TmgApiLibrary tmgApiLibrary) {
        this.tmgApiLibrary = tmgApiLibrary;
      }

      @Override
      public TmgBattlesApi get() {
        // Consumed by the battles repository and, separately, by the gifts repository.
        TmgBattlesApi proxy = tmgApiLibrary.battlesApi();
        Preconditions.checkNotNullFromComponent(proxy);
        return proxy;
      }
    }

    public static final class InventoryApiProvider implements Provider<TmgInventoryApi> {
      private final TmgApiLibrary tmgApiLibrary;

      public InventoryApiProvider(TmgApiLibrary tmgApiLibrary) {
        this.tmgApiLibrary = tmgApiLibrary;
      }

      @Override
      public TmgInventoryApi get() {
        // Consumed by the inventory self cache and the inventory repository.
        TmgInventoryApi proxy = tmgApiLibrary.inventoryApi();
        Preconditions.checkNotNullFromComponent(proxy);
        return proxy;
      }
    }

    public static final class UserApiProvider implements Provider<TmgUserApi> {
      private final TmgApiLibrary tmgApiLibrary;

      public UserApiProvider(TmgApiLibrary tmgApiLibrary) {
        this.tmgApiLibrary = tmgApiLibrary;
      }

      @Override
      public TmgUserApi get() {
        // The most widely used API: the self cache, inventory, gifts, bingo, metadata,
        // subscriptions and VIP each call this when they are built.
        TmgUserApi proxy = tmgApiLibrary.userApi();
        Preconditions.checkNotNullFromComponent(proxy);
        return proxy;
      }
    }

    public static final class RealtimeApiProvider implements Provider<TmgRealtimeApi> {
      private final TmgApiLibrary tmgApiLibrary;

      public RealtimeApiProvider(TmgApiLibrary tmgApiLibrary) {
        this.tmgApiLibrary = tmgApiLibrary;
      }

      @Override
      public TmgRealtimeApi get() {
        // Consumed by inventory, bingo, challenges, contest realtime, goals, levels, metadata,
        // promotion, shared chat, subscriptions, video call and VIP.
        TmgRealtimeApi proxy = tmgApiLibrary.realtimeApi();
        Preconditions.checkNotNullFromComponent(proxy);
        return proxy;
      }
    }

    public static final class BingoApiProvider implements Provider<TmgBingoApi> {
      private final TmgApiLibrary tmgApiLibrary;

      public BingoApiProvider(TmgApiLibrary tmgApiLibrary) {
        this.tmgApiLibrary = tmgApiLibrary;
      }

      @Override
      public TmgBingoApi get() {
        // Consumed only by the bingo repository.
        TmgBingoApi proxy = tmgApiLibrary.bingoApi();
        Preconditions.checkNotNullFromComponent(proxy);
        return proxy;
      }
    }

    public static final class ChatApiProvider implements Provider<TmgChatApi> {
      private final TmgApiLibrary tmgApiLibrary;

      public ChatApiProvider(TmgApiLibrary tmgApiLibrary) {
        this.tmgApiLibrary = tmgApiLibrary;
      }

      @Override
      public TmgChatApi get() {
        // Consumed only by the gifts repository.
        TmgChatApi proxy = tmgApiLibrary.chatApi();
        Preconditions.checkNotNullFromComponent(proxy);
        return proxy;
      }
    }

    public static final class LiveApiProvider implements Provider<TmgLiveApi> {
      private final TmgApiLibrary tmgApiLibrary;

      public LiveApiProvider(TmgApiLibrary tmgApiLibrary) {
        this.tmgApiLibrary = tmgApiLibrary;
      }

      @Override
      public TmgLiveApi get() {
        // Consumed only by the gifts repository.
        TmgLiveApi proxy = tmgApiLibrary.liveApi();
        Preconditions.checkNotNullFromComponent(proxy);
        return proxy;
      }
    }

    public static final class GiftsApiProvider implements Provider<TmgGiftsApi> {
      private final TmgApiLibrary tmgApiLibrary;

      public GiftsApiProvider(TmgApiLibrary tmgApiLibrary) {
        this.tmgApiLibrary = tmgApiLibrary;
      }

      @Override
      public TmgGiftsApi get() {
        // Consumed only by the gifts repository.
        TmgGiftsApi proxy = tmgApiLibrary.giftsApi();
        Preconditions.checkNotNullFromComponent(proxy);
        return proxy;
      }
    }

    public static final class TmgEconomyApiProvider implements Provider<TmgEconomyApi> {
      private final TmgApiLibrary tmgApiLibrary;

      public TmgEconomyApiProvider(TmgApiLibrary tmgApiLibrary) {
        this.tmgApiLibrary = tmgApiLibrary;
      }

      @Override
      public TmgEconomyApi get() {
        // Consumed only by the gifts repository.
        TmgEconomyApi proxy = tmgApiLibrary.tmgEconomyApi();
        Preconditions.checkNotNullFromComponent(proxy);
        return proxy;
      }
    }

    public static final class VideoCallApiProvider implements Provider<TmgVideoCallApi> {
      private final TmgApiLibrary tmgApiLibrary;

      public VideoCallApiProvider(TmgApiLibrary tmgApiLibrary) {
        this.tmgApiLibrary = tmgApiLibrary;
      }

      @Override
      public TmgVideoCallApi get() {
        // Consumed by the gifts and video call repositories.
        TmgVideoCallApi proxy = tmgApiLibrary.videoCallApi();
        Preconditions.checkNotNullFromComponent(proxy);
        return proxy;
      }
    }

    public static final class ChallengesApiProvider implements Provider<TmgChallengesApi> {
      private final TmgApiLibrary tmgApiLibrary;

      public ChallengesApiProvider(TmgApiLibrary tmgApiLibrary) {
        this.tmgApiLibrary = tmgApiLibrary;
      }

      @Override
      public TmgChallengesApi get() {
        // Consumed only by the challenges repository.
        TmgChallengesApi proxy = tmgApiLibrary.challengesApi();
        Preconditions.checkNotNullFromComponent(proxy);
        return proxy;
      }
    }

    public static final class OnboardingApiProvider implements Provider<TmgOnboardingApi> {
      private final TmgApiLibrary tmgApiLibrary;

      public OnboardingApiProvider(TmgApiLibrary tmgApiLibrary) {
        this.tmgApiLibrary = tmgApiLibrary;
      }

      @Override
      public TmgOnboardingApi get() {
        // Consumed by the challenges and promotion repositories.
        TmgOnboardingApi proxy = tmgApiLibrary.onboardingApi();
        Preconditions.checkNotNullFromComponent(proxy);
        return proxy;
      }
    }

    public static final class ClaimCodeApiProvider implements Provider<TmgClaimCodeApi> {
      private final TmgApiLibrary tmgApiLibrary;

      public ClaimCodeApiProvider(TmgApiLibrary tmgApiLibrary) {
        this.tmgApiLibrary = tmgApiLibrary;
      }

      @Override
      public TmgClaimCodeApi get() {
        // Consumed only by the claim code repository.
        TmgClaimCodeApi proxy = tmgApiLibrary.claimCodeApi();
        Preconditions.checkNotNullFromComponent(proxy);
        return proxy;
      }
    }

    public static final class ConnectApiProvider implements Provider<TmgConnectApi> {
      private final TmgApiLibrary tmgApiLibrary;

      public ConnectApiProvider(TmgApiLibrary tmgApiLibrary) {
        this.tmgApiLibrary = tmgApiLibrary;
      }

      @Override
      public TmgConnectApi get() {
        // Consumed only by the connect repository.
        TmgConnectApi proxy = tmgApiLibrary.connectApi();
        Preconditions.checkNotNullFromComponent(proxy);
        return proxy;
      }
    }

    public static final class ContestApiProvider implements Provider<TmgContestApi> {
      private final TmgApiLibrary tmgApiLibrary;

      public ContestApiProvider(TmgApiLibrary tmgApiLibrary) {
        this.tmgApiLibrary = tmgApiLibrary;
      }

      @Override
      public TmgContestApi get() {
        // Consumed only by the contests repository.
        TmgContestApi proxy = tmgApiLibrary.contestApi();
        Preconditions.checkNotNullFromComponent(proxy);
        return proxy;
      }
    }

    public static final class BroadcastApiProvider implements Provider<TmgMetadataApi> {
      private final TmgApiLibrary tmgApiLibrary;

      public BroadcastApiProvider(TmgApiLibrary tmgApiLibrary) {
        this.tmgApiLibrary = tmgApiLibrary;
      }

      @Override
      public TmgMetadataApi get() {
        // Supplies a TmgMetadataApi, which the contests, metadata and next guest repositories
        // consume.
        TmgMetadataApi proxy = tmgApiLibrary.broadcastApi();
        Preconditions.checkNotNullFromComponent(proxy);
        return proxy;
      }
    }

    public static final class GoalsApiProvider implements Provider<TmgGoalsApi> {
      private final TmgApiLibrary tmgApiLibrary;

      public GoalsApiProvider(TmgApiLibrary tmgApiLibrary) {
        this.tmgApiLibrary = tmgApiLibrary;
      }

      @Override
      public TmgGoalsApi get() {
        // Consumed only by the goals repository.
        TmgGoalsApi proxy = tmgApiLibrary.goalsApi();
        Preconditions.checkNotNullFromComponent(proxy);
        return proxy;
      }
    }

    public static final class LevelsApiProvider implements Provider<TmgLevelsApi> {
      private final TmgApiLibrary tmgApiLibrary;

      public LevelsApiProvider(TmgApiLibrary tmgApiLibrary) {
        this.tmgApiLibrary = tmgApiLibrary;
      }

      @Override
      public TmgLevelsApi get() {
        // Consumed only by the level repository.
        TmgLevelsApi proxy = tmgApiLibrary.levelsApi();
        Preconditions.checkNotNullFromComponent(proxy);
        return proxy;
      }
    }

    public static final class MediaApiProvider implements Provider<TmgMediaApi> {
      private final TmgApiLibrary tmgApiLibrary;

      public MediaApiProvider(TmgApiLibrary tmgApiLibrary) {
        this.tmgApiLibrary = tmgApiLibrary;
      }

      @Override
      public TmgMediaApi get() {
        // Consumed by the media repository, together with the upload API.
        TmgMediaApi proxy = tmgApiLibrary.mediaApi();
        Preconditions.checkNotNullFromComponent(proxy);
        return proxy;
      }
    }

    public static final class MediaUploadApiProvider implements Provider<TmgMediaUploadApi> {
      private final TmgApiLibrary tmgApiLibrary;

      public MediaUploadApiProvider(TmgApiLibrary tmgApiLibrary) {
        this.tmgApiLibrary = tmgApiLibrary;
      }

      @Override
      public TmgMediaUploadApi get() {
        // Consumed by the media repository.
        TmgMediaUploadApi proxy = tmgApiLibrary.mediaUploadApi();
        Preconditions.checkNotNullFromComponent(proxy);
        return proxy;
      }
    }

    public static final class VideoFeaturesApiProvider implements Provider<TmgVideoFeaturesApi> {
      private final TmgApiLibrary tmgApiLibrary;

      public VideoFeaturesApiProvider(TmgApiLibrary tmgApiLibrary) {
        this.tmgApiLibrary = tmgApiLibrary;
      }

      @Override
      public TmgVideoFeaturesApi get() {
        // Consumed only by the metadata repository.
        TmgVideoFeaturesApi proxy = tmgApiLibrary.videoFeaturesApi();
        Preconditions.checkNotNullFromComponent(proxy);
        return proxy;
      }
    }

    public static final class MilestonesApiProvider implements Provider<TmgMilestonesApi> {
      private final TmgApiLibrary tmgApiLibrary;

      public MilestonesApiProvider(TmgApiLibrary tmgApiLibrary) {
        this.tmgApiLibrary = tmgApiLibrary;
      }

      @Override
      public TmgMilestonesApi get() {
        // Consumed only by the milestones repository.
        TmgMilestonesApi proxy = tmgApiLibrary.milestonesApi();
        Preconditions.checkNotNullFromComponent(proxy);
        return proxy;
      }
    }

    public static final class ProfileApiProvider implements Provider<TmgProfileApi> {
      private final TmgApiLibrary tmgApiLibrary;

      public ProfileApiProvider(TmgApiLibrary tmgApiLibrary) {
        this.tmgApiLibrary = tmgApiLibrary;
      }

      @Override
      public TmgProfileApi get() {
        // Consumed by the milestones, relations and subscriptions repositories.
        TmgProfileApi proxy = tmgApiLibrary.profileApi();
        Preconditions.checkNotNullFromComponent(proxy);
        return proxy;
      }
    }

    public static final class NextDateApiProvider implements Provider<TmgNextDateApi> {
      private final TmgApiLibrary tmgApiLibrary;

      public NextDateApiProvider(TmgApiLibrary tmgApiLibrary) {
        this.tmgApiLibrary = tmgApiLibrary;
      }

      @Override
      public TmgNextDateApi get() {
        // Consumed only by the next date repository.
        TmgNextDateApi proxy = tmgApiLibrary.nextDateApi();
        Preconditions.checkNotNullFromComponent(proxy);
        return proxy;
      }
    }

    public static final class NextGuestApiProvider implements Provider<TmgNextGuestApi> {
      private final TmgApiLibrary tmgApiLibrary;

      public NextGuestApiProvider(TmgApiLibrary tmgApiLibrary) {
        this.tmgApiLibrary = tmgApiLibrary;
      }

      @Override
      public TmgNextGuestApi get() {
        // Consumed only by the next guest repository.
        TmgNextGuestApi proxy = tmgApiLibrary.nextGuestApi();
        Preconditions.checkNotNullFromComponent(proxy);
        return proxy;
      }
    }

    public static final class PaymentsApiProvider implements Provider<TmgPaymentsApi> {
      private final TmgApiLibrary tmgApiLibrary;

      public PaymentsApiProvider(TmgApiLibrary tmgApiLibrary) {
        this.tmgApiLibrary = tmgApiLibrary;
      }

      @Override
      public TmgPaymentsApi get() {
        // Consumed only by the payments repository.
        TmgPaymentsApi proxy = tmgApiLibrary.paymentsApi();
        Preconditions.checkNotNullFromComponent(proxy);
        return proxy;
      }
    }

    public static final class PollsApiProvider implements Provider<TmgPollsApi> {
      private final TmgApiLibrary tmgApiLibrary;

      public PollsApiProvider(TmgApiLibrary tmgApiLibrary) {
        this.tmgApiLibrary = tmgApiLibrary;
      }

      @Override
      public TmgPollsApi get() {
        // Consumed only by the polls repository.
        TmgPollsApi proxy = tmgApiLibrary.pollsApi();
        Preconditions.checkNotNullFromComponent(proxy);
        return proxy;
      }
    }

    public static final class PromotionApiProvider implements Provider<TmgPromotionApi> {
      private final TmgApiLibrary tmgApiLibrary;

      public PromotionApiProvider(TmgApiLibrary tmgApiLibrary) {
        this.tmgApiLibrary = tmgApiLibrary;
      }

      @Override
      public TmgPromotionApi get() {
        // Consumed only by the promotion repository.
        TmgPromotionApi proxy = tmgApiLibrary.promotionApi();
        Preconditions.checkNotNullFromComponent(proxy);
        return proxy;
      }
    }

    public static final class NotificationsApiProvider implements Provider<TmgNotificationsApi> {
      private final TmgApiLibrary tmgApiLibrary;

      public NotificationsApiProvider(TmgApiLibrary tmgApiLibrary) {
        this.tmgApiLibrary = tmgApiLibrary;
      }

      @Override
      public TmgNotificationsApi get() {
        // Consumed only by the push notifications repository.
        TmgNotificationsApi proxy = tmgApiLibrary.notificationsApi();
        Preconditions.checkNotNullFromComponent(proxy);
        return proxy;
      }
    }

    public static final class TmgRelationsApiProvider implements Provider<TmgRelationsApi> {
      private final TmgApiLibrary tmgApiLibrary;

      public TmgRelationsApiProvider(TmgApiLibrary tmgApiLibrary) {
        this.tmgApiLibrary = tmgApiLibrary;
      }

      @Override
      public TmgRelationsApi get() {
        // Consumed only by the relations repository.
        TmgRelationsApi proxy = tmgApiLibrary.tmgRelationsApi();
        Preconditions.checkNotNullFromComponent(proxy);
        return proxy;
      }
    }

    public static final class RewardApiProvider implements Provider<TmgRewardApi> {
      private final TmgApiLibrary tmgApiLibrary;

      public RewardApiProvider(TmgApiLibrary tmgApiLibrary) {
        this.tmgApiLibrary = tmgApiLibrary;
      }

      @Override
      public TmgRewardApi get() {
        // Consumed only by the reward repository.
        TmgRewardApi proxy = tmgApiLibrary.rewardApi();
        Preconditions.checkNotNullFromComponent(proxy);
        return proxy;
      }
    }

    public static final class ScheduledShowsApiProvider implements Provider<TmgScheduledShowsApi> {
      private final TmgApiLibrary tmgApiLibrary;

      public ScheduledShowsApiProvider(TmgApiLibrary tmgApiLibrary) {
        this.tmgApiLibrary = tmgApiLibrary;
      }

      @Override
      public TmgScheduledShowsApi get() {
        // Consumed only by the scheduled shows repository.
        TmgScheduledShowsApi proxy = tmgApiLibrary.scheduledShowsApi();
        Preconditions.checkNotNullFromComponent(proxy);
        return proxy;
      }
    }

    public static final class SearchApiProvider implements Provider<TmgSearchApi> {
      private final TmgApiLibrary tmgApiLibrary;

      public SearchApiProvider(TmgApiLibrary tmgApiLibrary) {
        this.tmgApiLibrary = tmgApiLibrary;
      }

      @Override
      public TmgSearchApi get() {
        // Consumed only by the search repository.
        TmgSearchApi proxy = tmgApiLibrary.searchApi();
        Preconditions.checkNotNullFromComponent(proxy);
        return proxy;
      }
    }

    public static final class SharedChatApiProvider implements Provider<TmgSharedChatApi> {
      private final TmgApiLibrary tmgApiLibrary;

      public SharedChatApiProvider(TmgApiLibrary tmgApiLibrary) {
        this.tmgApiLibrary = tmgApiLibrary;
      }

      @Override
      public TmgSharedChatApi get() {
        // Consumed only by the shared chat repository.
        TmgSharedChatApi proxy = tmgApiLibrary.sharedChatApi();
        Preconditions.checkNotNullFromComponent(proxy);
        return proxy;
      }
    }

    public static final class ShoutoutApiProvider implements Provider<TmgShoutoutApi> {
      private final TmgApiLibrary tmgApiLibrary;

      public ShoutoutApiProvider(TmgApiLibrary tmgApiLibrary) {
        this.tmgApiLibrary = tmgApiLibrary;
      }

      @Override
      public TmgShoutoutApi get() {
        // Consumed only by the shoutouts repository.
        TmgShoutoutApi proxy = tmgApiLibrary.shoutoutApi();
        Preconditions.checkNotNullFromComponent(proxy);
        return proxy;
      }
    }

    public static final class TmgLeaderboardsApiProvider implements Provider<TmgLeaderboardsApi> {
      private final TmgApiLibrary tmgApiLibrary;

      public TmgLeaderboardsApiProvider(TmgApiLibrary tmgApiLibrary) {
        this.tmgApiLibrary = tmgApiLibrary;
      }

      @Override
      public TmgLeaderboardsApi get() {
        // Consumed only by the leaderboards repository.
        TmgLeaderboardsApi proxy = tmgApiLibrary.tmgLeaderboardsApi();
        Preconditions.checkNotNullFromComponent(proxy);
        return proxy;
      }
    }

    public static final class SpotlightsApiProvider implements Provider<TmgSpotlightsApi> {
      private final TmgApiLibrary tmgApiLibrary;

      public SpotlightsApiProvider(TmgApiLibrary tmgApiLibrary) {
        this.tmgApiLibrary = tmgApiLibrary;
      }

      @Override
      public TmgSpotlightsApi get() {
        // Consumed only by the spotlights repository.
        TmgSpotlightsApi proxy = tmgApiLibrary.spotlightsApi();
        Preconditions.checkNotNullFromComponent(proxy);
        return proxy;
      }
    }

    public static final class TmgStreamHistoryApiProvider implements Provider<TmgStreamHistoryApi> {
      private final TmgApiLibrary tmgApiLibrary;

      public TmgStreamHistoryApiProvider(TmgApiLibrary tmgApiLibrary) {
        this.tmgApiLibrary = tmgApiLibrary;
      }

      @Override
      public TmgStreamHistoryApi get() {
        // Consumed only by the stream history repository.
        TmgStreamHistoryApi proxy = tmgApiLibrary.tmgStreamHistoryApi();
        Preconditions.checkNotNullFromComponent(proxy);
        return proxy;
      }
    }

    public static final class SubscriptionsApiProvider implements Provider<TmgSubscriptionsApi> {
      private final TmgApiLibrary tmgApiLibrary;

      public SubscriptionsApiProvider(TmgApiLibrary tmgApiLibrary) {
        this.tmgApiLibrary = tmgApiLibrary;
      }

      @Override
      public TmgSubscriptionsApi get() {
        // Consumed only by the subscriptions repository.
        TmgSubscriptionsApi proxy = tmgApiLibrary.subscriptionsApi();
        Preconditions.checkNotNullFromComponent(proxy);
        return proxy;
      }
    }

    public static final class VipApiProvider implements Provider<TmgVipApi> {
      private final TmgApiLibrary tmgApiLibrary;

      public VipApiProvider(TmgApiLibrary tmgApiLibrary) {
        this.tmgApiLibrary = tmgApiLibrary;
      }

      @Override
      public TmgVipApi get() {
        // Consumed only by the VIP repository; a null result fails here, like every other API
        // provider.
        TmgVipApi proxy = tmgApiLibrary.vipApi();
        Preconditions.checkNotNullFromComponent(proxy);
        return proxy;
      }
    }
  }
}

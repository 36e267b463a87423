/*
 * Wires the data layer into a Dagger graph. The abstract class maps each repository or service
 * interface to its implementation with `@Binds`. The companion object supplies the shared pieces
 * those implementations may need: a single Gson, error converters, density-derived image settings,
 * clock and caches, and the config library and token manager. It also builds the config, events,
 * profile and settings sub-components. The singleton `ConfigRepository` is built first from the
 * config library and API library, then passed into the events, profile and settings components and
 * the inventory cache, so all of them read the same config source.
 */
package io.wondrous.sns.data.di

import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.TypeAdapterFactory
import com.meetme.broadcast.data.tokens.ChannelTokenManager
import com.meetme.broadcast.data.tokens.NoOpTokenManager
import com.meetme.gson.adapters.kotlin.KotlinTypeAdapterFactory
import com.meetme.util.time.SnsClock
import com.selvetor.config.TmgConfigLibrary
import com.selvetor.config.di.TmgConfigComponent

import io.wondrous.sns.api.tmg.TmgApiLibrary
import io.wondrous.sns.api.tmg.common.TmgDpiResolver
import io.wondrous.sns.api.tmg.common.TmgDpiSize
import io.wondrous.sns.api.tmg.economy.config.TmgEconomyConfig
import io.wondrous.sns.api.tmg.economy.model.TmgProductImageSize
import io.wondrous.sns.data.economy.TmgGiftUrl
import io.wondrous.sns.economy.ProductUrl
import com.selvetor.config.ConfigService
import io.wondrous.sns.api.tmg.exception.giftorders.GiftOrderErrorConverter
import io.wondrous.sns.api.tmg.exception.giftorders.TmgErrorConverter
import io.wondrous.sns.api.tmg.exception.giftorders.battles.BattleVoteErrorConverter
import io.wondrous.sns.api.tmg.sharedchat.TmgSharedMessageTypeDeserializer
import io.wondrous.sns.api.tmg.sharedchat.model.TmgSharedMessageType
import io.wondrous.sns.data.AnnouncementRepository
import io.wondrous.sns.data.BattlesRepository
import io.wondrous.sns.data.BingoRepository
import io.wondrous.sns.data.ChallengesRepository
import io.wondrous.sns.data.ClaimCodeRepository
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.ConnectRepository
import io.wondrous.sns.data.ContestsRepository
import io.wondrous.sns.data.GiftsRepository
import io.wondrous.sns.data.GoalsRepository
import io.wondrous.sns.data.InventoryRepository
import io.wondrous.sns.data.LevelRepository
import io.wondrous.sns.data.MediaRepository
import io.wondrous.sns.data.MetadataRepository
import io.wondrous.sns.data.MilestonesRepository
import io.wondrous.sns.data.NextDateRepository
import io.wondrous.sns.data.NextGuestRepository
import io.wondrous.sns.data.PaymentsRepository
import io.wondrous.sns.data.PollsRepository
import io.wondrous.sns.data.PromotionRepository
import io.wondrous.sns.data.PurchaseInfoRepository
import io.wondrous.sns.data.PushNotificationsRepository
import io.wondrous.sns.data.RelationsRepository
import io.wondrous.sns.data.RewardRepository
import io.wondrous.sns.data.ScheduledShowsRepository
import io.wondrous.sns.data.SearchRepository
import io.wondrous.sns.data.SettingsRepository
import io.wondrous.sns.data.SharedChatRepository
import io.wondrous.sns.data.ShoutoutsRepository
import io.wondrous.sns.data.SnsLeaderboardsRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.SpotlightsRepository
import io.wondrous.sns.data.StreamHistoryRepository
import io.wondrous.sns.data.TmgAnnouncementRepository
import io.wondrous.sns.data.TmgBattlesRepository
import io.wondrous.sns.data.TmgBingoRepository
import io.wondrous.sns.data.TmgClaimCodeRepository
import io.wondrous.sns.data.TmgConnectRepository
import io.wondrous.sns.data.TmgContestsRepository
import io.wondrous.sns.data.TmgGoalsRepository
import io.wondrous.sns.data.TmgLeaderboardsRepository
import io.wondrous.sns.data.TmgMediaRepository
import io.wondrous.sns.data.TmgMetadataRepository
import io.wondrous.sns.data.TmgMilestonesRepository
import io.wondrous.sns.data.TmgPaymentsRepository
import io.wondrous.sns.data.TmgPollsRepository
import io.wondrous.sns.data.TmgPromotionRepository
import io.wondrous.sns.data.TmgRelationsRepository
import io.wondrous.sns.data.TmgRewardRepository
import io.wondrous.sns.data.TmgScheduledShowsRepository
import io.wondrous.sns.data.TmgSearchRepository
import io.wondrous.sns.data.TmgSpotlightsRepository
import io.wondrous.sns.data.TmgStreamHistoryRepository
import io.wondrous.sns.data.TmgSubscriptionsRepository
import io.wondrous.sns.data.TmgVideoCallRepository
import io.wondrous.sns.data.TmgVipRepository
import io.wondrous.sns.data.VideoCallRepository
import io.wondrous.sns.data.VipRepository
import io.wondrous.sns.data.challenges.TmgChallengesRepository
import io.wondrous.sns.data.config.LegacyHostAppConfig
import io.wondrous.sns.data.economy.TmgGiftsRepository
import io.wondrous.sns.data.economy.TmgShoutoutsRepository
import io.wondrous.sns.data.economy.purchases.TmgLocalPurchaseInfoPersistenceLayer
import io.wondrous.sns.data.economy.purchases.TmgLocalPurchaseInfoRepository
import io.wondrous.sns.data.economy.purchases.TmgLocalPurchasePersistenceLayerFileImpl
import io.wondrous.sns.data.events.EventsRepository
import io.wondrous.sns.data.inventory.TmgInventoryCache
import io.wondrous.sns.data.inventory.TmgInventoryRepository
import io.wondrous.sns.data.levels.TmgLevelRepository
import io.wondrous.sns.data.messages.TmgGenericRealTimeMessage
import io.wondrous.sns.data.model.announcement.Announcement
import io.wondrous.sns.data.model.broadcast.meta.BroadcastMetricsStorage
import io.wondrous.sns.data.nextdate.TmgNextDateRepository
import io.wondrous.sns.data.nextguest.TmgNextGuestRepository
import io.wondrous.sns.data.push_notifications.TmgPushNotificationsRepository
import io.wondrous.sns.data.realtime.ContestRealtime
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.TmgContestRealtime
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction
import io.wondrous.sns.data.sharedchat.TmgSharedChatRepository
import io.wondrous.sns.data.tmg.converter.MessageTypeDeserializer
import io.wondrous.sns.data.tmg.converter.RealtimeMessageDeserializer
import io.wondrous.sns.data.tmg.converter.UnsupportedFeatureActionDeserializer
import io.wondrous.sns.di.FromBuilder
import io.wondrous.sns.logger.SnsLogger
import io.wondrous.sns.repo.Cache
import io.wondrous.sns.repo.TimedCache

import java.util.concurrent.TimeUnit

import javax.inject.Named
import javax.inject.Singleton

import kotlin.jvm.JvmStatic

import sns.config.data.TmgConfigDataComponent
import dagger.Binds
import dagger.Module
import dagger.Provides
import sns.data.db.events.TmgEventsDataStore
import sns.data.db.profile.ProfileDao
import sns.events.tmg.TmgEventsComponent
import sns.live.subs.data.SubscriptionsRepository
import sns.profile.data.tmg.TmgProfileComponent
import sns.settings.tmg.TmgSettingsComponent

@Module
abstract class TmgDataModule {

    /**
     * This is a realtime contest type rather than a repository, but it is bound the same way.
     */
    @Binds
    abstract fun bindContestRealtime(realtime: TmgContestRealtime): ContestRealtime

    @Binds
    abstract fun bindInventoryRepository(repository: TmgInventoryRepository): InventoryRepository

    @Binds
    abstract fun bindLevelRepository(repository: TmgLevelRepository): LevelRepository

    @Binds
    abstract fun bindChallengesRepository(repository: TmgChallengesRepository): ChallengesRepository

    @Binds
    abstract fun bindsGoalsRepository(repository: TmgGoalsRepository): GoalsRepository

    @Binds
    abstract fun bindsMilestonesRepository(milestonesRepository: TmgMilestonesRepository): MilestonesRepository

    @Binds
    abstract fun bindsMediaRepository(repository: TmgMediaRepository): MediaRepository

    @Binds
    abstract fun bindsConnectRepository(repository: TmgConnectRepository): ConnectRepository

    @Binds
    abstract fun bindsNextGuestRepository(repository: TmgNextGuestRepository): NextGuestRepository

    @Binds
    abstract fun bindsPaymentRepository(repository: TmgPaymentsRepository): PaymentsRepository

    @Binds
    abstract fun bindsPromotionRepository(repository: TmgPromotionRepository): PromotionRepository

    @Binds
    abstract fun bindsRewardRepository(repository: TmgRewardRepository): RewardRepository

    @Binds
    abstract fun bindsScheduledShowsRepository(repository: TmgScheduledShowsRepository): ScheduledShowsRepository

    @Binds
    abstract fun bindsAnnouncementRepository(repository: TmgAnnouncementRepository): AnnouncementRepository

    @Binds
    abstract fun bindsPollsRepository(repository: TmgPollsRepository): PollsRepository

    @Binds
    abstract fun bindsVideoCallRepository(repository: TmgVideoCallRepository): VideoCallRepository

    @Binds
    abstract fun bindsStreamHistoryRepository(repository: TmgStreamHistoryRepository): StreamHistoryRepository

    @Binds
    abstract fun bindsBingoRepository(repository: TmgBingoRepository): BingoRepository

    @Binds
    abstract fun bindsBattlesRepository(repository: TmgBattlesRepository): BattlesRepository

    @Binds
    abstract fun bindsContestsRepository(repository: TmgContestsRepository): ContestsRepository

    @Binds
    abstract fun bindsGiftsRepository(repository: TmgGiftsRepository): GiftsRepository

    @Binds
    abstract fun bindsRelationsRepository(repository: TmgRelationsRepository): RelationsRepository

    /**
     * Purchase info requests resolve to the local implementation, so callers receive whatever it
     * reads from the persistence layer bound below.
     */
    @Binds
    abstract fun bindsPurchaseInfoRepository(repository: TmgLocalPurchaseInfoRepository): PurchaseInfoRepository

    @Binds
    abstract fun bindsClaimCodeRepository(repository: TmgClaimCodeRepository): ClaimCodeRepository

    /**
     * The interface comes from the `sns.live.subs.data` package rather than
     * `io.wondrous.sns.data`, so this module is where that feature gets its implementation.
     */
    @Binds
    abstract fun bindsSubscriptionsRepository(repository: TmgSubscriptionsRepository): SubscriptionsRepository

    /**
     * Any class that asks for `TmgLocalPurchaseInfoPersistenceLayer` gets the file-based
     * implementation; replacing the storage means changing only this line.
     */
    @Binds
    abstract fun bindsPurchasePersistenceLayer(impl: TmgLocalPurchasePersistenceLayerFileImpl): TmgLocalPurchaseInfoPersistenceLayer

    @Binds
    abstract fun bindsSharedChatRepository(repository: TmgSharedChatRepository): SharedChatRepository

    @Binds
    abstract fun bindsPushNotificationsRepository(repository: TmgPushNotificationsRepository): PushNotificationsRepository

    @Binds
    abstract fun bindsSearchRepository(repository: TmgSearchRepository): SearchRepository

    @Binds
    abstract fun bindsShoutoutsRepository(repository: TmgShoutoutsRepository): ShoutoutsRepository

    @Binds
    abstract fun bindsNextDateRepository(repository: TmgNextDateRepository): NextDateRepository

    @Binds
    abstract fun bindsSnsLeaderboardsRepository(repository: TmgLeaderboardsRepository): SnsLeaderboardsRepository

    @Binds
    abstract fun bindsMetaDataRepository(repository: TmgMetadataRepository): MetadataRepository

    @Binds
    abstract fun bindSpotlightsRepository(repository: TmgSpotlightsRepository): SpotlightsRepository

    @Binds
    abstract fun bindVipRepository(repository: TmgVipRepository): VipRepository

    @Module
    companion object {

        /**
         * There is one Gson per graph, so every converter, repository and realtime decoder that
         * injects Gson parses with the same registrations. Changing an adapter here changes
         * parsing everywhere.
         */
        @JvmStatic
        @Provides
        @Singleton
        fun providesGson(
            realtimeMessageTypeAdapterFactories: Set<@JvmSuppressWildcards TypeAdapterFactory>,
            @Named applicationTypeAdapterFactories: TypeAdapterFactory
        ): Gson {
            val gsonBuilder = GsonBuilder()
            // `GsonBuilder.create` reverses the registration list, so later registrations are
            // consulted first. The Kotlin factory is added first and therefore acts as the
            // fallback after every more specific adapter below.
            gsonBuilder.registerTypeAdapterFactory(KotlinTypeAdapterFactory())
            // This is an exact-type deserializer for the generic realtime message, used whenever a
            // `TmgGenericRealTimeMessage` is read.
            gsonBuilder.registerTypeAdapter(
                TmgGenericRealTimeMessage::class.java,
                RealtimeMessageDeserializer()
            )
            // These factories come from a Dagger multibinding, so any module can contribute
            // realtime message adapters. An empty set simply adds nothing.
            realtimeMessageTypeAdapterFactories.forEach { factory ->
                gsonBuilder.registerTypeAdapterFactory(factory)
            }
            // This is registered after the multibound factories, so for a type both can handle,
            // this one is asked first.
            gsonBuilder.registerTypeAdapterFactory(applicationTypeAdapterFactories)
            // The three exact-type deserializers are registered last. They are therefore consulted
            // before any factory, and a factory cannot override how these types are read.
            gsonBuilder.registerTypeAdapter(MessageType::class.java, MessageTypeDeserializer())
            gsonBuilder.registerTypeAdapter(
                UnsupportedFeatureAction::class.java,
                UnsupportedFeatureActionDeserializer()
            )
            gsonBuilder.registerTypeAdapter(
                TmgSharedMessageType::class.java,
                TmgSharedMessageTypeDeserializer()
            )
            // The resulting Gson is immutable; registering anything later requires changing this
            // method, not the returned instance.
            return gsonBuilder.create()
        }

        /**
         * This is unscoped, so each injection gets a new converter, but all of them share the
         * singleton Gson and its registered adapters.
         */
        @JvmStatic
        @Provides
        @Named
        fun providesBattlesGiftOrderExceptionParser(gson: Gson): TmgErrorConverter {
            return BattleVoteErrorConverter(gson)
        }

        /**
         * This works the same as the battle converter above but creates the generic gift order
         * converter; both parse error bodies with the same Gson.
         */
        @JvmStatic
        @Provides
        @Named
        fun providesGenericGiftOrderExceptionParser(gson: Gson): TmgErrorConverter {
            return GiftOrderErrorConverter(gson)
        }

        /**
         * The density is read once, when the singleton is first created. If the display density
         * changes later in the process, the resolver keeps the old value.
         */
        @JvmStatic
        @Provides
        @Singleton
        fun providesDpiResolver(context: Context) =
            TmgDpiResolver(context.resources.displayMetrics.densityDpi)

        /**
         * The size bucket is fixed from the device density at first use and then shared.
         * `providesGiftUrl` later maps this size by name onto `TmgDpiSize`, so the two enums must
         * keep matching names.
         */
        @JvmStatic
        @Provides
        @Singleton
        fun providesProductImageSize(context: Context) =
            TmgDpiSize.productSizeForDeviceDensity(context.resources.displayMetrics.densityDpi)

        /**
         * The factory holds the singleton clock, so every cache it creates measures expiry against
         * the same time source.
         */
        @JvmStatic
        @Provides
        @Singleton
        fun providesCacheFactory(clock: SnsClock) = TimedCache.Factory(clock)

        /**
         * A single clock instance is used for every cache and time-dependent class that injects
         * it.
         */
        @JvmStatic
        @Provides
        @Singleton
        fun providesSnsClock() = SnsClock()

        /**
         * This is unscoped, but it hands out `BroadcastMetricsStorage.instance`, so callers share
         * whatever object that property holds rather than getting a fresh one.
         */
        @JvmStatic
        @Provides
        fun providesBroadcastMetrics() = BroadcastMetricsStorage.instance

        /**
         * A `TmgConfigDataComponent` is built from the host config, web API and config library,
         * and only its `ConfigRepository` is kept. Because this method is a singleton, the
         * component is built once and that repository is reused by the events, profile and
         * settings components and the inventory cache.
         */
        @JvmStatic
        @Provides
        @Singleton
        fun providesConfigRepository(
            context: Context,
            legacyHostAppConfig: LegacyHostAppConfig,
            tmgApiLibrary: TmgApiLibrary,
            tmgConfigLibrary: TmgConfigLibrary
        ): ConfigRepository =
            TmgConfigDataComponent.builder()
                .context(context)
                .hostAppConfig(legacyHostAppConfig)
                .webApi(tmgApiLibrary.webApi())
                .configLibrary(tmgConfigLibrary)
                .build()
                .configRepository()

        /**
         * The events component receives the shared config repository and the injected data store,
         * so events read the same config as the rest of the graph.
         */
        @JvmStatic
        @Provides
        @Singleton
        fun providesEventsRepository(
            context: Context,
            tmgApiLibrary: TmgApiLibrary,
            configRepository: ConfigRepository,
            tmgEventsDataStore: TmgEventsDataStore
        ): EventsRepository =
            TmgEventsComponent.builder()
                .context(context)
                .apiLibrary(tmgApiLibrary)
                .configRepository(configRepository)
                .dataStore(tmgEventsDataStore)
                .build()
                .eventsRepository()

        /**
         * The profile component takes the profile and user APIs separately from the API library,
         * together with the local `ProfileDao`, and exposes only the profile repository.
         */
        @JvmStatic
        @Provides
        @Singleton
        fun providesProfileRepository(
            context: Context,
            tmgApiLibrary: TmgApiLibrary,
            configRepository: ConfigRepository,
            profileDao: ProfileDao
        ): SnsProfileRepository =
            TmgProfileComponent.builder()
                .context(context)
                .profileApi(tmgApiLibrary.profileApi())
                .userApi(tmgApiLibrary.userApi())
                .configRepository(configRepository)
                .profileDao(profileDao)
                .build()
                .profileRepository()

        /**
         * The settings component reuses the user API and the shared config repository and exposes
         * only the settings repository.
         */
        @JvmStatic
        @Provides
        @Singleton
        fun providesSettingsRepository(
            context: Context,
            tmgApiLibrary: TmgApiLibrary,
            configRepository: ConfigRepository
        ): SettingsRepository =
            TmgSettingsComponent.builder()
                .context(context)
                .userApi(tmgApiLibrary.userApi())
                .configRepository(configRepository)
                .build()
                .settingsRepository()

        /**
         * If the host supplies a config library through the qualified nullable binding, it is used
         * as is. Only when it is null is a new component built. The API library and logger are
         * injected as `Provider`s, so they are created only on that fallback path. As a singleton,
         * the choice is made once.
         */
        @JvmStatic
        @Provides
        @Singleton
        fun providesConfigLibrary(
            @Named
            builderConfig: TmgConfigLibrary?,
            api: javax.inject.Provider<TmgApiLibrary>,
            logger: javax.inject.Provider<SnsLogger>
        ): TmgConfigLibrary =
            builderConfig
                ?: TmgConfigComponent.builder()
                    .configApi(api.get().configApi())
                    .logger(logger.get())
                    .build()

        /**
         * A null manager from the builder is replaced with `NoOpTokenManager`, so consumers always
         * receive a non-null token manager.
         */
        @JvmStatic
        @Provides
        @Singleton
        fun providesTokenManager(@FromBuilder manager: ChannelTokenManager?): ChannelTokenManager {
            return manager ?: NoOpTokenManager
        }

        /**
         * This is unscoped, so each injection gets a new parser.
         */
        @JvmStatic
        @Provides
        fun provideJsonParser() = JsonParser()

        /**
         * This is unscoped, but Android returns the same `SharedPreferences` object for the same
         * file name within a process. `MODE_PRIVATE` keeps the file readable only by this app.
         */
        @JvmStatic
        @Provides
        fun provideSharedPreference(context: Context): SharedPreferences {
            return context.getSharedPreferences("PreferenceHelper", Context.MODE_PRIVATE)
        }

        /**
         * Entries expire after one minute (60,000 ms). Because this is unscoped, each injection
         * point receives its own empty cache, so two classes injecting it do not see each other's
         * entries.
         */
        @JvmStatic
        @Named
        @Provides
        fun providesAnnouncementsCache(clock: SnsClock): Cache<List<Announcement>> =
            TimedCache(clock, TimeUnit.MINUTES.toMillis(1))

        /**
         * This is unscoped, so each injection gets a new inventory cache built on the shared
         * config repository.
         */
        @JvmStatic
        @Provides
        fun providesInventoryCache(configRepository: ConfigRepository) =
            TmgInventoryCache(configRepository, 10)

        /**
         * `ProcessLifecycleOwner` follows the whole app process rather than any single activity.
         * Observers tied to it move to the background state when the app is no longer in the
         * foreground, and they never receive `ON_DESTROY`.
         */
        @JvmStatic
        @Provides
        @Named
        fun providesApplicationLifecycleOwner(): LifecycleOwner {
            return ProcessLifecycleOwner.get()
        }

        /**
         * Gift images under the economy config's gift base URL, in the product image size's
         * folder (the same sizes as TmgDpiSize's).
         */
        @JvmStatic
        @Provides
        fun providesGiftUrl(economyConfig: TmgEconomyConfig, size: TmgProductImageSize): ProductUrl =
            TmgGiftUrl(economyConfig.giftBaseUrl, TmgDpiSize.valueOf(size.name))

        /**
         * The config service of the config library this graph uses.
         */
        @JvmStatic
        @Provides
        @Singleton
        fun providesTmgConfigService(config: TmgConfigLibrary): ConfigService = config.service()
    }

}

/*
 * Declares a Dagger component that gathers repositories and a few services into one object graph.
 * Most repositories are handed in ready-made through the builder and returned unchanged by the
 * matching accessors. Only the tags repository and the channel token manager are built inside, by
 * DataModule, from optional builder inputs. Callers obtain a builder from builder(), set every
 * non-nullable instance, then call build(); the tags map and the raw token manager may be left
 * unset. TmgDataComponent.apply can fill most of the builder in one step.
 */
package io.wondrous.sns.data.di

import com.meetme.broadcast.data.tokens.ChannelTokenManager
import com.meetme.broadcast.data.tokens.NoOpTokenManager
import com.meetme.broadcast.data.tokens.RequiredTokenDelegate

import io.wondrous.sns.data.AnnouncementRepository
import io.wondrous.sns.data.BattlesRepository
import io.wondrous.sns.data.BingoRepository
import io.wondrous.sns.data.BouncerRepository
import io.wondrous.sns.data.BroadcastRepository
import io.wondrous.sns.data.ChallengesRepository
import io.wondrous.sns.data.ChatRepository
import io.wondrous.sns.data.ClaimCodeRepository
import io.wondrous.sns.data.CompositeTagsRepository
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.ConnectRepository
import io.wondrous.sns.data.ContestsRepository
import io.wondrous.sns.data.FollowRepository
import io.wondrous.sns.data.GiftsRepository
import io.wondrous.sns.data.GoalsRepository
import io.wondrous.sns.data.InventoryRepository
import io.wondrous.sns.data.LeaderboardRepository
import io.wondrous.sns.data.LevelRepository
import io.wondrous.sns.data.MediaRepository
import io.wondrous.sns.data.MetadataRepository
import io.wondrous.sns.data.MilestonesRepository
import io.wondrous.sns.data.NextDateRepository
import io.wondrous.sns.data.NextGuestRepository
import io.wondrous.sns.data.PaymentsRepository
import io.wondrous.sns.data.PollsRepository
import io.wondrous.sns.data.ProfileRepository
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
import io.wondrous.sns.data.VideoCallRepository
import io.wondrous.sns.data.VideoGuestRepository
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.VipRepository
import io.wondrous.sns.data.events.EventsRepository
import io.wondrous.sns.di.FromBuilder
import io.wondrous.sns.economy.SnsEconomy
import io.wondrous.sns.tokens.ConfigurableChannelTokenManager

import dagger.BindsInstance
import dagger.Component
import dagger.Module
import dagger.Provides
import sns.live.subs.data.SubscriptionsRepository
import sns.tags.data.SnsTagsDataSource
import sns.tags.data.SnsTagsRepository
import sns.tags.data.TagsSource

/**
 * The component has no scope annotation, so Dagger calls DataModule's providers again on every
 * request. Two calls to tagsRepository() give two separate CompositeTagsRepository instances,
 * while builder-bound instances come back as the same object each time.
 */
@Component(modules = [SnsDataComponent.DataModule::class])
interface SnsDataComponent {
    /**
     * Each accessor returns the instance bound by the builder setter of the same type. A missing
     * required setter makes build() fail before any accessor can be called.
     */
    fun profile(): SnsProfileRepository
    fun parseProfile(): ProfileRepository
    fun broadcast(): BroadcastRepository
    fun media(): MediaRepository
    fun connect(): ConnectRepository
    fun chat(): ChatRepository
    fun config(): ConfigRepository
    fun vip(): VipRepository
    fun contests(): ContestsRepository
    fun gifts(): GiftsRepository
    fun leaderboard(): LeaderboardRepository
    fun snsLeaderboards(): SnsLeaderboardsRepository
    fun bouncer(): BouncerRepository
    fun follow(): FollowRepository
    fun pushNotificationsRepository(): PushNotificationsRepository
    fun relations(): RelationsRepository
    fun search(): SearchRepository
    fun streamHistory(): StreamHistoryRepository
    fun claimCode(): ClaimCodeRepository
    fun snsEconomy(): SnsEconomy
    fun shoutouts(): ShoutoutsRepository
    fun polls(): PollsRepository
    fun goals(): GoalsRepository
    fun levels(): LevelRepository
    fun nextGuest(): NextGuestRepository
    fun video(): VideoRepository
    fun videoCall(): VideoCallRepository
    fun videoGuest(): VideoGuestRepository
    fun rewards(): RewardRepository
    /**
     * Not bound by the builder; it comes from providesTagsRepository, so it reflects whatever map
     * was passed to tagsDataSource at build time.
     */
    fun tagsRepository(): SnsTagsRepository
    fun inventory(): InventoryRepository
    fun milestones(): MilestonesRepository
    fun useCases(): SnsUseCases.Component
    fun promotions(): PromotionRepository
    fun settings(): SettingsRepository
    fun metadata(): MetadataRepository
    fun battles(): BattlesRepository
    fun bingoRepo(): BingoRepository
    fun challenges(): ChallengesRepository
    fun nextDate(): NextDateRepository
    fun purchaseInfos(): PurchaseInfoRepository
    fun payments(): PaymentsRepository
    fun spotlights(): SpotlightsRepository
    fun announcement(): AnnouncementRepository
    fun events(): EventsRepository
    fun sharedChat(): SharedChatRepository
    fun scheduledShows(): ScheduledShowsRepository
    fun channelTokenManager(): ChannelTokenManager
    fun subscriptions(): SubscriptionsRepository

    @Component.Builder
    interface Builder {
        fun build(): SnsDataComponent

        /**
         * Overloaded with the next setter, and Kotlin picks by argument type. An
         * SnsProfileRepository lands here and backs profile(), while a ProfileRepository goes to
         * the other overload and backs parseProfile().
         */
        @BindsInstance
        fun profile(profile: SnsProfileRepository): Builder

        @BindsInstance
        fun profile(profile: ProfileRepository): Builder

        @BindsInstance
        fun broadcast(broadcast: BroadcastRepository): Builder

        @BindsInstance
        fun media(mediaRepository: MediaRepository): Builder

        @BindsInstance
        fun connect(connectRepository: ConnectRepository): Builder

        @BindsInstance
        fun chat(chat: ChatRepository): Builder

        @BindsInstance
        fun config(config: ConfigRepository): Builder

        @BindsInstance
        fun vip(repository: VipRepository): Builder

        /**
         * Named contest in the builder but exposed as contests() on the component.
         */
        @BindsInstance
        fun contest(repository: ContestsRepository): Builder

        @BindsInstance
        fun events(events: EventsRepository): Builder

        @BindsInstance
        fun gifts(gifts: GiftsRepository): Builder

        @BindsInstance
        fun leaderboard(leaderboard: LeaderboardRepository): Builder

        @BindsInstance
        fun snsLeaderboards(snsLeaderboards: SnsLeaderboardsRepository): Builder

        @BindsInstance
        fun bouncer(bouncer: BouncerRepository): Builder

        @BindsInstance
        fun follow(follow: FollowRepository): Builder

        @BindsInstance
        fun pushNotificationsRepository(pushNotificationsRepository: PushNotificationsRepository): Builder

        @BindsInstance
        fun relations(relationsRepository: RelationsRepository): Builder

        @BindsInstance
        fun search(searchRepository: SearchRepository): Builder

        @BindsInstance
        fun streamHistory(streamHistoryRepository: StreamHistoryRepository): Builder

        @BindsInstance
        fun claimCode(claimCodeRepository: ClaimCodeRepository): Builder

        @BindsInstance
        fun snsEconomy(economy: SnsEconomy): Builder

        @BindsInstance
        fun shoutouts(shoutouts: ShoutoutsRepository): Builder

        @BindsInstance
        fun polls(pollsRepository: PollsRepository): Builder

        @BindsInstance
        fun goals(goalsRepository: GoalsRepository): Builder

        @BindsInstance
        fun levels(levelRepository: LevelRepository): Builder

        @BindsInstance
        fun nextGuest(nextGuestRepository: NextGuestRepository): Builder

        @BindsInstance
        fun video(video: VideoRepository): Builder

        @BindsInstance
        fun videoGuest(videoGuest: VideoGuestRepository): Builder

        @BindsInstance
        fun rewards(rewardRepository: RewardRepository): Builder

        /**
         * The map may be null or omitted; providesTagsRepository turns null into an empty map, so
         * the composite repository then has no sources.
         */
        @BindsInstance
        fun tagsDataSource(@FromBuilder tagsDataSource: Map<TagsSource, SnsTagsDataSource>?): Builder

        @BindsInstance
        fun videoCall(videoCallRepository: VideoCallRepository): Builder

        @BindsInstance
        fun inventory(inventoryRepository: InventoryRepository): Builder

        @BindsInstance
        fun milestones(milestonesRepository: MilestonesRepository): Builder

        @BindsInstance
        fun bingo(bingo: BingoRepository): Builder

        @BindsInstance
        fun promotion(promotionRepository: PromotionRepository): Builder

        @BindsInstance
        fun settings(settingsRepository: SettingsRepository): Builder

        @BindsInstance
        fun metadata(videoMetadata: MetadataRepository): Builder

        @BindsInstance
        fun challenges(challengesRepository: ChallengesRepository): Builder

        @BindsInstance
        fun nextDate(nextDateRepository: NextDateRepository): Builder

        @BindsInstance
        fun purchaseInfos(purchaseInfoRepository: PurchaseInfoRepository): Builder

        @BindsInstance
        fun payments(paymentsRepository: PaymentsRepository): Builder

        @BindsInstance
        fun spotlightsRepository(repository: SpotlightsRepository): Builder

        @BindsInstance
        fun battles(battles: BattlesRepository): Builder

        @BindsInstance
        fun announcements(events: AnnouncementRepository): Builder

        @BindsInstance
        fun tokenManager(@FromBuilder manager: ChannelTokenManager?): Builder

        @BindsInstance
        fun subscriptions(subscriptionsRepository: SubscriptionsRepository): Builder

        @BindsInstance
        fun sharedChat(sharedChatRepository: SharedChatRepository): Builder

        @BindsInstance
        fun scheduledShows(scheduledShowsRepository: ScheduledShowsRepository): Builder
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = DaggerSnsDataComponent.builder()
    }

    @Module
    object DataModule {

        /**
         * Example: a map with two TagsSource entries gives a composite over those two entries.
         * Null gives a composite over an empty map, never a null repository.
         */
        @JvmStatic
        @Provides
        fun providesTagsRepository(@FromBuilder tagsDataSource: Map<TagsSource, SnsTagsDataSource>?): SnsTagsRepository =
            CompositeTagsRepository(tagsDataSource.orEmpty())

        /**
         * Wraps the given token manager so tokens are required and driven by config,
         * or falls back to a no-op manager when none was provided.
         */
        @JvmStatic
        @Provides
        fun providesTokenManager(@FromBuilder manager: ChannelTokenManager?, config: ConfigRepository): ChannelTokenManager {
            // The ConfigRepository here is the instance given to Builder.config, so the wrapper
            // reads the same config the rest of the graph sees.
            return if (manager != null) {
                // The raw manager is wrapped first in RequiredTokenDelegate. That delegate, not
                // the raw manager, is what ConfigurableChannelTokenManager receives together with
                // config.
                ConfigurableChannelTokenManager(RequiredTokenDelegate(manager), config)
            } else {
                // NoOpTokenManager is a Kotlin object, so every component built without a token
                // manager shares this one instance.
                NoOpTokenManager
            }
        }
    }
}

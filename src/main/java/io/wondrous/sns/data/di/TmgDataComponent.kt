/*
 * Declares a singleton-scoped Dagger component that supplies a set of repositories and the economy
 * service. It is built from a context, an optional config library, an API library, a host app
 * config, the economy service and an optional token manager. Its companion's apply copies those
 * repositories into an SnsDataComponent.Builder. The order is: build this component, pass it to
 * apply, set the remaining SnsDataComponent inputs, then build that component.
 */
package io.wondrous.sns.data.di

import android.content.Context

import com.meetme.broadcast.data.tokens.ChannelTokenManager
import com.selvetor.config.TmgConfigLibrary

import io.wondrous.sns.api.tmg.TmgApiLibrary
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
import io.wondrous.sns.data.VideoCallRepository
import io.wondrous.sns.data.VipRepository
import io.wondrous.sns.data.config.LegacyHostAppConfig
import io.wondrous.sns.data.events.EventsRepository
import io.wondrous.sns.di.FromBuilder
import io.wondrous.sns.economy.SnsEconomy

import javax.inject.Named
import javax.inject.Singleton

import dagger.BindsInstance
import dagger.Component
import sns.live.subs.data.SubscriptionsRepository

@Singleton
@Component
interface TmgDataComponent {
    /**
     * Exposed so apply can bind it as the data component's ConfigRepository, which
     * providesTokenManager also reads.
     */
    fun configRepo(): ConfigRepository
    fun announcementRepo(): AnnouncementRepository
    fun eventsRepo(): EventsRepository
    fun contestRepo(): ContestsRepository
    fun giftsRepo(): GiftsRepository
    fun snsLeaderboardsRepo(): SnsLeaderboardsRepository
    fun shoutoutsRepo(): ShoutoutsRepository
    /**
     * Returns SnsProfileRepository only; apply passes it to the profile overload for that type and
     * leaves the ProfileRepository overload unset.
     */
    fun profileRepo(): SnsProfileRepository
    fun spotlightsRepository(): SpotlightsRepository
    fun streamHistoryRepository(): StreamHistoryRepository
    /**
     * Returns the SnsEconomy given to Builder.snsEconomy, which apply forwards unchanged to the
     * data component.
     */
    fun snsEconomy(): SnsEconomy
    fun rewardRepository(): RewardRepository
    fun claimCodeRepository(): ClaimCodeRepository
    fun vipRepository(): VipRepository
    fun relationsRepo(): RelationsRepository
    fun videoCallRepo(): VideoCallRepository
    fun paymentsRepository(): PaymentsRepository
    fun purchaseInfoRepo(): PurchaseInfoRepository
    fun inventoryRepository(): InventoryRepository
    fun connectRepository(): ConnectRepository
    fun promotionRepository(): PromotionRepository
    fun settingsRepository(): SettingsRepository
    fun metadataRepository(): MetadataRepository
    fun searchRepository(): SearchRepository
    fun battlesRepo(): BattlesRepository
    fun bingoRepo(): BingoRepository
    fun challengesRepository(): ChallengesRepository
    fun nextDateRepository(): NextDateRepository
    fun goalsRepository(): GoalsRepository
    fun levelRepository(): LevelRepository
    fun nextGuestRepository(): NextGuestRepository
    fun mediaRepository(): MediaRepository
    fun milestonesRepository(): MilestonesRepository
    fun pollsRepository(): PollsRepository
    fun scheduledShowsRepository(): ScheduledShowsRepository
    fun sharedChatRepository(): SharedChatRepository
    fun pushNotificationsRepository(): PushNotificationsRepository
    fun subscriptionsRepository(): SubscriptionsRepository

    /**
     * context, tmgApi, hostAppConfig and snsEconomy take non-nullable arguments, so build() throws
     * if any is not set. tmgConfig and tokenManager accept null and may be left out.
     */
    @Component.Builder
    interface Builder {
        fun build(): TmgDataComponent

        @BindsInstance
        fun context(context: Context): Builder

        @BindsInstance
        fun tmgConfig(@Named config: TmgConfigLibrary?): Builder

        @BindsInstance
        fun tmgApi(apiLibrary: TmgApiLibrary): Builder

        @BindsInstance
        fun hostAppConfig(appConfig: LegacyHostAppConfig): Builder

        @BindsInstance
        fun snsEconomy(snsEconomy: SnsEconomy): Builder

        /**
         * The manager bound here stays inside this component because apply does not pass it on.
         * SnsDataComponent.Builder.tokenManager must be called separately, otherwise that
         * component supplies NoOpTokenManager.
         */
        @BindsInstance
        fun tokenManager(@FromBuilder manager: ChannelTokenManager?): Builder
    }

    companion object {

        @JvmStatic
        fun builder(): Builder {
            return DaggerTmgDataComponent.builder()
        }

        /**
         * Adds the Tmg components to the data component
         */
        @JvmStatic
        fun apply(builder: SnsDataComponent.Builder, tmgDataComponent: TmgDataComponent) {
            // Each accessor runs now, so repositories are fetched at apply time and fixed into the
            // builder; the chained return values are dropped because each setter updates the same
            // builder. A setter called after apply replaces the value set here. apply leaves
            // profile(ProfileRepository), broadcast, chat, leaderboard, bouncer, follow, video and
            // videoGuest unset. Their setters are non-nullable, so the caller must set them before
            // build(). tagsDataSource and tokenManager are also untouched but optional.
            builder
                .snsEconomy(tmgDataComponent.snsEconomy())
                .videoCall(tmgDataComponent.videoCallRepo())
                .gifts(tmgDataComponent.giftsRepo())
                .vip(tmgDataComponent.vipRepository())
                .config(tmgDataComponent.configRepo())
                .contest(tmgDataComponent.contestRepo())
                .profile(tmgDataComponent.profileRepo())
                .shoutouts(tmgDataComponent.shoutoutsRepo())
                .rewards(tmgDataComponent.rewardRepository())
                .claimCode(tmgDataComponent.claimCodeRepository())
                .relations(tmgDataComponent.relationsRepo())
                .purchaseInfos(tmgDataComponent.purchaseInfoRepo())
                .inventory(tmgDataComponent.inventoryRepository())
                .connect(tmgDataComponent.connectRepository())
                .promotion(tmgDataComponent.promotionRepository())
                .settings(tmgDataComponent.settingsRepository())
                .metadata(tmgDataComponent.metadataRepository())
                .search(tmgDataComponent.searchRepository())
                .battles(tmgDataComponent.battlesRepo())
                .bingo(tmgDataComponent.bingoRepo())
                .challenges(tmgDataComponent.challengesRepository())
                .nextDate(tmgDataComponent.nextDateRepository())
                .goals(tmgDataComponent.goalsRepository())
                .levels(tmgDataComponent.levelRepository())
                .nextGuest(tmgDataComponent.nextGuestRepository())
                .media(tmgDataComponent.mediaRepository())
                .milestones(tmgDataComponent.milestonesRepository())
                .spotlightsRepository(tmgDataComponent.spotlightsRepository())
                .snsLeaderboards(tmgDataComponent.snsLeaderboardsRepo())
                .streamHistory(tmgDataComponent.streamHistoryRepository())
                .announcements(tmgDataComponent.announcementRepo())
                .events(tmgDataComponent.eventsRepo())
                .polls(tmgDataComponent.pollsRepository())
                .payments(tmgDataComponent.paymentsRepository())
                .sharedChat(tmgDataComponent.sharedChatRepository())
                .scheduledShows(tmgDataComponent.scheduledShowsRepository())
                .pushNotificationsRepository(tmgDataComponent.pushNotificationsRepository())
                .subscriptions(tmgDataComponent.subscriptionsRepository())
        }
    }
}

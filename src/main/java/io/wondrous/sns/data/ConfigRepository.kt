package io.wondrous.sns.data

import com.selvetor.config.ConfigService

import io.reactivex.Observable
import io.wondrous.sns.data.config.BattlesConfig
import io.wondrous.sns.data.config.BroadcasterConfig
import io.wondrous.sns.data.config.ChallengesConfig
import io.wondrous.sns.data.config.ClientEventsConfig
import io.wondrous.sns.data.config.ConsumablesConfig
import io.wondrous.sns.data.config.ContestsConfig
import io.wondrous.sns.data.config.CrossNetworkCompatibilityConfig
import io.wondrous.sns.data.config.EconomyConfig
import io.wondrous.sns.data.config.FaceDetectionConfig
import io.wondrous.sns.data.config.FaceUnityConfig
import io.wondrous.sns.data.config.FeedConfig
import io.wondrous.sns.data.config.GiftsConfig
import io.wondrous.sns.data.config.IncentivizedVideoConfig
import io.wondrous.sns.data.config.InstagramConfig
import io.wondrous.sns.data.config.InventoryConfig
import io.wondrous.sns.data.config.LeaderboardConfig
import io.wondrous.sns.data.config.LegacyHostAppConfig
import io.wondrous.sns.data.config.LevelsConfig
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.config.LiveVideoAdsConfig
import io.wondrous.sns.data.config.MagicMenuConfig
import io.wondrous.sns.data.config.MediaConfig
import io.wondrous.sns.data.config.ModularProfileConfig
import io.wondrous.sns.data.config.NextDateConfig
import io.wondrous.sns.data.config.NextGuestConfig
import io.wondrous.sns.data.config.PermissionsConfig
import io.wondrous.sns.data.config.ProfileConfig
import io.wondrous.sns.data.config.PushNotificationsConfig
import io.wondrous.sns.data.config.SafetyConfig
import io.wondrous.sns.data.config.SharedChatConfig
import io.wondrous.sns.data.config.SocialsConfig
import io.wondrous.sns.data.config.StoriesConfig
import io.wondrous.sns.data.config.StreamerInterfaceConfig
import io.wondrous.sns.data.config.TiktokConfig
import io.wondrous.sns.data.config.UnlockablesConfig
import io.wondrous.sns.data.config.VerificationConfig
import io.wondrous.sns.data.config.VideoCallingConfig
import io.wondrous.sns.data.config.VideoConfig
import io.wondrous.sns.data.config.ViewersOverflowConfig
import io.wondrous.sns.data.config.ViralityConfig

import sns.experimental.SnsInternal
import sns.profile.edit.config.ProfileEditModularConfig

/**
 * Suppresses deprecation warnings inside this interface, which declares the deprecated
 * legacyHostConfig below.
 */
@Suppress("DEPRECATION")
interface ConfigRepository {

    /**
     * Marked SnsInternal; prefer the typed Observable configs below over reading this service
     * directly.
     */
    @SnsInternal
    val configService: ConfigService

    /**
     * Every modular config is an Observable, so callers get values by subscribing rather than by a
     * one-off read.
     */
    val modularProfileConfig: Observable<ModularProfileConfig>

    val videoCallingConfig: Observable<VideoCallingConfig>

    val faceUnityConfig: Observable<FaceUnityConfig>

    val faceDetectionConfig: Observable<FaceDetectionConfig>

    /**
     * The only config here whose type comes from the sns.profile.edit.config package rather than
     * io.wondrous.sns.data.config.
     */
    val editProfileConfig: Observable<ProfileEditModularConfig>

    val verificationConfig: Observable<VerificationConfig>

    val liveVideoAdsConfig: Observable<LiveVideoAdsConfig>

    val incentivizedVideoConfig: Observable<IncentivizedVideoConfig>

    val leaderboardConfig: Observable<LeaderboardConfig>

    val crossNetworkCompatibilityConfig: Observable<CrossNetworkCompatibilityConfig>

    val profileConfig: Observable<ProfileConfig>

    val instagramConfig: Observable<InstagramConfig>

    val socialsConfig: Observable<SocialsConfig>

    val tiktokConfig: Observable<TiktokConfig>

    val battlesConfig: Observable<BattlesConfig>

    val feedConfig: Observable<FeedConfig>

    val storiesConfig: Observable<StoriesConfig>

    val viralityConfig : Observable<ViralityConfig>

    val economyConfig : Observable<EconomyConfig>

    val mediaConfig : Observable<MediaConfig>

    val nextDateConfig : Observable<NextDateConfig>

    val nextGuestConfig: Observable<NextGuestConfig>

    val permissionsConfig : Observable<PermissionsConfig>

    val liveConfig : Observable<LiveConfig>

    val streamerInterfaceConfig : Observable<StreamerInterfaceConfig>

    val consumablesConfig : Observable<ConsumablesConfig>

    val levelsConfig : Observable<LevelsConfig>

    val unlockablesConfig : Observable<UnlockablesConfig>

    val giftsConfig : Observable<GiftsConfig>

    val inventoryConfig: Observable<InventoryConfig>

    val sharedChatConfig: Observable<SharedChatConfig>

    val contestsConfig: Observable<ContestsConfig>

    val challengesConfig: Observable<ChallengesConfig>

    val viewersOverflowConfig: Observable<ViewersOverflowConfig>

    val broadcasterConfig: Observable<BroadcasterConfig>

    val clientEventsConfig: Observable<ClientEventsConfig>

    val pushNotificationsConfig : Observable<PushNotificationsConfig>

    val magicMenuConfig : Observable<MagicMenuConfig>

    val videoConfig: Observable<VideoConfig>

    val safetyConfig: Observable<SafetyConfig>

    /**
     * Unlike the other configs, this is a plain value rather than an Observable, so it gives no
     * further updates after it is read.
     */
    @Deprecated(
        message = "Use modular configs as your integration progresses.",
        replaceWith = ReplaceWith("Any of the other config fields in this interface.")
    )
    /**
     * Move callers to the matching modular config as integration allows; it is kept only for hosts
     * not yet migrated.
     */
    val legacyHostConfig: LegacyHostAppConfig

}

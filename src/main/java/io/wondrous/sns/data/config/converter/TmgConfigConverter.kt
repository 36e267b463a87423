/*
 * Builds the app's typed feature-configuration objects from raw server configuration, one
 * converter method per feature area. Nearly every method takes a ConfigContainer and wraps it in a
 * Tmg-prefixed implementation of the matching config interface, sometimes with extra inputs such
 * as a TmgDpiSize, a TmgWebApi or another config. The exception is convertContestConfig, which
 * starts from an already built TmgContestConfig and copies its fields into a ContestsConfig value.
 * The converter keeps no state between calls, so methods can be called in any order. The one
 * dependency is that convertStoriesConfig needs a MediaConfig, which convertMediaConfig can
 * supply.
 */
package io.wondrous.sns.data.config.converter

import io.wondrous.sns.api.tmg.common.TmgDpiSize
import io.wondrous.sns.api.tmg.web.TmgWebApi
import io.wondrous.sns.data.config.BattlesConfig
import io.wondrous.sns.data.config.ChallengesConfig
import io.wondrous.sns.data.config.ClientEventsConfig
import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.ConsumablesConfig
import io.wondrous.sns.data.config.ContestsConfig
import io.wondrous.sns.data.config.CrossNetworkCompatibilityConfig
import io.wondrous.sns.data.config.EconomyConfig
import io.wondrous.sns.data.config.FaceDetectionConfig
import io.wondrous.sns.data.config.FaceUnityConfig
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
import io.wondrous.sns.data.config.PushNotificationsConfig
import io.wondrous.sns.data.config.SafetyConfig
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
import io.wondrous.sns.data.config.internal.TmgBattlesConfig
import io.wondrous.sns.data.config.internal.TmgChallengesConfig
import io.wondrous.sns.data.config.internal.TmgClientEventsConfig
import io.wondrous.sns.data.config.internal.TmgConsumablesConfig
import io.wondrous.sns.data.config.internal.TmgContestConfig
import io.wondrous.sns.data.config.internal.TmgCrossNetworkCompatibilityConfig
import io.wondrous.sns.data.config.internal.TmgEconomyConfig
import io.wondrous.sns.data.config.internal.TmgFaceDetectionConfig
import io.wondrous.sns.data.config.internal.TmgFaceUnityConfig
import io.wondrous.sns.data.config.internal.TmgGiftsConfig
import io.wondrous.sns.data.config.internal.TmgIncentivizedVideoConfig
import io.wondrous.sns.data.config.internal.TmgInstagramConfig
import io.wondrous.sns.data.config.internal.TmgInventoryConfig
import io.wondrous.sns.data.config.internal.TmgLeaderboardConfig
import io.wondrous.sns.data.config.internal.TmgLevelsConfig
import io.wondrous.sns.data.config.internal.TmgLiveConfig
import io.wondrous.sns.data.config.internal.TmgLiveVideoAdsConfig
import io.wondrous.sns.data.config.internal.TmgMagicMenuConfig
import io.wondrous.sns.data.config.internal.TmgMediaConfig
import io.wondrous.sns.data.config.internal.TmgModularProfileConfig
import io.wondrous.sns.data.config.internal.TmgNextDateConfig
import io.wondrous.sns.data.config.internal.TmgNextGuestConfig
import io.wondrous.sns.data.config.internal.TmgPermissionsConfig
import io.wondrous.sns.data.config.internal.TmgPushNotificationsConfig
import io.wondrous.sns.data.config.internal.TmgSafetyConfig
import io.wondrous.sns.data.config.internal.TmgSocialsConfig
import io.wondrous.sns.data.config.internal.TmgStoriesConfig
import io.wondrous.sns.data.config.internal.TmgStreamerInterfaceConfig
import io.wondrous.sns.data.config.internal.TmgTiktokConfig
import io.wondrous.sns.data.config.internal.TmgUnlockablesConfig
import io.wondrous.sns.data.config.internal.TmgVerificationConfig
import io.wondrous.sns.data.config.internal.TmgVideoCallingConfig
import io.wondrous.sns.data.config.internal.TmgVideoConfig
import io.wondrous.sns.data.config.internal.TmgViewersOverflowConfig
import io.wondrous.sns.data.config.internal.TmgViralityConfig

import javax.inject.Inject

/**
 * The class has no fields and an empty injectable constructor, so the dependency-injection
 * framework can create it with no bindings. Any instance behaves the same as any other, and calls
 * never affect each other.
 */
class TmgConfigConverter @Inject constructor() {

    /**
     * Each call constructs a new wrapper and caches nothing, so two calls with the same container
     * return two distinct objects. Callers that want one shared instance must keep the result
     * themselves.
     */
    fun convertBattlesConfig(config: ConfigContainer): BattlesConfig {
        return TmgBattlesConfig(config)
    }

    fun convertChallengesConfig(config: ConfigContainer): ChallengesConfig {
        return TmgChallengesConfig(config)
    }

    fun convertClientEventsConfig(config: ConfigContainer): ClientEventsConfig {
        return TmgClientEventsConfig(config)
    }

    /**
     * The constructor takes dpiSize first and the container second, the reverse of this method's
     * parameters. The types differ, so swapping them by mistake fails to compile rather than
     * passing silently.
     */
    fun convertConsumablesConfig(config: ConfigContainer, dpiSize: TmgDpiSize): ConsumablesConfig {
        return TmgConsumablesConfig(dpiSize, config)
    }

    /**
     * This is the only converter that does not read a ConfigContainer. It maps one already parsed
     * contest config onto the public ContestsConfig type by copying values, with no wrapping.
     */
    fun convertContestConfig(config: TmgContestConfig): ContestsConfig {
        // The eleven values are passed by position, and several of them are flags of the same
        // type. Reordering a line here or in the ContestsConfig constructor would still compile
        // but would put each value into the wrong field, so the order must match the constructor
        // exactly.
        return ContestsConfig(
            config.enabled,
            config.streamerPlacementEnabled,
            config.viewerPlacementEnabled,
            config.battlesPlacementEnabled,
            config.viewerContestsPlacementEnabled,
            config.viewerContestsBattlesPlacementEnabled,
            config.streamShowNextTimeMs,
            config.diamondsToNextPlaceEnabled,
            config.diamondsToNextPlaceTimeMs,
            config.resultsPopupInStreamEnabled,
            config.contestsCacheTtl
        )
    }

    fun convertCrossNetworkCompatibilityConfig(config: ConfigContainer): CrossNetworkCompatibilityConfig {
        return TmgCrossNetworkCompatibilityConfig(config)
    }

    /**
     * The legacy host settings come from the caller, not from the container, and are handed to the
     * wrapper ahead of the container.
     */
    fun convertEconomyConfig(config: ConfigContainer, legacyHostConfig: LegacyHostAppConfig): EconomyConfig {
        return TmgEconomyConfig(legacyHostConfig, config)
    }

    fun convertFaceDetectionConfig(config: ConfigContainer): FaceDetectionConfig {
        return TmgFaceDetectionConfig(config)
    }

    fun convertFaceUnityConfig(config: ConfigContainer): FaceUnityConfig {
        return TmgFaceUnityConfig(config)
    }

    fun convertGiftsConfig(config: ConfigContainer): GiftsConfig {
        return TmgGiftsConfig(config)
    }

    fun convertIncentivizedVideo(config: ConfigContainer): IncentivizedVideoConfig {
        return TmgIncentivizedVideoConfig(config)
    }

    fun convertInstagramConfig(config: ConfigContainer): InstagramConfig {
        return TmgInstagramConfig(config)
    }

    fun convertInventoryConfig(config: ConfigContainer): InventoryConfig {
        return TmgInventoryConfig(config)
    }

    /**
     * The dpiSize parameter is forwarded first, as in the consumables, levels and socials
     * converters. This lets the wrapper choose values for the device's screen density.
     */
    fun convertLeaderboardConfig(config: ConfigContainer, dpiSize: TmgDpiSize): LeaderboardConfig {
        return TmgLeaderboardConfig(dpiSize, config)
    }

    fun convertLevelsConfig(config: ConfigContainer, dpiSize: TmgDpiSize): LevelsConfig {
        return TmgLevelsConfig(dpiSize, config)
    }

    /**
     * This is the only converter here that needs both a web API handle and a dpiSize. The
     * constructor order is webApi, dpiSize, config, which differs from this method's parameter
     * order.
     */
    fun convertLiveConfig(webApi: TmgWebApi, config: ConfigContainer, dpiSize: TmgDpiSize): LiveConfig {
        return TmgLiveConfig(webApi, dpiSize, config)
    }

    fun convertLiveVideoAdsConfig(config: ConfigContainer): LiveVideoAdsConfig {
        return TmgLiveVideoAdsConfig(config)
    }

    fun convertMagicMenuConfig(config: ConfigContainer): MagicMenuConfig {
        return TmgMagicMenuConfig(config)
    }

    fun convertMediaConfig(config: ConfigContainer): MediaConfig {
        return TmgMediaConfig(config)
    }

    fun convertNextDateConfig(config: ConfigContainer): NextDateConfig {
        return TmgNextDateConfig(config)
    }

    fun convertNextGuestConfig(config: ConfigContainer): NextGuestConfig {
        return TmgNextGuestConfig(config)
    }

    fun convertPermissionsConfig(config: ConfigContainer): PermissionsConfig {
        return TmgPermissionsConfig(config)
    }

    /**
     * The method name says ProfileModule while the types it builds say ModularProfile. Searches
     * for either term will find only half of the pair.
     */
    fun convertProfileModuleConfig(config: ConfigContainer): ModularProfileConfig {
        return TmgModularProfileConfig(config)
    }

    fun convertPushNotificationsConfig(config: ConfigContainer): PushNotificationsConfig {
        return TmgPushNotificationsConfig(config)
    }

    fun convertSafetyConfig(config: ConfigContainer): SafetyConfig {
        return TmgSafetyConfig(config)
    }

    /**
     * This follows the same dpiSize-first pattern as the leaderboard and levels converters.
     */
    fun convertSocialsConfig(config: ConfigContainer, dpiSize: TmgDpiSize): SocialsConfig {
        return TmgSocialsConfig(dpiSize, config)
    }

    /**
     * The MediaConfig is an input, so a caller must build one first, for example with
     * convertMediaConfig on the same container. The container is passed first here, unlike the
     * dpiSize converters.
     */
    fun convertStoriesConfig(config: ConfigContainer, mediaConfig: MediaConfig) : StoriesConfig {
        return TmgStoriesConfig(config, mediaConfig)
    }

    fun convertStreamerInterfaceConfig(config: ConfigContainer): StreamerInterfaceConfig {
        return TmgStreamerInterfaceConfig(config)
    }

    fun convertTiktokConfig(config: ConfigContainer): TiktokConfig {
        return TmgTiktokConfig(config)
    }

    fun convertUnlockablesConfig(config: ConfigContainer): UnlockablesConfig {
        return TmgUnlockablesConfig(config)
    }

    /**
     * Verification and live both take a TmgWebApi, but here the container stays first in the
     * constructor call, while live puts webApi first.
     */
    fun convertVerificationConfig(config: ConfigContainer, webApi: TmgWebApi): VerificationConfig {
        return TmgVerificationConfig(config, webApi)
    }

    fun convertVideoCallingConfig(config: ConfigContainer): VideoCallingConfig {
        return TmgVideoCallingConfig(config)
    }

    /**
     * The VideoConfig and VideoCallingConfig converters read the same kind of container but build
     * separate, unrelated types. Changing one does not affect the other.
     */
    fun convertVideoConfig(config: ConfigContainer): VideoConfig {
        return TmgVideoConfig(config)
    }

    fun convertViewersOverflowConfig(config: ConfigContainer): ViewersOverflowConfig {
        return TmgViewersOverflowConfig(config)
    }

    /**
     * Like the other single-argument converters, this one passes the container through unchanged
     * and does no parsing itself. Any defaults or validation for missing keys happen inside the
     * wrapper type.
     */
    fun convertViralityConfig(config: ConfigContainer): ViralityConfig {
        return TmgViralityConfig(config)
    }
}

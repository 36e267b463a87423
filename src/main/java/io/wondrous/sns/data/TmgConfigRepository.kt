/*
 * Turns one remote configuration stream into typed per-feature configuration streams, plus a few
 * values that come straight from the host app config. Most remote getters take the shared
 * container stream, map each container through the converter or a wrapper class, and on any error
 * emit a default-built config for that feature. The broadcaster and feed configs skip the remote
 * stream and simply re-emit the host app config object. The config service and host app config are
 * kept so callers can get them back, and the host app config also feeds the economy conversion.
 */
package io.wondrous.sns.data

import com.selvetor.config.ConfigService

import io.reactivex.Observable

import io.wondrous.sns.api.tmg.common.TmgDpiSize
import io.wondrous.sns.api.tmg.web.TmgWebApi
import io.wondrous.sns.data.config.BattlesConfig
import io.wondrous.sns.data.config.BroadcasterConfig
import io.wondrous.sns.data.config.ChallengesConfig
import io.wondrous.sns.data.config.ClientEventsConfig
import io.wondrous.sns.data.config.ConfigContainer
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
import io.wondrous.sns.data.config.converter.TmgConfigConverter
import io.wondrous.sns.data.config.internal.EmptyConfigContainer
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
import io.wondrous.sns.data.config.internal.TmgProfileEditModularConfig
import io.wondrous.sns.data.config.internal.TmgPushNotificationsConfig
import io.wondrous.sns.data.config.internal.TmgSafetyConfig
import io.wondrous.sns.data.config.internal.TmgSharedChatConfig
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
import io.wondrous.sns.data.profile.toProfileConfig

import javax.inject.Inject
import javax.inject.Singleton

import sns.experimental.SnsInternal
import sns.profile.edit.config.ProfileEditModularConfig

/**
 * Scoped as a singleton, so the injector hands out one instance per component and the container
 * stream fetched at construction is reused. The dpi size and web API are stored because several
 * conversions and their fallbacks need the same values, so a default config matches what a
 * successful conversion would be built with.
 */
@Singleton
class TmgConfigRepository @Inject constructor(
    private val tmgConverter: TmgConfigConverter,
    tmgConfigService: ConfigService,
    appConfig: LegacyHostAppConfig,
    private val webApi: TmgWebApi,
    private val dpiSize: TmgDpiSize
) : ConfigRepository {

    /**
     * Fetched once, when the repository is built. Every remote getter below chains on this same
     * stream, so what they emit, and how often, depends on what the config service's observable
     * does when subscribed.
     */
    private val remoteConfigContainer: Observable<ConfigContainer> = tmgConfigService.getConfigContainer()

    /**
     * Emits the host app config once and completes. It cannot error, so unlike the remote getters
     * no fallback is attached.
     */
    private val broadcasterConfig: Observable<BroadcasterConfig> = Observable.just(appConfig)

    override fun getBroadcasterConfig(): Observable<BroadcasterConfig> = broadcasterConfig

    /**
     * Same object as the broadcaster stream, exposed through a different interface type; both read
     * the same host app settings.
     */
    private val feedConfig: Observable<FeedConfig> = Observable.just(appConfig)

    override fun getFeedConfig(): Observable<FeedConfig> = feedConfig

    /**
     * Each call builds a new chain. With onErrorReturn, an error from the container stream or from
     * the converter becomes one default config followed by completion. Any container emitted after
     * that point never reaches this subscriber.
     */
    override fun getBattlesConfig(): Observable<BattlesConfig> = remoteConfigContainer
            .map { tmgConverter.convertBattlesConfig(it) }
            .onErrorReturn { TmgBattlesConfig() }

    /**
     * Same map-then-fallback shape as battles: success goes through the converter, failure gives
     * an empty challenges config.
     */
    override fun getChallengesConfig(): Observable<ChallengesConfig> = remoteConfigContainer
            .map { tmgConverter.convertChallengesConfig(it) }
            .onErrorReturn { TmgChallengesConfig() }

    /**
     * Converter result on success, default client events config on any upstream or conversion
     * error.
     */
    override fun getClientEventsConfig(): Observable<ClientEventsConfig> = remoteConfigContainer
                .map { tmgConverter.convertClientEventsConfig(it) }
                .onErrorReturn { TmgClientEventsConfig() }

    /**
     * Declared without an initializer and assigned in the init block, so it holds the
     * constructor's config service.
     */
    @SnsInternal
    private val configService: ConfigService

    /**
     * Hands back the same config service whose container stream backs the remote getters.
     */
    override fun getConfigService(): ConfigService = configService
    /**
     * The dpi size goes to the converter and to the fallback alike, so image choices depend on
     * screen density whether or not conversion succeeds.
     */
    override fun getConsumablesConfig(): Observable<ConsumablesConfig> = remoteConfigContainer
                .map { tmgConverter.convertConsumablesConfig(it, dpiSize) }
                .onErrorReturn { TmgConsumablesConfig(dpiSize) }

    /**
     * Two steps: the raw container is first wrapped in a contest config, then the converter turns
     * that wrapper into the public type. An exception in either step falls back to a plain
     * ContestsConfig rather than the wrapper type.
     */
    override fun getContestsConfig(): Observable<ContestsConfig> = remoteConfigContainer
                .map { TmgContestConfig(it) }
                .map { tmgConverter.convertContestConfig(it) }
                .onErrorReturn { ContestsConfig() }

    /**
     * Converter result on success; a default cross-network config on failure.
     */
    override fun getCrossNetworkCompatibilityConfig(): Observable<CrossNetworkCompatibilityConfig> = remoteConfigContainer
                .map { tmgConverter.convertCrossNetworkCompatibilityConfig(it) }
                .onErrorReturn { TmgCrossNetworkCompatibilityConfig() }

    /**
     * Assigned in the init block from the constructor's app config. The economy getter reads it
     * only when its stream emits.
     */
    private val legacyHostConfig: LegacyHostAppConfig

    override fun getLegacyHostConfig(): LegacyHostAppConfig = legacyHostConfig
    /**
     * Mixes remote values with host app settings. The fallback also receives the host config, so
     * economy defaults still reflect the app even when the remote container fails.
     */
    override fun getEconomyConfig(): Observable<EconomyConfig> = remoteConfigContainer
                .map { tmgConverter.convertEconomyConfig(it, legacyHostConfig) }
                .onErrorReturn { TmgEconomyConfig(legacyHostConfig) }

    /**
     * The explicit type argument widens the map result to the interface, so the fallback's type
     * fits the stream. On error the same wrapper is built over an empty container, which gives its
     * built-in defaults instead of failing.
     */
    override fun getEditProfileConfig(): Observable<ProfileEditModularConfig> = remoteConfigContainer
                .map<ProfileEditModularConfig> { TmgProfileEditModularConfig(it) }
                .onErrorReturn { TmgProfileEditModularConfig(EmptyConfigContainer()) }

    /**
     * Converter result on success, default face detection config on failure.
     */
    override fun getFaceDetectionConfig(): Observable<FaceDetectionConfig> = remoteConfigContainer.map { tmgConverter.convertFaceDetectionConfig(it) }
                .onErrorReturn { TmgFaceDetectionConfig() }

    override fun getFaceUnityConfig(): Observable<FaceUnityConfig> = remoteConfigContainer
                .map { tmgConverter.convertFaceUnityConfig(it) }
                .onErrorReturn { TmgFaceUnityConfig() }

    /**
     * Converter result on success, default gifts config on failure.
     */
    override fun getGiftsConfig(): Observable<GiftsConfig> = remoteConfigContainer.map { tmgConverter.convertGiftsConfig(it) }.onErrorReturn { TmgGiftsConfig() }

    /**
     * Incentivized video conversion, with a default config if the container or conversion throws.
     */
    override fun getIncentivizedVideoConfig(): Observable<IncentivizedVideoConfig> = remoteConfigContainer
                .map { tmgConverter.convertIncentivizedVideo(it) }
                .onErrorReturn { TmgIncentivizedVideoConfig() }

    override fun getInstagramConfig(): Observable<InstagramConfig> = remoteConfigContainer
                .map { tmgConverter.convertInstagramConfig(it) }
                .onErrorReturn { TmgInstagramConfig() }

    override fun getInventoryConfig(): Observable<InventoryConfig> = remoteConfigContainer
                .map { tmgConverter.convertInventoryConfig(it) }
                .onErrorReturn { TmgInventoryConfig() }

    /**
     * Leaderboard and levels both take the dpi size in the converted and the fallback configs.
     */
    override fun getLeaderboardConfig(): Observable<LeaderboardConfig> = remoteConfigContainer
                .map { tmgConverter.convertLeaderboardConfig(it, dpiSize) }
                .onErrorReturn { TmgLeaderboardConfig(dpiSize) }

    override fun getLevelsConfig(): Observable<LevelsConfig> = remoteConfigContainer
                .map { tmgConverter.convertLevelsConfig(it, dpiSize) }
                .onErrorReturn { TmgLevelsConfig(dpiSize) }

    /**
     * The web API reaches the live config in both branches, so either version can make calls
     * through it. On error only the web API and dpi size are used, with no remote values.
     */
    override fun getLiveConfig(): Observable<LiveConfig> = remoteConfigContainer
                .map { tmgConverter.convertLiveConfig(webApi, it, dpiSize) }
                .onErrorReturn { TmgLiveConfig(webApi, dpiSize) }

    override fun getLiveVideoAdsConfig(): Observable<LiveVideoAdsConfig> = remoteConfigContainer
                .map { tmgConverter.convertLiveVideoAdsConfig(it) }
                .onErrorReturn { TmgLiveVideoAdsConfig() }

    override fun getMagicMenuConfig(): Observable<MagicMenuConfig> = remoteConfigContainer
                .map { tmgConverter.convertMagicMenuConfig(it) }
                .onErrorReturn { TmgMagicMenuConfig() }

    override fun getMediaConfig(): Observable<MediaConfig> = remoteConfigContainer
                .map { tmgConverter.convertMediaConfig(it) }
                .onErrorReturn { TmgMediaConfig() }

    /**
     * The profile module conversion backs the modular profile type; a failure gives the default
     * modular profile config.
     */
    override fun getModularProfileConfig(): Observable<ModularProfileConfig> = remoteConfigContainer
                .map { tmgConverter.convertProfileModuleConfig(it) }
                .onErrorReturn { TmgModularProfileConfig() }

    override fun getNextDateConfig(): Observable<NextDateConfig> = remoteConfigContainer
                .map { tmgConverter.convertNextDateConfig(it) }
                .onErrorReturn { TmgNextDateConfig() }

    override fun getNextGuestConfig(): Observable<NextGuestConfig> = remoteConfigContainer
                .map { tmgConverter.convertNextGuestConfig(it) }
                .onErrorReturn { TmgNextGuestConfig() }

    override fun getPermissionsConfig(): Observable<PermissionsConfig> = remoteConfigContainer
                .map { tmgConverter.convertPermissionsConfig(it) }
                .onErrorReturn { TmgPermissionsConfig() }

    /**
     * Uses an extension conversion on the container instead of the converter, and an empty
     * ProfileConfig as the fallback.
     */
    override fun getProfileConfig(): Observable<ProfileConfig> = remoteConfigContainer
                .map { it.toProfileConfig() }
                .onErrorReturn { ProfileConfig() }

    override fun getPushNotificationsConfig(): Observable<PushNotificationsConfig> = remoteConfigContainer
                .map { tmgConverter.convertPushNotificationsConfig(it) }
                .onErrorReturn { TmgPushNotificationsConfig() }

    override fun getSafetyConfig(): Observable<SafetyConfig> = remoteConfigContainer
                .map { tmgConverter.convertSafetyConfig(it) }
                .onErrorReturn { TmgSafetyConfig() }

    /**
     * Built straight from the container, with no converter. The explicit type argument lets the
     * no-argument default fit the interface-typed stream.
     */
    override fun getSharedChatConfig(): Observable<SharedChatConfig> = remoteConfigContainer
                .map<SharedChatConfig> { TmgSharedChatConfig(it) }
                .onErrorReturn { TmgSharedChatConfig() }

    /**
     * The dpi size is passed to both the converted socials config and its fallback.
     */
    override fun getSocialsConfig(): Observable<SocialsConfig> = remoteConfigContainer
                .map { tmgConverter.convertSocialsConfig(it, dpiSize) }
                .onErrorReturn { TmgSocialsConfig(dpiSize) }

    /**
     * Builds a media config from the same container and passes it along, so stories conversion
     * sees the same media settings that getMediaConfig would produce from that container. Either
     * build throwing gives the default stories config.
     */
    override fun getStoriesConfig(): Observable<StoriesConfig> = remoteConfigContainer
            .map { tmgConverter.convertStoriesConfig(it, TmgMediaConfig(it)) }
            .onErrorReturn { TmgStoriesConfig() }

    override fun getStreamerInterfaceConfig(): Observable<StreamerInterfaceConfig> = remoteConfigContainer
                .map { tmgConverter.convertStreamerInterfaceConfig(it) }
                .onErrorReturn { TmgStreamerInterfaceConfig() }

    override fun getTiktokConfig(): Observable<TiktokConfig> = remoteConfigContainer
            .map { tmgConverter.convertTiktokConfig(it) }
            .onErrorReturn { TmgTiktokConfig() }

    override fun getUnlockablesConfig(): Observable<UnlockablesConfig> = remoteConfigContainer
                .map { tmgConverter.convertUnlockablesConfig(it) }
                .onErrorReturn { TmgUnlockablesConfig() }

    /**
     * The web API is passed by name to the fallback, so it is the only value set on the default
     * and the other parameters keep their defaults.
     */
    override fun getVerificationConfig(): Observable<VerificationConfig> = remoteConfigContainer
                .map { tmgConverter.convertVerificationConfig(it, webApi) }
                .onErrorReturn { TmgVerificationConfig(webApi = webApi) }

    override fun getVideoCallingConfig(): Observable<VideoCallingConfig> = remoteConfigContainer
                .map { tmgConverter.convertVideoCallingConfig(it) }
                .onErrorReturn { TmgVideoCallingConfig() }

    /**
     * Converter result on success, default video config on failure.
     */
    override fun getVideoConfig(): Observable<VideoConfig> = remoteConfigContainer
                .map { tmgConverter.convertVideoConfig(it) }
                .onErrorReturn { TmgVideoConfig() }

    override fun getViewersOverflowConfig(): Observable<ViewersOverflowConfig> = remoteConfigContainer
                .map { tmgConverter.convertViewersOverflowConfig(it) }
                .onErrorReturn { TmgViewersOverflowConfig() }

    /**
     * Like the other remote getters, one failure ends the stream after the default is emitted.
     */
    override fun getViralityConfig(): Observable<ViralityConfig> = remoteConfigContainer
                .map { tmgConverter.convertViralityConfig(it) }
                .onErrorReturn { TmgViralityConfig() }

    /**
     * Runs after the property initializers above, in declaration order. Nothing during
     * construction reads these two fields, and the getters and lambdas that use them run only
     * after construction.
     */
    init {
        this.configService = tmgConfigService
        this.legacyHostConfig = appConfig
    }

    companion object {
        private const val MAX_RETRY = 3
    }
}

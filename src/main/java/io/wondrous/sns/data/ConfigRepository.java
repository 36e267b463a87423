/*
 * Declares the SDK's configuration source: the config service itself, one Observable per feature
 * area, and a deprecated synchronous getter for the host app's legacy settings. A feature
 * subscribes to the stream it needs. When a decision depends on more than one config, it combines
 * their streams, as the viewer overflow menu needs both the overflow sort order and the live
 * config's VIP flag.
 */
package io.wondrous.sns.data;

import com.selvetor.config.ConfigService;
import io.reactivex.Observable;
import io.wondrous.sns.data.config.BattlesConfig;
import io.wondrous.sns.data.config.BroadcasterConfig;
import io.wondrous.sns.data.config.ChallengesConfig;
import io.wondrous.sns.data.config.ClientEventsConfig;
import io.wondrous.sns.data.config.ConsumablesConfig;
import io.wondrous.sns.data.config.ContestsConfig;
import io.wondrous.sns.data.config.CrossNetworkCompatibilityConfig;
import io.wondrous.sns.data.config.EconomyConfig;
import io.wondrous.sns.data.config.FaceDetectionConfig;
import io.wondrous.sns.data.config.FaceUnityConfig;
import io.wondrous.sns.data.config.FeedConfig;
import io.wondrous.sns.data.config.GiftsConfig;
import io.wondrous.sns.data.config.IncentivizedVideoConfig;
import io.wondrous.sns.data.config.InstagramConfig;
import io.wondrous.sns.data.config.InventoryConfig;
import io.wondrous.sns.data.config.LeaderboardConfig;
import io.wondrous.sns.data.config.LegacyHostAppConfig;
import io.wondrous.sns.data.config.LevelsConfig;
import io.wondrous.sns.data.config.LiveConfig;
import io.wondrous.sns.data.config.LiveVideoAdsConfig;
import io.wondrous.sns.data.config.MagicMenuConfig;
import io.wondrous.sns.data.config.MediaConfig;
import io.wondrous.sns.data.config.ModularProfileConfig;
import io.wondrous.sns.data.config.NextDateConfig;
import io.wondrous.sns.data.config.NextGuestConfig;
import io.wondrous.sns.data.config.PermissionsConfig;
import io.wondrous.sns.data.config.ProfileConfig;
import io.wondrous.sns.data.config.PushNotificationsConfig;
import io.wondrous.sns.data.config.SafetyConfig;
import io.wondrous.sns.data.config.SharedChatConfig;
import io.wondrous.sns.data.config.SocialsConfig;
import io.wondrous.sns.data.config.StoriesConfig;
import io.wondrous.sns.data.config.StreamerInterfaceConfig;
import io.wondrous.sns.data.config.TiktokConfig;
import io.wondrous.sns.data.config.UnlockablesConfig;
import io.wondrous.sns.data.config.VerificationConfig;
import io.wondrous.sns.data.config.VideoCallingConfig;
import io.wondrous.sns.data.config.VideoConfig;
import io.wondrous.sns.data.config.ViewersOverflowConfig;
import io.wondrous.sns.data.config.ViralityConfig;
import sns.profile.edit.config.ProfileEditModularConfig;

/**
 * Every configuration the live SDK reads, each as a stream that emits again when the config
 * changes. The legacy host config is the host app's fixed settings.
 */
public interface ConfigRepository {
    /**
     * One of only two members that return a value rather than an Observable; the other is the
     * deprecated legacy host getter.
     */
    ConfigService getConfigService();

    Observable<ModularProfileConfig> getModularProfileConfig();

    Observable<VideoCallingConfig> getVideoCallingConfig();

    /**
     * Face effects and face detection are separate streams, so a screen that needs both must
     * combine them.
     */
    Observable<FaceUnityConfig> getFaceUnityConfig();

    Observable<FaceDetectionConfig> getFaceDetectionConfig();

    /**
     * Its type comes from the profile edit package, unlike the other configs, which all come from
     * the data config package.
     */
    Observable<ProfileEditModularConfig> getEditProfileConfig();

    Observable<VerificationConfig> getVerificationConfig();

    Observable<LiveVideoAdsConfig> getLiveVideoAdsConfig();

    Observable<IncentivizedVideoConfig> getIncentivizedVideoConfig();

    Observable<LeaderboardConfig> getLeaderboardConfig();

    Observable<CrossNetworkCompatibilityConfig> getCrossNetworkCompatibilityConfig();

    Observable<ProfileConfig> getProfileConfig();

    /**
     * Instagram, general socials and TikTok each have their own stream rather than one shared
     * socials config.
     */
    Observable<InstagramConfig> getInstagramConfig();

    Observable<SocialsConfig> getSocialsConfig();

    Observable<TiktokConfig> getTiktokConfig();

    Observable<BattlesConfig> getBattlesConfig();

    Observable<FeedConfig> getFeedConfig();

    Observable<StoriesConfig> getStoriesConfig();

    Observable<ViralityConfig> getViralityConfig();

    Observable<EconomyConfig> getEconomyConfig();

    Observable<MediaConfig> getMediaConfig();

    Observable<NextDateConfig> getNextDateConfig();

    Observable<NextGuestConfig> getNextGuestConfig();

    Observable<PermissionsConfig> getPermissionsConfig();

    /**
     * LiveConfig is where ViewerOverflowMenuItemsPreference.getItems reads vipConfig.uiDisabled to
     * decide whether the VIP settings item stays in the menu.
     */
    Observable<LiveConfig> getLiveConfig();

    Observable<StreamerInterfaceConfig> getStreamerInterfaceConfig();

    Observable<ConsumablesConfig> getConsumablesConfig();

    Observable<LevelsConfig> getLevelsConfig();

    Observable<UnlockablesConfig> getUnlockablesConfig();

    Observable<GiftsConfig> getGiftsConfig();

    Observable<InventoryConfig> getInventoryConfig();

    Observable<SharedChatConfig> getSharedChatConfig();

    Observable<ContestsConfig> getContestsConfig();

    Observable<ChallengesConfig> getChallengesConfig();

    /**
     * Supplies the sortOrder that ViewerOverflowMenuItemsPreference.getItems filters. Combine it
     * with getLiveConfig so the viewer's menu items are rebuilt when either config changes.
     */
    Observable<ViewersOverflowConfig> getViewersOverflowConfig();

    Observable<BroadcasterConfig> getBroadcasterConfig();

    Observable<ClientEventsConfig> getClientEventsConfig();

    Observable<PushNotificationsConfig> getPushNotificationsConfig();

    Observable<MagicMenuConfig> getMagicMenuConfig();

    Observable<VideoConfig> getVideoConfig();

    /**
     * The last feature stream. Every member between the config service and the legacy host getter
     * returns an Observable of its own config type.
     */
    Observable<SafetyConfig> getSafetyConfig();

    /** @deprecated Use modular configs as your integration progresses. */
    @Deprecated
    LegacyHostAppConfig getLegacyHostConfig();
}

/*
 * Declares one entry point that hands out each Tmg API client, plus a server delay manager, a
 * logger and an API factory. It holds no state. Every member is a no-argument accessor, and the
 * implementing class decides whether it returns shared instances or new ones.
 */
package io.wondrous.sns.api.tmg;

import io.wondrous.sns.api.tmg.announcement.TmgAnnouncementApi;
import io.wondrous.sns.api.tmg.battles.TmgBattlesApi;
import io.wondrous.sns.api.tmg.challenges.TmgChallengesApi;
import io.wondrous.sns.api.tmg.chat.TmgChatApi;
import io.wondrous.sns.api.tmg.claimcode.TmgClaimCodeApi;
import io.wondrous.sns.api.tmg.config.TmgConfigApi;
import io.wondrous.sns.api.tmg.connect.TmgConnectApi;
import io.wondrous.sns.api.tmg.contests.TmgContestApi;
import io.wondrous.sns.api.tmg.devicecheck.TmgDeviceCheckApi;
import io.wondrous.sns.api.tmg.di.ServerDelayManager;
import io.wondrous.sns.api.tmg.economy.TmgEconomyApi;
import io.wondrous.sns.api.tmg.events.TmgEventsApi;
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
import io.wondrous.sns.api.tmg.verification.TmgVerificationApi;
import io.wondrous.sns.api.tmg.videocall.TmgVideoCallApi;
import io.wondrous.sns.api.tmg.videofeatures.TmgVideoFeaturesApi;
import io.wondrous.sns.api.tmg.vip.TmgVipApi;
import io.wondrous.sns.api.tmg.web.TmgWebApi;
import io.wondrous.sns.logger.SnsLogger;

import sns.experimental.SnsInternal;

/**
 * None of these methods has a default body, so each new accessor added here must be implemented by
 * every implementing class before it compiles.
 */
public interface TmgApiLibrary {

    @SnsInternal
    TmgApiFactory apiFactory();

    TmgChatApi chatApi();

    TmgConnectApi connectApi();

    TmgLiveApi liveApi();

    /**
     * TmgMediaApi and TmgMediaUploadApi, returned by mediaUploadApi, are separate types from the
     * same media package.
     */
    TmgMediaApi mediaApi();

    /**
     * The method is named broadcastApi but returns TmgMetadataApi, so callers must go by the
     * return type.
     */
    TmgMetadataApi broadcastApi();

    TmgMilestonesApi milestonesApi();

    TmgNextDateApi nextDateApi();

    TmgNextGuestApi nextGuestApi();

    TmgNotificationsApi notificationsApi();

    TmgOnboardingApi onboardingApi();

    TmgPaymentsApi paymentsApi();

    TmgPollsApi pollsApi();

    TmgProfileApi profileApi();

    TmgPromotionApi promotionApi();

    TmgRealtimeApi realtimeApi();

    /**
     * Accessor names are mixed. tmgRelationsApi, tmgStreamHistoryApi, tmgLeaderboardsApi,
     * tmgDeviceCheckApi and tmgEconomyApi carry a tmg prefix, while the others do not.
     */
    TmgRelationsApi tmgRelationsApi();

    TmgStreamHistoryApi tmgStreamHistoryApi();

    TmgClaimCodeApi claimCodeApi();

    TmgSpotlightsApi spotlightsApi();

    TmgScheduledShowsApi scheduledShowsApi();

    /**
     * Not an API client: it returns the ServerDelayManager from the di package.
     */
    ServerDelayManager delayManager();

    TmgConfigApi configApi();

    TmgEventsApi eventsApi();

    TmgGiftsApi giftsApi();

    TmgInventoryApi inventoryApi();

    TmgLevelsApi levelsApi();

    TmgUserApi userApi();

    TmgVipApi vipApi();

    TmgVideoCallApi videoCallApi();

    TmgSearchApi searchApi();

    TmgMediaUploadApi mediaUploadApi();

    TmgShoutoutApi shoutoutApi();

    TmgLeaderboardsApi tmgLeaderboardsApi();

    TmgWebApi webApi();

    TmgGoalsApi goalsApi();

    TmgContestApi contestApi();

    TmgSubscriptionsApi subscriptionsApi();

    TmgSharedChatApi sharedChatApi();

    TmgBattlesApi battlesApi();

    TmgChallengesApi challengesApi();

    TmgVerificationApi verificationApi();

    TmgAnnouncementApi announcementApi();

    TmgDeviceCheckApi tmgDeviceCheckApi();

    TmgEconomyApi tmgEconomyApi();

    /**
     * The logger is one of three members that are not Tmg API types; the other two are
     * delayManager and apiFactory.
     */
    SnsLogger logger();

    TmgVideoFeaturesApi videoFeaturesApi();

    /**
     * TmgBingoApi comes from the gift.bingo package, apart from TmgGiftsApi in the gifts package.
     */
    TmgBingoApi bingoApi();

    TmgRewardApi rewardApi();
}

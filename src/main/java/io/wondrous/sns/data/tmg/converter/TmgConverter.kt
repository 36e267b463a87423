/*
 * Maps server-side Tmg API models, realtime messages and exceptions into the app's Sns domain
 * models, and maps a few domain objects (push notification settings, shared chat messages) back
 * into API or database form. The public entry points dispatch on the concrete class or type string
 * of their input and hand off to private per-type helpers; unrecognised input mostly becomes an
 * UnknownMessage, a NONE/UNKNOWN/DEFAULT enum value, or is returned unchanged rather than
 * throwing. Asset URLs are built from a caller-supplied base URL or ProductUrl plus the density
 * from tmgDpiResolver. Battle timestamps are shifted by a server clock delta. Level-related
 * conversions resolve ids against a LevelCatalog, so callers must convert the catalog with
 * convertLevelCatalog before converting level realtime events or user level profiles.
 */
package io.wondrous.sns.data.tmg.converter

import android.graphics.Color
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.meetme.util.Numbers
import com.meetme.util.Strings
import io.wondrous.sns.api.tmg.announcement.model.TmgAnnouncement
import io.wondrous.sns.api.tmg.announcement.model.TmgContestAnnouncement
import io.wondrous.sns.api.tmg.announcement.model.TmgShowAnnouncement
import io.wondrous.sns.api.tmg.announcement.model.TmgUserAnnouncement
import io.wondrous.sns.api.tmg.announcement.model.TmgWebLinkAnnouncement
import io.wondrous.sns.api.tmg.battles.model.TmgBattleStreakDefinition
import io.wondrous.sns.api.tmg.battles.model.TmgBattleStreakDefinitionsResponse
import io.wondrous.sns.api.tmg.battles.model.TmgBattleStreamer
import io.wondrous.sns.api.tmg.battles.model.TmgBattleStreamerInfo
import io.wondrous.sns.api.tmg.battles.model.TmgBattler
import io.wondrous.sns.api.tmg.battles.model.TmgBattlesSnipeInfo
import io.wondrous.sns.api.tmg.battles.model.TmgBattlesStreakInfo
import io.wondrous.sns.api.tmg.battles.model.TmgSnsBattle
import io.wondrous.sns.api.tmg.battles.response.TagsResponse
import io.wondrous.sns.api.tmg.battles.response.TmgBattleSkipResponse
import io.wondrous.sns.api.tmg.battles.response.TmgBattlesSearchResponse
import io.wondrous.sns.api.tmg.challenges.catalog.TmgChallenge
import io.wondrous.sns.api.tmg.challenges.progress.TmgChallengeProgress
import io.wondrous.sns.api.tmg.claimcode.model.TmgClaimCodeResponse
import io.wondrous.sns.api.tmg.common.TmgDpiResolver
import io.wondrous.sns.api.tmg.common.TmgDpiSize
import io.wondrous.sns.api.tmg.common.resolveDpiToken
import io.wondrous.sns.api.tmg.contests.model.TmgContest
import io.wondrous.sns.api.tmg.contests.model.TmgContestAward
import io.wondrous.sns.api.tmg.contests.model.TmgSweetSpot
import io.wondrous.sns.api.tmg.di.ServerDelayManager
import io.wondrous.sns.api.tmg.economy.model.ConsumablesResponseItem
import io.wondrous.sns.api.tmg.economy.model.ProductPromotion
import io.wondrous.sns.api.tmg.economy.model.TmgCurrencyBalance
import io.wondrous.sns.api.tmg.economy.model.TmgCustomizable
import io.wondrous.sns.api.tmg.economy.model.TmgGiftAttack
import io.wondrous.sns.api.tmg.economy.model.TmgOptionAward
import io.wondrous.sns.api.tmg.economy.model.TmgPollVoteProduct
import io.wondrous.sns.api.tmg.economy.model.TmgProductAwardOption
import io.wondrous.sns.api.tmg.economy.model.UnlockablesDetails
import io.wondrous.sns.api.tmg.economy.model.UnlockablesResponseItem
import io.wondrous.sns.api.tmg.exception.TmgGuidelineViolationException
import io.wondrous.sns.api.tmg.exception.giftorders.TmgAccountLockedException
import io.wondrous.sns.api.tmg.exception.giftorders.TmgInsufficientBalanceException
import io.wondrous.sns.api.tmg.exception.giftorders.TmgInvalidGiftException
import io.wondrous.sns.api.tmg.exception.giftorders.TmgLimitExceededException
import io.wondrous.sns.api.tmg.exception.giftorders.TmgServiceUnavailableException
import io.wondrous.sns.api.tmg.exception.giftorders.battles.TmgBattleRoundExpiredException
import io.wondrous.sns.api.tmg.exception.scheduledshows.BadRequestEnum
import io.wondrous.sns.api.tmg.exception.scheduledshows.ScheduledShowsLimitsEnum
import io.wondrous.sns.api.tmg.exception.scheduledshows.TmgScheduledShowBadRequestException
import io.wondrous.sns.api.tmg.exception.scheduledshows.TmgScheduledShowsException
import io.wondrous.sns.api.tmg.exception.scheduledshows.TmgScheduledShowsLimitExceptions
import io.wondrous.sns.api.tmg.goals.model.TmgGoalTarget
import io.wondrous.sns.api.tmg.goals.response.TmgGoalsResponse
import io.wondrous.sns.api.tmg.guest.TmgGuestSettings
import io.wondrous.sns.api.tmg.leaderboards.model.LeaderBoardPillType
import io.wondrous.sns.api.tmg.leaderboards.model.TmgLeaderboardItem
import io.wondrous.sns.api.tmg.leaderboards.model.TmgLeaderboardsUserDetails
import io.wondrous.sns.api.tmg.levels.model.TmgLevelCatalogResponse
import io.wondrous.sns.api.tmg.levels.model.TmgLevelGroupResponse
import io.wondrous.sns.api.tmg.levels.model.TmgLevelListResponse
import io.wondrous.sns.api.tmg.levels.model.TmgLevelRewardResponse
import io.wondrous.sns.api.tmg.levels.model.TmgUserBoost
import io.wondrous.sns.api.tmg.levels.model.TmgUserLevelProfileResponse
import io.wondrous.sns.api.tmg.levels.model.TmgUserLevelResponse
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsBackgroundVideoFeature
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsBattleFeature
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsBingoFeature
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsBroadcastFeature
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsContestsBroadcastFeature
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsFaceMaskVideoFeature
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsGoalsFeature
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsGuestFeature
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsHdStreamVideoFeature
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsMultiGuestFeature
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsNextDateFeature
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsNextGuestFeature
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsPollsFeature
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsSpotlightFeature
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsSubscriptionsFeature
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsUnknownFeature
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsViewerContestsBroadcastFeature
import io.wondrous.sns.api.tmg.nextdate.model.TmgNextDateContestantData
import io.wondrous.sns.api.tmg.nextdate.model.TmgNextDateGameData
import io.wondrous.sns.api.tmg.nextguest.model.TmgNextGuestContestantData
import io.wondrous.sns.api.tmg.nextguest.model.TmgNextGuestGameData
import io.wondrous.sns.api.tmg.nextguest.response.TmgNextGuestFeatureStatusResponse
import io.wondrous.sns.api.tmg.notifications.model.TmgPushNotificationsGlobalSetting
import io.wondrous.sns.api.tmg.notifications.model.TmgPushNotificationsSettingsBody
import io.wondrous.sns.api.tmg.notifications.model.TmgPushNotificationsUserSetting
import io.wondrous.sns.api.tmg.payments.model.TmgProductCost
import io.wondrous.sns.api.tmg.polls.model.TmgOption
import io.wondrous.sns.api.tmg.polls.model.TmgPoll
import io.wondrous.sns.api.tmg.profile.model.TmgCounters
import io.wondrous.sns.api.tmg.profile.response.ProfileResponse
import io.wondrous.sns.api.tmg.promotion.model.TmgPromotionInfoResponse
import io.wondrous.sns.api.tmg.relations.model.TmgBlockedUserData
import io.wondrous.sns.api.tmg.scheduledshows.model.TmgScheduledShow
import io.wondrous.sns.api.tmg.scheduledshows.model.TmgScheduledShowsUserInfo
import io.wondrous.sns.api.tmg.sharedchat.model.TmgGiftSharedChatBody
import io.wondrous.sns.api.tmg.sharedchat.model.TmgImageLikeSharedChatBody
import io.wondrous.sns.api.tmg.sharedchat.model.TmgPhotoSharedChatBody
import io.wondrous.sns.api.tmg.sharedchat.model.TmgSharedChatBody
import io.wondrous.sns.api.tmg.sharedchat.model.TmgSharedChatMessage
import io.wondrous.sns.api.tmg.sharedchat.model.TmgSharedMessageType
import io.wondrous.sns.api.tmg.sharedchat.model.TmgStickerSharedChatBody
import io.wondrous.sns.api.tmg.sharedchat.model.TmgTextSharedChatBody
import io.wondrous.sns.api.tmg.sharedchat.model.TmgUnknownSharedChatBody
import io.wondrous.sns.api.tmg.shoutouts.response.ShoutoutConfigResponse
import io.wondrous.sns.api.tmg.shoutouts.response.ShoutoutSendResponse
import io.wondrous.sns.api.tmg.spotlight.model.TmgSpotlightDetails
import io.wondrous.sns.api.tmg.spotlight.model.TmgSpotlightsDetailsResponse
import io.wondrous.sns.api.tmg.subscriptions.model.TmgPayday
import io.wondrous.sns.api.tmg.subscriptions.model.TmgSubscriber
import io.wondrous.sns.api.tmg.subscriptions.model.TmgSubscriberPublic
import io.wondrous.sns.api.tmg.subscriptions.model.TmgSubscriptionPublic
import io.wondrous.sns.api.tmg.subscriptions.response.TmgSubsSubscribersResponse
import io.wondrous.sns.api.tmg.topfans.TmgTopFan
import io.wondrous.sns.api.tmg.videocall.response.TmgVideoCallData
import io.wondrous.sns.api.tmg.videocall.response.TmgVideoCallGiftResponse
import io.wondrous.sns.api.tmg.videocall.response.TmgVideoCallSettingsResponse
import io.wondrous.sns.data.ScoredCollection
import io.wondrous.sns.data.api.converter.CommonConverter
import io.wondrous.sns.data.battles.TagResolver
import io.wondrous.sns.data.battles.TmgBattleVote
import io.wondrous.sns.data.challenges.UserChallenge
import io.wondrous.sns.data.challenges.catalog.Challenge
import io.wondrous.sns.data.challenges.catalog.ChallengeGroup
import io.wondrous.sns.data.challenges.progress.ChallengeStatus
import io.wondrous.sns.data.challenges.realtime.ChallengeCompletedMessage
import io.wondrous.sns.data.challenges.realtime.ChallengesProgressChangedMessage
import io.wondrous.sns.data.consumables.ConsumablesBattleSkip
import io.wondrous.sns.data.consumables.ConsumablesBattleStreakSaver
import io.wondrous.sns.data.consumables.ConsumablesBoost
import io.wondrous.sns.data.consumables.ConsumablesKey
import io.wondrous.sns.data.consumables.ConsumablesMysteryBox
import io.wondrous.sns.data.consumables.ConsumablesProduct
import io.wondrous.sns.data.consumables.ConsumablesProductCategory
import io.wondrous.sns.data.consumables.ConsumablesProductCategoryType
import io.wondrous.sns.data.consumables.ConsumablesProductDelegate
import io.wondrous.sns.data.consumables.ConsumablesShoutout
import io.wondrous.sns.data.consumables.ConsumablesSpotlight
import io.wondrous.sns.data.consumables.boost.ConsumablesBoostDetails
import io.wondrous.sns.data.consumables.boost.ConsumablesBoostType
import io.wondrous.sns.data.consumables.mysterybox.MysteryBoxDetails
import io.wondrous.sns.data.consumables.spotlight.SpotlightDetails
import io.wondrous.sns.data.contests.PositionDisplay
import io.wondrous.sns.data.contests.SnsContest
import io.wondrous.sns.data.contests.SnsContestAward
import io.wondrous.sns.data.contests.SnsContestDiamondAward
import io.wondrous.sns.data.contests.SnsContestPlacementInMode
import io.wondrous.sns.data.contests.SnsContestState
import io.wondrous.sns.data.contests.SnsContestStyle
import io.wondrous.sns.data.contests.SnsFavoriteTheme
import io.wondrous.sns.data.contests.SnsUnknownAward
import io.wondrous.sns.data.economy.CurrencyAmount
import io.wondrous.sns.data.economy.CurrencyBalance
import io.wondrous.sns.data.exception.GuidelineViolationException
import io.wondrous.sns.data.exception.InsufficientBalanceException
import io.wondrous.sns.data.exception.LimitExceededException
import io.wondrous.sns.data.exception.SnsException
import io.wondrous.sns.data.exception.TemporarilyUnavailableException
import io.wondrous.sns.data.exception.giftorders.AccountLockedException
import io.wondrous.sns.data.exception.giftorders.BattleRoundExpiredException
import io.wondrous.sns.data.exception.giftorders.GiftInvalidException
import io.wondrous.sns.data.exception.scheduledshows.AdvancedSchedulingException
import io.wondrous.sns.data.exception.scheduledshows.AlreadyScheduledException
import io.wondrous.sns.data.exception.scheduledshows.DailyShowLimitException
import io.wondrous.sns.data.exception.scheduledshows.InvalidDateException
import io.wondrous.sns.data.exception.scheduledshows.InvalidTimeException
import io.wondrous.sns.data.exception.scheduledshows.NotEligibleDescriptionException
import io.wondrous.sns.data.exception.scheduledshows.NotEligibleRankException
import io.wondrous.sns.data.exception.scheduledshows.NotEligibleTitleException
import io.wondrous.sns.data.exception.scheduledshows.ScheduledShowsCompositeException
import io.wondrous.sns.data.exception.scheduledshows.ScheduledShowsException
import io.wondrous.sns.data.exception.scheduledshows.WeeklyShowLimitException
import io.wondrous.sns.data.messages.TmgBattleBroadcastMessage
import io.wondrous.sns.data.messages.TmgBattleChallengeCancelledMessage
import io.wondrous.sns.data.messages.TmgBattleChallengeMessage
import io.wondrous.sns.data.messages.TmgBattleCreatedMessage
import io.wondrous.sns.data.messages.TmgBattleCreatedMessageWithTag
import io.wondrous.sns.data.messages.TmgBattleEndMessage
import io.wondrous.sns.data.messages.TmgBattleStartMessage
import io.wondrous.sns.data.messages.TmgBattleStatusMessage
import io.wondrous.sns.data.messages.TmgBattleTopFansListMessage
import io.wondrous.sns.data.messages.TmgBattleVoteMessage
import io.wondrous.sns.data.messages.TmgBattlesRematchMessage
import io.wondrous.sns.data.messages.TmgChallengeCompletedMessage
import io.wondrous.sns.data.messages.TmgChallengesProgressChangedMessage
import io.wondrous.sns.data.messages.TmgCustomizableGiftMessage
import io.wondrous.sns.data.messages.TmgCustomizableGiftMessageResponse
import io.wondrous.sns.data.messages.TmgDiamondMilestoneMessage
import io.wondrous.sns.data.messages.TmgDiamondMilestoneRealtimeMessage
import io.wondrous.sns.data.messages.TmgErrorMessage
import io.wondrous.sns.data.messages.TmgFeatureMessage
import io.wondrous.sns.data.messages.TmgGoalUpdateMessage
import io.wondrous.sns.data.messages.TmgGuestSettingsChangedMessage
import io.wondrous.sns.data.messages.TmgLevelsStreamerBoostActivatedMessage
import io.wondrous.sns.data.messages.TmgLevelsStreamerLevelChangedMessage
import io.wondrous.sns.data.messages.TmgLevelsStreamerPointsChangedMessage
import io.wondrous.sns.data.messages.TmgLevelsViewerBoostActivatedMessage
import io.wondrous.sns.data.messages.TmgLevelsViewerLevelChangedMessage
import io.wondrous.sns.data.messages.TmgLevelsViewerPointsChangedMessage
import io.wondrous.sns.data.messages.TmgNewGifterBonusMessage
import io.wondrous.sns.data.messages.TmgNewGifterBonusRealtimeMessage
import io.wondrous.sns.data.messages.TmgNextDateAcceptedDateMessage
import io.wondrous.sns.data.messages.TmgNextDateContestantEndMessage
import io.wondrous.sns.data.messages.TmgNextDateContestantStartMessage
import io.wondrous.sns.data.messages.TmgNextDateEndedMessage
import io.wondrous.sns.data.messages.TmgNextDateLoveMeterUpdatedMessage
import io.wondrous.sns.data.messages.TmgNextDateMessage
import io.wondrous.sns.data.messages.TmgNextDateQueueUpdatePersonalMessage
import io.wondrous.sns.data.messages.TmgNextDateQueueUpdatedMessage
import io.wondrous.sns.data.messages.TmgNextDateStartedMessage
import io.wondrous.sns.data.messages.TmgNextDateUpdatedMessage
import io.wondrous.sns.data.messages.TmgNextGuestContestantEndMessage
import io.wondrous.sns.data.messages.TmgNextGuestContestantStartMessage
import io.wondrous.sns.data.messages.TmgNextGuestEndedMessage
import io.wondrous.sns.data.messages.TmgNextGuestFavoritesUpdatePersonalMessage
import io.wondrous.sns.data.messages.TmgNextGuestQueueUpdateMessage
import io.wondrous.sns.data.messages.TmgNextGuestQueueUpdatePersonalMessage
import io.wondrous.sns.data.messages.TmgNextGuestRealtimeMessage
import io.wondrous.sns.data.messages.TmgNextGuestStartedMessage
import io.wondrous.sns.data.messages.TmgNextGuestUpdatedMessage
import io.wondrous.sns.data.messages.TmgPollUpdateMessage
import io.wondrous.sns.data.messages.TmgPromotionsLiveBonusMessage
import io.wondrous.sns.data.messages.TmgRealtimeMessage
import io.wondrous.sns.data.messages.TmgRealtimeSharedChatMessage
import io.wondrous.sns.data.messages.TmgSpotlightRankChangedMessage
import io.wondrous.sns.data.messages.TmgSpotlightScoreIncreasedMessage
import io.wondrous.sns.data.messages.TmgUnknownMessage
import io.wondrous.sns.data.messages.TmgUserWarningMessage
import io.wondrous.sns.data.messages.TmgVideoCallDataMessage
import io.wondrous.sns.data.messages.TmgVideoCallGiftMessage
import io.wondrous.sns.data.messages.TmgVideoCallRealtimeMessage
import io.wondrous.sns.data.messages.TmgVoteTotal
import io.wondrous.sns.data.model.ErrorMessage
import io.wondrous.sns.data.model.GestureProduct
import io.wondrous.sns.data.model.GestureProductData
import io.wondrous.sns.data.model.GestureType
import io.wondrous.sns.data.model.MessageReferenceType
import io.wondrous.sns.data.model.ProductLockReason
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.model.Profiles
import io.wondrous.sns.data.model.Shoutout
import io.wondrous.sns.data.model.ShoutoutConfig
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.data.model.SnsBlockType
import io.wondrous.sns.data.model.SnsBlockedUser
import io.wondrous.sns.data.model.SnsCounters
import io.wondrous.sns.data.model.SnsNextDateAcceptedDateUsers
import io.wondrous.sns.data.model.SnsPillType
import io.wondrous.sns.data.model.SnsProductPromotion
import io.wondrous.sns.data.model.SnsTimedIconPlacement
import io.wondrous.sns.data.model.SnsTopFan
import io.wondrous.sns.data.model.SnsTopFansLeaderboardViewer
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.SnsUserWarning
import io.wondrous.sns.data.model.TmgUserId
import io.wondrous.sns.data.model.UnknownMessage
import io.wondrous.sns.data.model.UnlockableHint
import io.wondrous.sns.data.model.UnlockableProduct
import io.wondrous.sns.data.model.UnlockableProductData
import io.wondrous.sns.data.model.UnlockableProductState
import io.wondrous.sns.data.model.UserInventory
import io.wondrous.sns.data.model.announcement.Announcement
import io.wondrous.sns.data.model.announcement.AnnouncementDisplayType
import io.wondrous.sns.data.model.announcement.ContestAnnouncement
import io.wondrous.sns.data.model.announcement.FeedbackAnnouncement
import io.wondrous.sns.data.model.announcement.ShowAnnouncement
import io.wondrous.sns.data.model.announcement.UserAnnouncement
import io.wondrous.sns.data.model.announcement.WebLinkAnnouncement
import io.wondrous.sns.data.model.battles.BattleChallengeCancelledMessage
import io.wondrous.sns.data.model.battles.BattleChallengeMessage
import io.wondrous.sns.data.model.battles.BattleCreatedMessage
import io.wondrous.sns.data.model.battles.BattleEndMessage
import io.wondrous.sns.data.model.battles.BattleEndReason
import io.wondrous.sns.data.model.battles.BattleRematchMessage
import io.wondrous.sns.data.model.battles.BattleRematchStatus
import io.wondrous.sns.data.model.battles.BattleSkipResponse
import io.wondrous.sns.data.model.battles.BattleStartMessage
import io.wondrous.sns.data.model.battles.BattleState
import io.wondrous.sns.data.model.battles.BattleStatusMessage
import io.wondrous.sns.data.model.battles.BattleStatusMeta
import io.wondrous.sns.data.model.battles.BattleStreakDefinition
import io.wondrous.sns.data.model.battles.BattleStreamer
import io.wondrous.sns.data.model.battles.BattleStreamerInfo
import io.wondrous.sns.data.model.battles.BattleVote
import io.wondrous.sns.data.model.battles.BattleVoteMessage
import io.wondrous.sns.data.model.battles.Battler
import io.wondrous.sns.data.model.battles.BattlesBroadcastMessage
import io.wondrous.sns.data.model.battles.BattlesSnipeInfo
import io.wondrous.sns.data.model.battles.BattlesStreakInfo
import io.wondrous.sns.data.model.battles.SnsBattle
import io.wondrous.sns.data.model.battles.SnsBattleTopFansListMessage
import io.wondrous.sns.data.model.battles.SnsBattlesFeature
import io.wondrous.sns.data.model.battles.SnsTag
import io.wondrous.sns.data.model.battles.VoteTotal
import io.wondrous.sns.data.model.broadcast.guest.GuestDisplay
import io.wondrous.sns.data.model.broadcast.guest.GuestSettings
import io.wondrous.sns.data.model.broadcast.guest.GuestSettingsChangedMessage
import io.wondrous.sns.data.model.broadcast.guest.SnsGuestFeature
import io.wondrous.sns.data.model.claimcode.ClaimCodeAward
import io.wondrous.sns.data.model.claimcode.ClaimCodeInfo
import io.wondrous.sns.data.model.customizable.CustomizableGiftMessage
import io.wondrous.sns.data.model.customizable.CustomizableMetadata
import io.wondrous.sns.data.model.customizable.GiftCustomizationInfo
import io.wondrous.sns.data.model.diamondMilestone.DiamondMilestoneMessage
import io.wondrous.sns.data.model.gifts.BattlesAttack
import io.wondrous.sns.data.model.gifts.ProductAnimation
import io.wondrous.sns.data.model.gifts.ProductAward
import io.wondrous.sns.data.model.gifts.ProductOption
import io.wondrous.sns.data.model.gifts.ProductOptions
import io.wondrous.sns.data.model.gifts.isLocked
import io.wondrous.sns.data.model.goals.Goal
import io.wondrous.sns.data.model.goals.GoalAction
import io.wondrous.sns.data.model.goals.GoalTarget
import io.wondrous.sns.data.model.goals.GoalUpdateMessage
import io.wondrous.sns.data.model.goals.SnsGoalsFeature
import io.wondrous.sns.data.model.levels.Boost
import io.wondrous.sns.data.model.levels.Level
import io.wondrous.sns.data.model.levels.LevelCatalog
import io.wondrous.sns.data.model.levels.LevelGroup
import io.wondrous.sns.data.model.levels.LevelRewardItem
import io.wondrous.sns.data.model.levels.UserLevel
import io.wondrous.sns.data.model.levels.UserLevelProfile
import io.wondrous.sns.data.model.levels.realtime.LevelsBoostActivatedMessage
import io.wondrous.sns.data.model.levels.realtime.LevelsStreamerLevelChangedMessage
import io.wondrous.sns.data.model.levels.realtime.LevelsStreamerPointsChangedMessage
import io.wondrous.sns.data.model.levels.realtime.LevelsViewerLevelChangedMessage
import io.wondrous.sns.data.model.levels.realtime.LevelsViewerPointsChangedMessage
import io.wondrous.sns.data.model.metadata.SnsBroadcastFeature
import io.wondrous.sns.data.model.metadata.SnsUnknownFeature
import io.wondrous.sns.data.model.multiguest.metadata.SnsMultiGuestFeature
import io.wondrous.sns.data.model.newGifterBonus.NewGifterBonusMessage
import io.wondrous.sns.data.model.nextdate.NextDateContestantEndReason
import io.wondrous.sns.data.model.nextdate.SnsNextDateContestantData
import io.wondrous.sns.data.model.nextdate.SnsNextDateFeature
import io.wondrous.sns.data.model.nextdate.SnsNextDateGameData
import io.wondrous.sns.data.model.nextdate.realtime.NextDateAcceptedDateMessage
import io.wondrous.sns.data.model.nextdate.realtime.NextDateContestantEndMessage
import io.wondrous.sns.data.model.nextdate.realtime.NextDateContestantStartMessage
import io.wondrous.sns.data.model.nextdate.realtime.NextDateEndedMessage
import io.wondrous.sns.data.model.nextdate.realtime.NextDateLoveMeterUpdatedMessage
import io.wondrous.sns.data.model.nextdate.realtime.NextDateQueueUpdatedMessage
import io.wondrous.sns.data.model.nextdate.realtime.NextDateQueueUpdatedPersonalMessage
import io.wondrous.sns.data.model.nextdate.realtime.NextDateStartedMessage
import io.wondrous.sns.data.model.nextdate.realtime.NextDateUpdatedMessage
import io.wondrous.sns.data.model.nextguest.NextGuestAllowRepeats
import io.wondrous.sns.data.model.nextguest.NextGuestContestantData
import io.wondrous.sns.data.model.nextguest.NextGuestGameData
import io.wondrous.sns.data.model.nextguest.SnsNextGuestFeature
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestContestantEndMessage
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestContestantStartMessage
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestEndedMessage
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestFavoriteUpdatedPersonalMessage
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestQueueUpdatedMessage
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestQueueUpdatedPersonalMessage
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestStartedMessage
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestUpdatedMessage
import io.wondrous.sns.data.model.polls.Action
import io.wondrous.sns.data.model.polls.Poll
import io.wondrous.sns.data.model.polls.PollUpdateMessage
import io.wondrous.sns.data.model.polls.PollVoteProduct
import io.wondrous.sns.data.model.polls.SnsPollsFeature
import io.wondrous.sns.data.model.promotion.Promotion
import io.wondrous.sns.data.model.promotion.PromotionStatus
import io.wondrous.sns.data.model.promotion.PromotionsLiveBonusMessage
import io.wondrous.sns.data.model.pushnotifications.PushNotificationsGlobalSetting
import io.wondrous.sns.data.model.pushnotifications.PushNotificationsSenderControl
import io.wondrous.sns.data.model.pushnotifications.PushNotificationsSettingsData
import io.wondrous.sns.data.model.pushnotifications.PushNotificationsUpdateSource
import io.wondrous.sns.data.model.pushnotifications.PushNotificationsUserSetting
import io.wondrous.sns.data.model.scheduledshows.Category
import io.wondrous.sns.data.model.scheduledshows.ScheduledShow
import io.wondrous.sns.data.model.scheduledshows.ScheduledShowsUserInfo
import io.wondrous.sns.data.model.sharedchat.GiftSharedChatMessage
import io.wondrous.sns.data.model.sharedchat.ImageLikeSharedChatMessage
import io.wondrous.sns.data.model.sharedchat.PhotoSharedChatMessage
import io.wondrous.sns.data.model.sharedchat.SharedChatConversation
import io.wondrous.sns.data.model.sharedchat.SharedChatMessage
import io.wondrous.sns.data.model.sharedchat.SharedChatRealtimeMessage
import io.wondrous.sns.data.model.sharedchat.StickerSharedChatMessage
import io.wondrous.sns.data.model.sharedchat.TextSharedChatMessage
import io.wondrous.sns.data.model.sharedchat.UnsupportedSharedChatMessage
import io.wondrous.sns.data.model.sharedchat.inbox.InboxRequestData
import io.wondrous.sns.data.model.spotlight.SnsSpotlightFeature
import io.wondrous.sns.data.model.spotlight.SpotlightDetailsItem
import io.wondrous.sns.data.model.spotlight.SpotlightRankChangedMessage
import io.wondrous.sns.data.model.spotlight.SpotlightRequester
import io.wondrous.sns.data.model.spotlight.SpotlightScoreIncreasedMessage
import io.wondrous.sns.data.model.spotlight.SpotlightsDetails
import io.wondrous.sns.data.model.streamerboost.SnsStreamerBoostActivatedRealtimeMessage
import io.wondrous.sns.data.model.userids.UserIds
import io.wondrous.sns.data.model.videocall.EncryptedSharedSecret
import io.wondrous.sns.data.model.videocall.GiftValue
import io.wondrous.sns.data.model.videocall.VideoCallAcceptCallMessage
import io.wondrous.sns.data.model.videocall.VideoCallCallMessage
import io.wondrous.sns.data.model.videocall.VideoCallCancelMessage
import io.wondrous.sns.data.model.videocall.VideoCallData
import io.wondrous.sns.data.model.videocall.VideoCallEndMessage
import io.wondrous.sns.data.model.videocall.VideoCallGiftRealtimeMessage
import io.wondrous.sns.data.model.videocall.VideoCallGiftResponse
import io.wondrous.sns.data.model.videocall.VideoCallLeaveMessage
import io.wondrous.sns.data.model.videocall.VideoCallRejectMessage
import io.wondrous.sns.data.model.videocall.VideoCallSettingsResponse
import io.wondrous.sns.data.model.videocall.VideoCallState
import io.wondrous.sns.data.model.videocall.VideoCallTimeoutMessage
import io.wondrous.sns.data.model.videofeatures.SnsHdStreamVideoFeature
import io.wondrous.sns.data.model.videofeatures.SnsVideoFeature
import io.wondrous.sns.data.model.videofeatures.VideoFeatureMessage
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.RealtimeMessage
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction
import io.wondrous.sns.data.tmg.vip.convertBadgeTier
import io.wondrous.sns.economy.ProductUrl
import io.wondrous.sns.logger.SnsLogger
import io.wondrous.sns.util.HashGeneratorUtils
import io.wondrous.sns.util.extensions.orFalse
import java.io.File
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import sns.data.db.sharedchat.TmgDbSharedChatMessage
import sns.data.db.sharedchat.TmgSharedChatConversation
import sns.data.db.sharedchat.TmgSharedChatWithData
import sns.live.subs.data.SnsSubscription
import sns.live.subs.data.SubscriberBadgeUrl
import sns.live.subs.data.SubscriberPrivateUser
import sns.live.subs.data.SubscriberPublicUser
import sns.live.subs.data.SubscribersPage
import sns.live.subs.data.payday.Payday
import sns.live.subs.data.payday.Wallet
import sns.option.Option
import sns.profile.data.tmg.converter.convertBadges
import sns.profile.data.tmg.converter.convertLocation
import sns.profile.data.tmg.converter.convertMemberToProfile
import sns.profile.data.tmg.converter.convertPhoto
import sns.profile.data.tmg.converter.convertPhotos
import sns.profile.data.tmg.converter.convertProfile
import sns.profile.data.tmg.converter.convertProfileResponse
import sns.profile.data.tmg.converter.convertRelations
import sns.profile.data.tmg.converter.convertUserBroadcastDetails
import sns.profile.data.tmg.converter.convertVerificationBadges

/**
 * The four constructor collaborators each have a narrow job. tracker is used only to report
 * realtime messages that come back unconverted. delayManager is used only by
 * convertRealtimeMessage for battle timing. tmgDpiResolver supplies the density for every
 * density-dependent asset URL. gson is used only by convertJsonToSharedChatBody.
 */
@Singleton
class TmgConverter @Inject constructor(
    private val tracker: SnsLogger,
    private val delayManager: ServerDelayManager,
    private val tmgDpiResolver: TmgDpiResolver,
    private val gson: Gson
) {

    /**
     * Created once with the default locale at construction, so later locale changes are not picked
     * up. It turns prices into display text for challenges, consumables and unlockables; e.g. 1500
     * becomes "1,500" under an English locale and "1.500" under a German one.
     */
    private val decimalFormatter: NumberFormat = NumberFormat.getInstance(Locale.getDefault())

    /**
     * Joins a base URL and a relative path with exactly one slash between them, trimming trailing
     * slashes from the base and leading slashes from the path; e.g. "cdn/" and "/img/a.png" give
     * "cdn/img/a.png". A null or blank part on either side yields null instead of a half-built
     * URL.
     */
    private fun concatBaseUrl(baseUrl: String?, path: String?): String? {
        if (baseUrl == null || baseUrl.isBlank() || path == null || path.isBlank()) {
            return null
        }
        // No density token is substituted here. Callers that need one put it into the path first,
        // as toChallenge does with resolveDpiToken and convertClaimCode does by prefixing the dpi.
        val withoutDpi = "${baseUrl.trimEnd('/')}/${path.trimStart('/')}"
        return withoutDpi
    }

    /**
     * Dispatches on the concrete announcement subtype. A null input or any subtype not listed
     * yields null. The show and user variants can also yield null when their user id can't be
     * parsed, and convertAnnouncements then drops the entry via mapNotNull.
     */
    private fun convertAnnouncement(announcement: TmgAnnouncement?): Announcement? {
        val result = when {
            announcement is TmgWebLinkAnnouncement -> convertWebLinkAnnouncement(announcement)
            announcement is TmgShowAnnouncement -> convertShowAnnouncement(announcement)
            announcement is TmgUserAnnouncement -> convertUserAnnouncement(announcement)
            announcement is TmgContestAnnouncement -> convertContestAnnouncement(announcement)
            else -> null
        }
        return result
    }

    /**
     * Maps the server's display string to the enum. Matching is exact and case-sensitive, so
     * "Modal", null or any unknown string falls back to DEFAULT.
     */
    private fun convertAnnouncementDisplayType(announcementDisplayType: String?): AnnouncementDisplayType =
        when (announcementDisplayType) {
            "modal" -> AnnouncementDisplayType.MODAL_DIALOG
            "webView" -> AnnouncementDisplayType.WEB_VIEW
            else -> AnnouncementDisplayType.DEFAULT
        }

    private fun convertBattleChallengeCancelledMessage(message: TmgBattleChallengeCancelledMessage) =
        BattleChallengeCancelledMessage(message.challengeId)

    private fun convertBattleChallengeMessage(message: TmgBattleChallengeMessage) =
        BattleChallengeMessage(
            userId = message.userId,
            challengeId = message.challengeId,
            tag = message.tag,
            winsCount = message.winsCount,
            roundDurationSeconds = message.roundDurationSeconds
        )

    /**
     * Builds one BattleStreamer per server streamer, in the order the server sent them. giftUrl is
     * only needed to turn attack image paths into full URLs.
     */
    private fun convertBattleStreamers(streamers: List<TmgBattleStreamer>, giftUrl: ProductUrl) =
        streamers.map { streamer ->
            BattleStreamer(
                broadcastId = streamer.broadcastId,
                userId = streamer.userId,
                streamClientId = if (Strings.isEmpty(streamer.streamClientId)) {
                    // An empty or missing client id becomes null instead of reaching the numeric
                    // parse below.
                    null
                } else {
                    // A non-empty id is parsed as Long and narrowed to Int, so "42" becomes 42. A
                    // non-numeric id throws NumberFormatException, and Long.toInt keeps only the
                    // low 32 bits of larger values.
                    streamer.streamClientId!!.toLong().toInt()
                },
                winsCount = streamer.winsCount,
                lifetimeDiamondsEarned = streamer.lifetimeDiamondsEarned,
                votes = streamer.votes,
                profile = streamer.profile.convertProfile(),
                topFans = when (streamer.topFans) {
                    // Missing top fans become an empty list. Present ones are converted and
                    // ordered by diamonds, highest first, so fans with 10, 50 and 30 diamonds come
                    // out as 50, 30, 10.
                    null -> emptyList()
                    else -> requireNotNull(streamer.topFans)
                        .map(::convertTopFan)
                        .sortedByDescending { it.diamonds }
                },
                attacks = when (streamer.attacks) {
                    // A null attack list becomes empty rather than null. Every attack is converted
                    // with the same giftUrl.
                    null -> emptyList()
                    else -> requireNotNull(streamer.attacks).map { attack -> convertBattlesAttack(attack, giftUrl) }
                },
                subscribable = streamer.subscribable ?: false
            )
        }

    /**
     * Every splatter image path becomes a full URL through giftUrl.requiredImageUrl, keeping the
     * server's order. The count and timing fields are copied one to one.
     */
    private fun convertBattlesAttack(attack: TmgGiftAttack, giftUrl: ProductUrl) = BattlesAttack(
        type = attack.type,
        splattersImageUrls = attack.images.map { path -> giftUrl.requiredImageUrl(path) },
        splattersCount = attack.segmentsAmount,
        appliedHealsCount = attack.appliedHealsAmount,
        segmentsAppearingDelayMs = attack.segmentsAppearingDelayMs
    )

    /**
     * A null boost list maps to an empty list, so convertUserLevel never passes null boosts into
     * UserLevel.
     */
    private fun convertBoosts(tmgBoosts: List<TmgUserBoost>?): List<Boost> =
        if (tmgBoosts != null) {
            tmgBoosts.map { boost ->
                Boost(
                    productSku = boost.productSku,
                    multiplier = boost.multiplier,
                    serverTimestamp = boost.serverTimestamp,
                    endDate = boost.endDate
                )
            }
        } else {
            emptyList()
        }

    /**
     * The banner URL is chosen for the density read from tmgDpiResolver at conversion time, so the
     * same announcement converted on another device can point at a different image.
     */
    private fun convertContestAnnouncement(announcement: TmgContestAnnouncement) =
        ContestAnnouncement(
            id = announcement.id,
            bannerImageUrl = announcement.details.getBannerImageUrlForSize(tmgDpiResolver.dpi.toString()),
            contestId = announcement.details.contestId,
            webPageUrl = announcement.details.webPageUrl,
            display = convertAnnouncementDisplayType(announcement.details.display)
        )

    /**
     * Only the exact string "viewer" places the icon at the bottom; every other value, including
     * null, places it at the top. convertContestIconPlacementToApiUserType maps the enum back to
     * these strings.
     */
    private fun convertContestUserType(state: String?): SnsTimedIconPlacement = when (state) {
        "viewer" -> SnsTimedIconPlacement.BOTTOM
        else -> SnsTimedIconPlacement.TOP
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a malformed primary hex color, and that
     * exception escapes convertLevelList and aborts the whole catalog conversion. A missing
     * secondary color becomes 0, the same value as Color.TRANSPARENT.
     */
    private fun convertLevelGroup(groupResponse: TmgLevelGroupResponse) =
        LevelGroup(
            id = groupResponse.id,
            name = groupResponse.localizedName,
            tintColor = Color.parseColor(groupResponse.hexColor),
            secondaryTintColor = groupResponse.secondaryHexColor?.let { Color.parseColor(it) } ?: 0,
            decoration = convertLevelGroupDecorationType(groupResponse.decoration),
            isHidden = groupResponse.isHidden,
            displayInChat = groupResponse.displayInChat
        )

    /**
     * Only "vertical_stripes" selects the striped decoration; any other value, including null,
     * gives DEFAULT.
     */
    private fun convertLevelGroupDecorationType(decoration: String?): LevelGroup.DecorationType = when (decoration) {
        "vertical_stripes" -> LevelGroup.DecorationType.VERTICAL_STRIPES
        else -> LevelGroup.DecorationType.DEFAULT
    }

    /**
     * Converts one level track by joining each level to its group through groupId. Groups are
     * indexed into a map first, so each level's lookup is a map hit instead of a scan. The density
     * string is read once and reused for every image, animation, badge and reward URL in the
     * track.
     */
    private fun convertLevelList(levelListResponse: TmgLevelListResponse, baseUrl: String?): List<Level> {
        // If two groups share an id, toMap keeps the last one.
        val groupsMap = levelListResponse.groups.map { it.id to it }.toMap()
        val dpi = tmgDpiResolver.dpi.toString()
        return levelListResponse.levels.map { response ->
            Level(
                id = response.id,
                name = response.localizedName,
                shortName = response.shortName,
                milestoneText = response.milestoneText,
                group = if (groupsMap.containsKey(response.groupId)) {
                    // convertLevelGroup runs once per level, so levels sharing a group each get
                    // their own LevelGroup built from the same response.
                    convertLevelGroup(groupsMap.getValue(response.groupId))
                } else {
                    // A level whose groupId has no matching group gets LevelGroup.NONE instead of
                    // failing the conversion.
                    LevelGroup.NONE
                },
                pointsRequired = response.pointsRequired,
                imageUrl = response.imageUrl(baseUrl, dpi),
                levelUpAnimationUrl = response.levelUpAnimationUrl(baseUrl, dpi),
                badgeJsonUrl = response.badgePlacementUrl(baseUrl, dpi),
                rewardsLocked = convertLevelRewards(response.lockedRewards, baseUrl, dpi, isLocked = true),
                rewardsUnlocked = convertLevelRewards(response.unlockedRewards, baseUrl, dpi, isLocked = false)
            )
        }
    }

    /**
     * The reward's lock flag does not come from the reward itself. convertLevelList calls this
     * twice: once for lockedRewards with true and once for unlockedRewards with false.
     */
    private fun convertLevelRewards(
        rewards: List<TmgLevelRewardResponse>,
        baseUrl: String?,
        dpi: String,
        isLocked: Boolean
    ): List<LevelRewardItem> =
        rewards.map { reward -> toLevelRewardItem(reward, isLocked, baseUrl, dpi) }

    /**
     * Converts every next-date realtime message type. Started messages go through the private
     * overload taking TmgNextDateStartedMessage; updated messages go through the extension on
     * TmgNextDateUpdatedMessage. Both build SnsNextDateGameData with the same field mapping. Any
     * other type becomes an UnknownMessage carrying its type, application and incompatible action.
     */
    private fun convertNextDateRealtimeMessage(message: TmgRealtimeMessage): RealtimeMessage = when (message) {
        is TmgNextDateStartedMessage ->
            NextDateStartedMessage(
                nextDateGameData = toSnsNextDateGameData(message),
                incompatibleAction = message.incompatibleAction
            )
        is TmgNextDateUpdatedMessage -> NextDateUpdatedMessage(message.toSnsNextDateGameData())
        is TmgNextDateEndedMessage -> NextDateEndedMessage(message.gameId)
        is TmgNextDateQueueUpdatedMessage -> NextDateQueueUpdatedMessage(
            gameId = message.gameId,
            queueCount = message.queueCount
        )
        is TmgNextDateQueueUpdatePersonalMessage -> NextDateQueueUpdatedPersonalMessage(message.numberInQueue)
        is TmgNextDateContestantStartMessage -> toNextDateContestantStartMessage(message)
        is TmgNextDateContestantEndMessage -> toNextDateContestantEndMessage(message)
        is TmgNextDateAcceptedDateMessage -> toNextDateAcceptedDateMessage(message)
        is TmgNextDateLoveMeterUpdatedMessage -> NextDateLoveMeterUpdatedMessage(
            gameId = message.gameId,
            participantId = message.participantId,
            loveOmeterRating = message.loveOmeterRating,
            oneVoteInPercents = message.oneVoteInPercents
        )
        else -> UnknownMessage(
            "Unexpected NextDate message: ${message.type}",
            message.application,
            message.type,
            message.incompatibleAction
        )
    }


    /**
     * Maps each next-guest realtime subtype to its Sns counterpart, carrying gameId through every
     * case. Started and updated messages build NextGuestGameData through their private extensions,
     * and contestant start converts the nested contestant data. Contestant end is delegated to
     * toSnsNextGuestEndContestantMessage. Any other subtype becomes an UnknownMessage naming its
     * type.
     */
    private fun convertNextGuestMessage(message: TmgNextGuestRealtimeMessage): RealtimeMessage {
        return when (message) {
            is TmgNextGuestStartedMessage -> {
                val gameData = message.toSnsNextGuestGameData()
                val incompatibleAction = message.incompatibleAction

                NextGuestStartedMessage(message.gameId, gameData, incompatibleAction)
            }

            is TmgNextGuestEndedMessage -> NextGuestEndedMessage(message.gameId)

            is TmgNextGuestUpdatedMessage -> {
                val gameData = message.toSnsNextGuestGameData()

                NextGuestUpdatedMessage(message.gameId, gameData)
            }

            is TmgNextGuestContestantStartMessage -> {
                val contestantData = toSnsNextGuestContestantData(message.data)

                NextGuestContestantStartMessage(message.gameId, contestantData)
            }

            is TmgNextGuestContestantEndMessage -> toSnsNextGuestEndContestantMessage(message)

            is TmgNextGuestQueueUpdateMessage -> {
                NextGuestQueueUpdatedMessage(message.gameId, message.queueCount)
            }

            is TmgNextGuestQueueUpdatePersonalMessage -> {
                NextGuestQueueUpdatedPersonalMessage(message.gameId, message.numberInQueue)
            }

            is TmgNextGuestFavoritesUpdatePersonalMessage -> {
                NextGuestFavoriteUpdatedPersonalMessage(message.gameId, message.isFavorite)
            }

            else -> {
                val messageType = message.type
                val messageApp = message.application
                val messageIncompatibleAction = message.incompatibleAction

                UnknownMessage("Unexpected NextGuest message: $messageType", messageApp, messageType, messageIncompatibleAction)
            }
        }
    }

    /**
     * A null pill type, or any value not listed, maps to DEFAULT.
     */
    private fun convertPillType(pillType: LeaderBoardPillType?): SnsPillType = when (pillType) {
        LeaderBoardPillType.UNIQUE_GIFTER -> SnsPillType.UNIQUE_GIFTER
        LeaderBoardPillType.DIAMONDS -> SnsPillType.DIAMONDS
        LeaderBoardPillType.XP -> SnsPillType.XP
        LeaderBoardPillType.SUBSCRIBERS -> SnsPillType.SUBSCRIBERS
        else -> SnsPillType.DEFAULT
    }

    /**
     * Used for the poll inside a TmgSnsPollsFeature. The action comes from comparing the poll's
     * type string with the apiValue of the three poll message types; convertPollUpdateMessage
     * instead compares a MessageType directly. Any other type gives Action.NONE.
     */
    private fun convertPoll(response: TmgPoll): Poll {
        val action = when (response.type) {
            MessageType.POLL_CREATED.apiValue -> Action.CREATE
            MessageType.POLL_VOTED.apiValue -> Action.VOTE
            MessageType.POLL_ENDED.apiValue -> Action.END
            else -> Action.NONE
        }
        return Poll(
                response.id,
                response.title,
                response.diamondsPerVote,
                convertTmgOptions(response.options),
                response.canVote,
                action,
                userVoteLimit = response.userVoteLimit,
                pollEnd = response.pollEnd
        )
    }

    /**
     * Only "overlay" selects the overlay display; null or any other value gives a pill.
     */
    private fun convertPositionDisplay(api: String?) = if (api == "overlay") {
        PositionDisplay.OVERLAY
    } else {
        PositionDisplay.PILL
    }
    @JvmName("convertPositionsExt") private fun TmgSweetSpot?.convertPositions(): List<Int> = convertPositions(this)


    /**
     * Returns positions only when the sweet spot exists and is enabled. Places at positions 1, 5
     * and 10 give [1, 5, 10], while a disabled sweet spot gives an empty list whatever its places
     * hold.
     */
    private fun convertPositions(sweetSpot: TmgSweetSpot?): List<Int> {
        return if (sweetSpot == null || !sweetSpot.enabled) {
            emptyList()
        } else {
            sweetSpot.places.map { it.position }
        }
    }

    /**
     * Copies name, enabled and senderId field for field. convertToTmgPushNotificationsSetting
     * copies the same three fields back, so a setting read and written back keeps its values.
     */
    private fun convertPushNotificationsSetting(setting: TmgPushNotificationsUserSetting): PushNotificationsUserSetting =
        PushNotificationsUserSetting(setting.name, setting.enabled, setting.senderId)

    /**
     * Maps one bad-request entry to its domain exception. The when is exhaustive over
     * BadRequestEnum, so adding an enum value stops compilation here until it is mapped. A null
     * type throws NullPointerException through the !!.
     */
    private fun convertScheduledShowsBadRequestException(exception: TmgScheduledShowsException): ScheduledShowsException =
        when (exception.type!!) {
            BadRequestEnum.START_DATE_INVALID -> InvalidDateException()
            BadRequestEnum.START_TIME_INVALID -> InvalidTimeException()
            BadRequestEnum.NOT_ELIGIBLE_TITLE -> NotEligibleTitleException()
            BadRequestEnum.NOT_ELIGIBLE_DESCRIPTION -> NotEligibleDescriptionException()
            // Only this case needs extra data: weeks must be present, otherwise the !! throws
            // NullPointerException.
            BadRequestEnum.ADVANCED_SCHEDULING -> AdvancedSchedulingException(exception.weeks!!)
        }

    /**
     * Returns null when TmgUserId.from rejects the details' user id, and convertAnnouncements then
     * drops the announcement. Show start and end times are passed through without adjustment.
     */
    private fun convertShowAnnouncement(announcement: TmgShowAnnouncement): ShowAnnouncement? =
        TmgUserId.from(announcement.details.userId)?.let { userId ->
            ShowAnnouncement(
                id = announcement.id,
                bannerImageUrl = announcement.details.getBannerImageUrlForSize(tmgDpiResolver.dpi.toString()),
                showStartTimeMillis = announcement.details.showStartTime,
                showEndTimeMillis = announcement.details.showEndTime,
                userId = userId,
                webPageUrl = announcement.details.webPageUrl,
                display = convertAnnouncementDisplayType(announcement.details.display)
            )
        }

    /**
     * Builds one spotlight list entry from the user's profile plus the spotlight score details.
     */
    private fun convertSpotlightDetailsItem(details: TmgSpotlightDetails, assetsBaseUrl: String?): SpotlightDetailsItem {

        val talents = details.profile.broadcast?.talents
        val userId = details.profile.userId
        val firstName = details.profile.firstName
        val lastName = details.profile.lastName
        val image = details.profile.profileImages?.firstOrNull()?.square
        // When there are no talents, both flags are false rather than failing.
        val isTopStreamer = talents?.contains(TOP_STREAMER_MARKER) == true
        val isTopGifter = talents?.contains(TOP_GIFTER_MARKER) == true
        // convertBadges is called with a plain dot on a value that can be null, so it is an
        // extension accepting a null receiver. The tier comes from the first topGifter badge, or
        // TIER_NONE when there is none.
        val badge = details.profile.broadcast?.talentDetails.convertBadges().find { it.type == TOP_GIFTER_MARKER }
        val badgeTier = badge?.tier ?: SnsBadgeTier.TIER_NONE
        // Without an assets base URL there is no spotlight image. Otherwise the score image path
        // is resolved for the current density and joined to the base.
        val spotlightAsset = assetsBaseUrl?.let {
            fullyQualifiedDpiUrl(
                details.spotlightDetails.scoreImagePath,
                it,
                tmgDpiResolver.dpi
            )
        }
        // expireInMs is relative, so the absolute expiry is anchored to the device clock at
        // conversion time. Converting at clock 1,000,000 with expireInMs 60,000 gives 1,060,000.
        val expiresAt = System.currentTimeMillis() + details.spotlightDetails.expireInMs

        return SpotlightDetailsItem(
            userId = userId,
            firstName = firstName,
            lastName = lastName,
            userImageUrl = image,
            isTopStreamer = isTopStreamer,
            isTopGifter = isTopGifter,
            badgeTier = badgeTier,
            spotlightImageUrl = spotlightAsset,
            expiresAtMs = expiresAt
        )
    }

    private fun convertSpotlightRankChangedMessage(response: TmgSpotlightRankChangedMessage) = SpotlightRankChangedMessage(
            response.rank
    )

    /**
     * Wraps the requester's network id, square image and display name into the score-increase
     * message along with the increment and rank.
     */
    private fun convertSpotlightScoreIncreasedMessage(response: TmgSpotlightScoreIncreasedMessage): SpotlightScoreIncreasedMessage {
        val requester = response.requester

        // The last name is appended only when present: first name "A" with last name null or ""
        // gives "A", and with "B" gives "A B".
        val name = if (requester.lastName.isNullOrEmpty()) {
            requester.firstName
        } else {
            "${requester.firstName} ${requester.lastName}"
        }
        return SpotlightScoreIncreasedMessage(
                response.scoreIncrement,
                response.rank,
                SpotlightRequester(requester.networkUserId, requester.image?.square, name)
        )
    }

    /**
     * Builds the public subscriber entry. following defaults to false when the profile has no
     * relations. Only the first profile image is kept, and it goes through convertPhoto even when
     * it is null.
     */
    private fun convertSubscriber(
        subscriber: TmgSubscriber,
        badgeUrl: SubscriberBadgeUrl?
    ): SubscriberPublicUser {
        val subsBadge = subscriber.subscription.badge
        val relations = subscriber.profile.relations
        val profileImage = subscriber.profile.images?.firstOrNull()

        return SubscriberPublicUser(
                subscriber.userId,
                convertSnsSubscription(subscriber.subscription),
                subsBadge?.type,
                badgeUrl,
                relations?.following ?: false,
                subscriber.profile.firstName,
                subscriber.profile.lastName,
                profileImage.convertPhoto()
        )
    }

    private fun convertTmgDiamondMilestoneMessage(message: TmgDiamondMilestoneMessage) =
        DiamondMilestoneMessage(message.milestone, message.gifterUserId, message.destinationUserId)

    /**
     * A null target yields null; otherwise only type and amount are copied.
     */
    private fun convertTmgGoal(response: TmgGoalTarget?) = response?.let {
        GoalTarget(it.type, it.amount)
    }

    /**
     * Each award becomes a CurrencyAmount, in the server's order.
     */
    private fun convertTmgNewGifterBonusMessage(message: TmgNewGifterBonusMessage) =
        NewGifterBonusMessage(
            message.senderUserId,
            message.awards.map { CurrencyAmount(it.currency, it.amount) }
        )

    /**
     * Exact, case-sensitive match on the server strings. Any other status, including one the
     * client does not know yet, is treated as NOT_ELIGIBLE.
     */
    private fun convertToPromotionStatus(status: String): PromotionStatus = when (status) {
        "ELIGIBLE" -> PromotionStatus.ELIGIBLE
        "PENDING_COMPLETE" -> PromotionStatus.PENDING_COMPLETE
        "COMPLETE" -> PromotionStatus.COMPLETE
        "ACTIVE" -> PromotionStatus.ACTIVE
        else -> PromotionStatus.NOT_ELIGIBLE
    }

    /**
     * Only "streamerLvlUpAward" is recognised; every other reference, including null, is UNKNOWN.
     */
    private fun convertToReferenceType(reference: String?): MessageReferenceType = when (reference) {
        "streamerLvlUpAward" -> MessageReferenceType.LEVELS_STREAMER_LEVEL_UP_AWARD
        else -> MessageReferenceType.UNKNOWN
    }

    /**
     * Null streak info gives null. A missing milestoneReached flag becomes false via orFalse.
     */
    private fun convertToSns(battlesStreakInfo: TmgBattlesStreakInfo?) = battlesStreakInfo?.run {
        BattlesStreakInfo(
            userId = userId,
            count = count,
            milestoneReached = milestoneReached.orFalse(),
            busterUserId = busterUserId
        )
    }

    private fun convertToTmgPushNotificationsSetting(setting: PushNotificationsUserSetting): TmgPushNotificationsUserSetting =
        TmgPushNotificationsUserSetting(
                setting.name,
                setting.enabled,
                setting.senderId
        )

    /**
     * The balance is narrowed with toLong, the same way convertCurrency does it.
     */
    private fun convertToWallet(tmgCurrencyBalance: TmgCurrencyBalance) = Wallet(
            tmgCurrencyBalance.currencyCode,
            tmgCurrencyBalance.balance.toLong()
    )

    /**
     * Returns null when the user id can't be parsed. Unlike the show and web-link announcements,
     * it carries no web page or display type.
     */
    private fun convertUserAnnouncement(announcement: TmgUserAnnouncement): UserAnnouncement? =
        TmgUserId.from(announcement.details.userId)?.let { userId ->
            UserAnnouncement(
                id = announcement.id,
                bannerImageUrl = announcement.details.getBannerImageUrlForSize(tmgDpiResolver.dpi.toString()),
                userId = userId
            )
        }

    /**
     * Resolves a user's current and next level against the catalog track they belong to. An empty
     * catalog yields null even when the server sent level data, and a null response also yields
     * null.
     */
    private fun convertUserLevel(response: TmgUserLevelResponse?, catalogLevels: List<Level>): UserLevel? {
        if (catalogLevels.isEmpty()) {
            return null
        }

        return response?.let {
            val experiencePoints = it.totalPoints
            // first throws NoSuchElementException when currentLevelId or nextLevelId is absent
            // from the catalog. The catalog must therefore contain every level id the server
            // reports.
            val currentLevel = catalogLevels.first { level -> level.id == it.currentLevelId }
            val nextLevel = catalogLevels.first { level -> level.id == it.nextLevelId }
            val boosts = convertBoosts(it.boosts)

            UserLevel(experiencePoints, currentLevel, nextLevel, boosts)
        }
    }


    /**
     * Dispatches on the message's type enum, not its class, then casts to the payload-carrying
     * class. A VIDEO_CALL type that comes with a payload must therefore arrive as the class cast
     * to here, otherwise ClassCastException is thrown. Leave and end produce messages without
     * payload.
     */
    private fun convertVideoCallRealtimeMessage(message: TmgVideoCallRealtimeMessage): RealtimeMessage =
            when (message.type) {
                MessageType.VIDEO_CALL_ACCEPT_CALL -> VideoCallAcceptCallMessage(
                        convertVideoCallResponse((message as TmgVideoCallDataMessage).payload)
                )
                MessageType.VIDEO_CALL_CALL -> VideoCallCallMessage(
                        convertVideoCallResponse((message as TmgVideoCallDataMessage).payload)
                )
                MessageType.VIDEO_CALL_TIMEOUT -> VideoCallTimeoutMessage(
                        convertVideoCallResponse((message as TmgVideoCallDataMessage).payload)
                )
                MessageType.VIDEO_CALL_REJECT -> VideoCallRejectMessage(
                        convertVideoCallResponse((message as TmgVideoCallDataMessage).payload)
                )
                MessageType.VIDEO_CALL_LEAVE -> VideoCallLeaveMessage()
                MessageType.VIDEO_CALL_CANCEL -> VideoCallCancelMessage(
                        convertVideoCallResponse((message as TmgVideoCallDataMessage).payload)
                )
                MessageType.VIDEO_CALL_GIFT -> VideoCallGiftRealtimeMessage(
                        convertVideoCallGiftResponse((message as TmgVideoCallGiftMessage).payload)
                )
                MessageType.VIDEO_CALL_END -> VideoCallEndMessage()
                else -> {
                    // Any other type is reported to the tracker, and the original message is
                    // returned unchanged rather than dropped.
                    tracker.trackException(SnsException("Video Call Message was not explicitly converted: ${message.type}, ${message.javaClass.simpleName}"))
                    message
                }
            }

    /**
     * Keeps one VoteTotal per entry, in server order.
     */
    private fun convertVoteTotals(voteTotals: List<TmgVoteTotal>): List<VoteTotal> =
            voteTotals.map {
                VoteTotal(
                        userId = it.userId,
                        votes = it.votes
                )
            }

    /**
     * Never returns null, unlike the show and user announcement converters.
     */
    private fun convertWebLinkAnnouncement(announcement: TmgWebLinkAnnouncement): WebLinkAnnouncement {
        return WebLinkAnnouncement(
                id = announcement.id,
                bannerImageUrl = announcement.details.getBannerImageUrlForSize(tmgDpiResolver.dpi.toString()),
                webPageUrl = announcement.details.webPageUrl,
                display = convertAnnouncementDisplayType(announcement.details.display)
        )
    }

    /**
     * Returns the gesture for the first tag that toGestureType recognises, so tags ["new",
     * "heart", "palm"] give HEART. No recognised tag gives null, and toGestureProduct then skips
     * the item.
     */
    private fun findGestureType(tags: List<String>): GestureType? {
        for (v in tags) {
            toGestureType(v)
                    ?.let {
                        return it
                    }
        }
        return null
    }

    /**
     * Builds a full asset URL in three steps. It strips leading slashes from the path, then lets
     * resolveDpiToken fill in the size value that TmgDpiSize.sizeForDeviceDensity chooses for
     * densityDpi, then prefixes the base URL trimmed of trailing slashes. A null path gives null.
     */
    private fun fullyQualifiedDpiUrl(url: String?, baseUrl: String, densityDpi: Int): String? {
        return url?.run {
            trimStart('/').resolveDpiToken(TmgDpiSize.sizeForDeviceDensity(densityDpi).sizeValue.toString())
        }?.run {
            "${baseUrl.trimEnd('/')}/${this}"
        }
    }

    /**
     * getPathToDownloadedBundle looks bundles up under this hashed name of their URL, so both
     * sides must hash the same URL string.
     */
    private fun generateMd5Name(url: String) = HashGeneratorUtils.generateMd5Name(url)

    /**
     * Exact match on the group string; null or an unknown value gives UNKNOWN.
     */
    private fun getChallengeGroup(group: String?) =
            when (group) {
                "viewer" -> ChallengeGroup.VIEWER
                "streamer" -> ChallengeGroup.STREAMER
                "all" -> ChallengeGroup.ALL
                else -> ChallengeGroup.UNKNOWN
            }

    /**
     * Compared after lowercasing, so "ACTIVE" and "Active" both map to ACTIVE. An unknown status
     * gives UNKNOWN, which convertUserChallenges filters out.
     */
    private fun getChallengeStatus(status: String) =
            when (status.lowercase()) {
                "active" -> ChallengeStatus.ACTIVE
                "claimed" -> ChallengeStatus.CLAIMED
                "completed" -> ChallengeStatus.COMPLETED
                else -> ChallengeStatus.UNKNOWN
            }

    /**
     * "flat" is checked before "timed", so a product tagged with both counts as FLAT. Null
     * categories, or neither tag, give NOT_DEFINED.
     */
    private fun getConsumablesBoostType(categories: List<String>?): ConsumablesBoostType {
        return categories?.let {
            when {
                categories.contains("flat") -> {
                    ConsumablesBoostType.FLAT
                }
                categories.contains("timed") -> {
                    ConsumablesBoostType.TIMED
                }
                else -> {
                    ConsumablesBoostType.NOT_DEFINED
                }
            }
        } ?: ConsumablesBoostType.NOT_DEFINED
    }

    /**
     * Checks run in a fixed priority order and the first match wins, so categories ["mystery-box",
     * "viewer"] give VIEWER. The "unlockable" category maps to KEY. NOT_DEFINED causes
     * convertConsumables to drop the product.
     */
    private fun getConsumablesProductCategoryType(categories: List<String>?): ConsumablesProductCategoryType {
        return categories?.let {
            when {
                categories.contains("viewer") -> {
                    ConsumablesProductCategoryType.VIEWER
                }
                categories.contains("streamer") -> {
                    ConsumablesProductCategoryType.STREAMER
                }
                categories.contains("mystery-box") -> {
                    ConsumablesProductCategoryType.MYSTERY_BOX
                }
                categories.contains("battle-skip") -> {
                    ConsumablesProductCategoryType.BATTLE_SKIP
                }
                categories.contains("unlockable") -> {
                    ConsumablesProductCategoryType.KEY
                }
                else -> {
                    ConsumablesProductCategoryType.NOT_DEFINED
                }
            }
        } ?: ConsumablesProductCategoryType.NOT_DEFINED
    }

    /**
     * Looks for a downloaded bundle inside workingDir under the MD5-based name of its URL. It
     * returns the absolute path only when the file exists and is non-empty, so a zero-byte file
     * counts as not downloaded.
     */
    private fun getPathToDownloadedBundle(workingDir: String, url: String): String? {
        return File(workingDir, generateMd5Name(url)).let { file ->
            if (file.exists() && file.length() > 0L) file.absolutePath
            else null
        }
    }

    /**
     * Decides the lock state in priority order. An explicit unlocked flag from the server wins.
     * Otherwise a non-purchasable product is locked as NOT_PURCHASABLE. Otherwise the self
     * requirements are checked against the inventory: a failing check gives a visible locked state
     * or Hidden, depending on the visible flag, and a passing check gives Unlocked.
     */
    private fun getState(unlockable: UnlockablesResponseItem, userInventory: UserInventory): UnlockableProductState {
        return unlockable.unlocked?.let {
            if (it) {
                UnlockableProductState.Unlocked
            } else {
                // A server-declared lock is built with Locked's default arguments, without the
                // NOT_PURCHASABLE or INVENTORY reasons used below.
                UnlockableProductState.Locked()
            }
        }
                ?: if (!unlockable.purchasable) UnlockableProductState.Locked(ProductLockReason.NOT_PURCHASABLE)
                else {
                    if (unlockable.requirements.toProductRequirements().self.isLocked(userInventory)) {
                        // visible must be exactly true for the locked item to be shown; false or
                        // null hides it.
                        if (unlockable.details.visible == true) UnlockableProductState.Locked(ProductLockReason.INVENTORY)
                        else UnlockableProductState.Hidden
                    } else {
                        UnlockableProductState.Unlocked
                    }
                }
    }
    @JvmName("toChallengeExt") private fun TmgChallenge.toChallenge(baseUrl: String?): Challenge = toChallenge(this, baseUrl)


    /**
     * Converts one catalog challenge. The image URL is built in two steps: the density token in
     * rewardImagePath is resolved first, then the result is joined to baseUrl. A missing base URL
     * or image path therefore gives a null image.
     */
    private fun toChallenge(
        challenge: TmgChallenge,
        baseUrl: String?
    ): Challenge {
        val rewardImageUrl = challenge.details.rewardImagePath?.resolveDpiToken(tmgDpiResolver.dpi.toString())
        // Requirements are converted once and reused both for the stored requirements and for the
        // VIP check.
        val requirements = challenge.requirements.toProductRequirements()
        // Onboarding is recognised only by the exact SKU "challenge:onboarding". humanReadableCost
        // is formatted from the exchange price, whereas consumables format their purchase price.
        return Challenge(
                id = challenge.productId,
                productSku = challenge.productSku,
                name = challenge.name,
                categories = challenge.categories.toSet(),
                requirements = requirements,
                group = getChallengeGroup(challenge.details.group),
                completionAmount = challenge.details.completionAmount,
                startTimeMills = challenge.availability.startTimeMillis,
                endTimeMills = challenge.availability.endTimeMillis,
                isIntendedForOnboarding = challenge.productSku == "challenge:onboarding",
                purchaseValue = challenge.purchase.toProductCost(),
                exchangeValue = challenge.exchange.toProductCost(),
                productImageUrl = concatBaseUrl(baseUrl, rewardImageUrl),
                humanReadableCost = decimalFormatter.format(challenge.exchange.price),
                isVip = requirements.recipient.any.map {
                    // A challenge counts as VIP when at least one recipient requirement value maps
                    // to a badge tier. Values that convertBadgeTier does not recognise become null
                    // and are removed by filterNotNull.
                    convertBadgeTier(it.value)
                }.filterNotNull().isNotEmpty(),
                prizeName = challenge.details.prizeName,
                autoClaim = challenge.details.autoClaim,
                awards = challenge.awards.map { tmgProductAward ->
                    ProductAward(tmgProductAward.amount, tmgProductAward.currency)
                }
        )
    }
    @JvmName("toConsumablesBattleSkipExt") private fun ConsumablesResponseItem.Item.toConsumablesBattleSkip(productUrl: ProductUrl): ConsumablesProduct = toConsumablesBattleSkip(this, productUrl)


    private fun toConsumablesBattleSkip(item: ConsumablesResponseItem.Item, productUrl: ProductUrl): ConsumablesProduct {
        return ConsumablesBattleSkip(
            delegate = toConsumablesProductDelegate(item = item, productUrl = productUrl)
        )
    }
    @JvmName("toConsumablesBattleStreakSaverExt") private fun ConsumablesResponseItem.Item.toConsumablesBattleStreakSaver(productUrl: ProductUrl): ConsumablesProduct = toConsumablesBattleStreakSaver(this, productUrl)


    private fun toConsumablesBattleStreakSaver(item: ConsumablesResponseItem.Item, productUrl: ProductUrl): ConsumablesProduct {
        return ConsumablesBattleStreakSaver(
            delegate = toConsumablesProductDelegate(item = item, productUrl = productUrl)
        )
    }
    @JvmName("toConsumablesBoostExt") private fun ConsumablesResponseItem.Item.toConsumablesBoost(productUrl: ProductUrl): ConsumablesProduct = toConsumablesBoost(this, productUrl)


    /**
     * The boost type comes from the category strings, while multi-use, amount and duration are
     * read from the item details.
     */
    private fun toConsumablesBoost(item: ConsumablesResponseItem.Item, productUrl: ProductUrl): ConsumablesProduct {
        return ConsumablesBoost(
            delegate = toConsumablesProductDelegate(item = item, productUrl = productUrl),
            boostDetails = ConsumablesBoostDetails(
                boostType = getConsumablesBoostType(categories = item.categories),
                isMultiUse = item.details.isMultiUse,
                boostValue = item.details.amount,
                boostDuration = item.details.duration
            )
        )
    }
    @JvmName("toConsumablesKeyExt") private fun ConsumablesResponseItem.Item.toConsumablesKey(productUrl: ProductUrl): ConsumablesProduct = toConsumablesKey(this, productUrl)


    private fun toConsumablesKey(item: ConsumablesResponseItem.Item, productUrl: ProductUrl): ConsumablesProduct {
        return ConsumablesKey(
            delegate = toConsumablesProductDelegate(item = item, productUrl = productUrl)
        )
    }
    @JvmName("toConsumablesMysteryBoxExt") private fun ConsumablesResponseItem.MysteryBox.toConsumablesMysteryBox(productUrl: ProductUrl, canDevicePlayHiFi: Boolean): ConsumablesProduct = toConsumablesMysteryBox(this, productUrl, canDevicePlayHiFi)


    /**
     * Needs the device's hi-fi capability because every animation in every option records whether
     * hi-fi playback may be used.
     */
    private fun toConsumablesMysteryBox(response: ConsumablesResponseItem.MysteryBox, productUrl: ProductUrl, canDevicePlayHiFi: Boolean): ConsumablesProduct {
        // Only the first award is read, and it must be a TmgOptionAward. An empty awards list
        // throws IndexOutOfBoundsException, and another award type throws ClassCastException.
        val awardOption = (response.awards[0] as TmgOptionAward)
        // A missing lottie path is passed to formatUrl as an empty string rather than being
        // skipped.
        val mysteryBoxLottieUrl = response.details.lottieAnimationPath
        return ConsumablesMysteryBox(
            delegate = toConsumablesProductDelegate(item = response, productUrl = productUrl),
            details = MysteryBoxDetails(
                productOptions = toProductOptions(awardOption.options, productUrl, canDevicePlayHiFi),
                lottieAnimationUrl = productUrl.formatUrl(mysteryBoxLottieUrl.orEmpty())
            )
        )
    }

    @JvmName("toConsumablesProductDelegateExt") private fun ConsumablesResponseItem.toConsumablesProductDelegate(productUrl: ProductUrl): ConsumablesProductDelegate = toConsumablesProductDelegate(this, productUrl)

    /**
     * Holds the fields every consumable kind shares. The category is always ITEM and the category
     * type is derived from the category strings. humanReadableCost formats the purchase price, and
     * image and thumbnail URLs come from productUrl.
     */
    private fun toConsumablesProductDelegate(item: ConsumablesResponseItem, productUrl: ProductUrl): ConsumablesProductDelegate {
        return ConsumablesProductDelegate(
            category = ConsumablesProductCategory.ITEM,
            categoryType = getConsumablesProductCategoryType(item.categories),
            name = item.name,
            categories = item.categories.toSet(),
            requirements = item.requirements.toProductRequirements(),
            promotion = convertProductPromotion(item.details.promotion),
            id = item.productId,
            productSku = item.productSku,
            humanReadableCost = decimalFormatter.format(item.purchase.price),
            purchaseValue = item.purchase.toProductCost(),
            exchangeValue = item.exchange.toProductCost(),
            productImageUrl = productUrl.imageUrl(item.details.productImageUrl),
            productThumbnailUrl = productUrl.thumbnailUrl(item.details.thumbnailImageUrl),
            description = item.details.description,
            purchasable = item.purchasable
        )
    }
    @JvmName("toConsumablesShoutoutExt") private fun ConsumablesResponseItem.Item.toConsumablesShoutout(productUrl: ProductUrl): ConsumablesProduct = toConsumablesShoutout(this, productUrl)


    private fun toConsumablesShoutout(item: ConsumablesResponseItem.Item, productUrl: ProductUrl): ConsumablesProduct {
        return ConsumablesShoutout(
            delegate = toConsumablesProductDelegate(item = item, productUrl = productUrl)
        )
    }
    @JvmName("toConsumablesSpotlightExt") private fun ConsumablesResponseItem.Item.toConsumablesSpotlight(productUrl: ProductUrl): ConsumablesProduct = toConsumablesSpotlight(this, productUrl)


    /**
     * Requires spotlight customization on the item. toSpotlightDetails returns null without it,
     * and the !! then throws NullPointerException, aborting the whole convertConsumables call.
     */
    private fun toConsumablesSpotlight(
        item: ConsumablesResponseItem.Item,
        productUrl: ProductUrl
    ): ConsumablesProduct {
        return ConsumablesSpotlight(
            delegate = item.toConsumablesProductDelegate(productUrl),
            spotlightDetails = toSpotlightDetails(
                item.details.customizable
            )!!
        )
    }
    @JvmName("toGestureProductExt") private fun UnlockablesResponseItem.toGestureProduct(userInventory: UserInventory,
        workingDir: String,): GestureProduct? = toGestureProduct(this, userInventory, workingDir)


    /**
     * Items whose tags contain no known gesture give null, which convertGestures drops. Otherwise
     * the gesture wraps the full unlockable conversion, including its lock state and downloaded
     * bundle path.
     */
    private fun toGestureProduct(
        item: UnlockablesResponseItem,
        userInventory: UserInventory,
        workingDir: String,
    ): GestureProduct? {
        val gestureType = findGestureType(item.details.tags)
        return if (gestureType != null) {
            GestureProductData(
                type = gestureType,
                delegate = item.toUnlockableProduct(userInventory, workingDir)
            )
        } else {
            null
        }
    }

    /**
     * Reward image URLs use the same base URL and density string as the level they belong to.
     */
    private fun toLevelRewardItem(
        item: TmgLevelRewardResponse,
        isLocked: Boolean,
        baseUrl: String?,
        dpi: String,
    ): LevelRewardItem =
        LevelRewardItem(
            name = item.localizedName,
            imageUrl = item.imageUrl(baseUrl, dpi),
            isLocked = isLocked,
        )

    /**
     * Only the square variant of each photo is kept. A missing broadcaster or participant photo
     * becomes null.
     */
    private fun toNextDateAcceptedDateMessage(
        message: TmgNextDateAcceptedDateMessage
    ): NextDateAcceptedDateMessage {
        return with(message) {
            NextDateAcceptedDateMessage(
                gameId = gameId,
                matchedUserId = matchedUserId,
                images = SnsNextDateAcceptedDateUsers(
                    broadcasterPhoto = images.broadcaster?.square,
                    participantPhoto = images.participant?.square
                )
            )
        }
    }

    /**
     * Missing round data gets defaults: currentRound 1 and datedRound 0. streamClientId must be a
     * numeric string, otherwise toLong throws NumberFormatException.
     */
    private fun toNextDateContestantEndMessage(
        message: TmgNextDateContestantEndMessage
    ): NextDateContestantEndMessage {
        return with(message) {
            NextDateContestantEndMessage(
                gameId = gameId,
                userNetworkId = data.userNetworkId,
                streamClientId = data.streamClientId.toLong().toInt(),
                reason = NextDateContestantEndReason.from(data.reason),
                currentRound = data.currentRound ?: 1,
                datedRound = data.datedRound ?: 0
            )
        }
    }

    private fun toNextDateContestantStartMessage(
        message: TmgNextDateContestantStartMessage
    ): NextDateContestantStartMessage {
        return NextDateContestantStartMessage(
            gameId = message.gameId,
            data = toSnsNextDateContestantData(message.data)
        )
    }

    /**
     * Copies currency and price into a CurrencyAmount. Used for purchase and exchange prices
     * alike.
     */
    private fun TmgProductCost.toProductCost() =
        CurrencyAmount(
            currencyCode = currency,
            amount = price,
        )

    /**
     * Rebuilds the award options map under the same keys. Each option keeps its weight and awards,
     * gets full URLs for its thumbnail and animations, and has exchangePrice fixed at 0.
     */
    private fun toProductOptions(
        map: Map<String, TmgProductAwardOption>,
        productUrl: ProductUrl,
        canDevicePlayHiFi: Boolean,
    ): ProductOptions {
        val newMap = mutableMapOf<String, ProductOption>()
        for (entry in map) {
            val metadata = entry.value.metadata
            // A null animation list becomes empty. The base animation uses requiredLottieUrl,
            // hi-fi and audio use the non-required variants, and every animation carries the same
            // canUseHiFi flag.
            val animations = metadata.animations.orEmpty().map {
                ProductAnimation(
                    animation = productUrl.requiredLottieUrl(it.animation),
                    hiFiAnimation = productUrl.lottieUrl(it.hiFiAnimation),
                    audio = productUrl.audioUrl(it.audio),
                    canUseHiFi = canDevicePlayHiFi,
                )
            }
            val productOption = ProductOption(
                name = metadata.name,
                thumbnail = productUrl.thumbnailUrl(metadata.thumbnailUrlPattern),
                weight = entry.value.weight,
                exchangePrice = 0,
                animations = animations,
                awards = entry.value.items.map {
                    ProductAward(
                        amount = it.amount,
                        currency = it.currency,
                    )
                },
            )
            newMap[entry.key] = productOption
        }
        return ProductOptions(newMap)
    }
    @JvmName("toSnsNextDateContestantDataExt") private fun TmgNextDateContestantData.toSnsNextDateContestantData() = toSnsNextDateContestantData(this)


    /**
     * The full name comes from Profiles.formatFullName and the image is the first photo, if any. A
     * missing love meter rating starts at 0. streamClientId must be numeric, otherwise toLong
     * throws.
     */
    private fun toSnsNextDateContestantData(data: TmgNextDateContestantData) =
        with(data) {
            SnsNextDateContestantData(
                userNetworkId = userNetworkId,
                streamClientId = streamClientId.toLong().toInt(),
                timeLeftSeconds = timeLeftSeconds,
                firstName = firstName,
                fullName = Profiles.formatFullName(firstName = firstName, lastName = lastName),
                image = images.orEmpty().firstOrNull().convertPhoto(),
                dateMatch = dateMatch,
                loveMeterRating = loveMeterRating ?: 0f,
                availableVotes = availableVotes,
                oneVoteInPercents = oneVoteInPercents,
                gameBadges = gameBadges,
            )
        }

    /**
     * Same field mapping as the TmgNextDateUpdatedMessage and TmgNextDateGameData extensions
     * further down. Blind date defaults to false and badges to an empty list when absent.
     */
    private fun toSnsNextDateGameData(data: TmgNextDateStartedMessage) =
        with(data) {
            SnsNextDateGameData(
                gameId = gameId,
                lat = lat,
                lon = lon,
                targetGender = CommonConverter.genderFromApi(targetGender),
                targetAgeFrom = targetAgeFrom,
                targetAgeTo = targetAgeTo,
                maxDistanceInKm = maxDistanceInKm,
                isBlindDateEnabled = blindDateMode.orFalse(),
                gameBadges = gameBadges.orEmpty()
            )
        }
    @JvmName("toSnsNextGuestContestantDataExt") private fun TmgNextGuestContestantData.toSnsNextGuestContestantData() = toSnsNextGuestContestantData(this)


    private fun toSnsNextGuestContestantData(data: TmgNextGuestContestantData) =
        with(data) {
            NextGuestContestantData(
                userNetworkId = userNetworkId,
                streamClientId = streamClientId.toLong().toInt(),
                timeLeftSeconds = timeLeftSeconds,
                firstName = firstName,
                fullName = Profiles.formatFullName(firstName = firstName, lastName = lastName),
                image = images.orEmpty().firstOrNull().convertPhoto()
            )
        }

    /**
     * Uses NextDateContestantEndReason.from, the same as the next-date contestant end conversion,
     * so both games read reason strings the same way.
     */
    private fun toSnsNextGuestEndContestantMessage(message: TmgNextGuestContestantEndMessage) =
        NextGuestContestantEndMessage(
            gameId = message.gameId,
            userNetworkId = message.data.userNetworkId,
            streamClientId = message.data.streamClientId.toLong().toInt(),
            reason = NextDateContestantEndReason.from(message.data.reason),
        )

    @JvmName("toSnsNextGuestGameDataExt") private fun TmgNextGuestGameData.toSnsNextGuestGameData() = toSnsNextGuestGameData(this)

    private fun toSnsNextGuestGameData(data: TmgNextGuestGameData) =
        NextGuestGameData(
            gameId = data.gameId,
            allowRepeats = NextGuestAllowRepeats.from(data.allowRepeats)
        )

    /**
     * Null when there is no customizable block or it has no spotlight entry; only the duration is
     * kept.
     */
    private fun toSpotlightDetails(customizable: TmgCustomizable?): SpotlightDetails? {
        return customizable?.spotlight?.let {
            SpotlightDetails(
                duration = it.duration,
            )
        }
    }

    /**
     * Converts one unlockable. The bundle path is looked up on disk from details.productUrl, and
     * humanReadableCost formats the purchase amount.
     */
    private fun UnlockablesResponseItem.toUnlockableProduct(
        userInventory: UserInventory,
        workingDir: String,
    ): UnlockableProduct {
        // Touches the file system, so converting a list checks the disk once per item.
        val questBundlePath = getPathToDownloadedBundle(workingDir, details.productUrl)
        val amount = purchase.toProductCost()
        return UnlockableProductData(
            id = productId,
            purchaseValue = amount,
            exchangeValue = exchange.toProductCost(),
            productImageUrl = details.productImageUrl,
            productSku = productSku,
            displayName = details.displayName,
            productUrl = details.productUrl,
            lockedProductImageUrl = details.lockedProductImageUrl,
            liveDate = details.liveDate,
            expirationDate = details.expirationDate,
            tags = details.tags.toSet(),
            requirements = requirements.toProductRequirements(),
            requiresHint = convertUnlockableHint(details),
            sortWeight = sortWeight,
            isPurchasable = purchasable,
            state = getState(this, userInventory),
            pathToDownloadedSource = questBundlePath,
            humanReadableCost = decimalFormatter.format(amount.amount)
        )
    }

    /**
     * Returns a new list with the feedback entry appended last; the receiver list is left
     * unchanged.
     */
    private fun List<Announcement>.withFeedbackAnnouncement(feedbackUrl: String): List<Announcement> {
        return toMutableList()
            .apply { add(FeedbackAnnouncement(feedbackUrl)) }
            .toList()
    }

    /**
     * Drops announcements that can't be converted, then appends a feedback announcement at the end
     * only when feedbackOption holds a value. Three inputs, one with an unparsable user id, plus a
     * feedback URL give three results.
     */
    fun convertAnnouncements(
        announcements: List<TmgAnnouncement>,
        feedbackOption: Option<String>,
    ): List<Announcement> {
        return announcements.mapNotNull {
            convertAnnouncement(it)
        }.run {
            if (feedbackOption.isDefined) {
                withFeedbackAnnouncement(feedbackOption.get())
            } else {
                this
            }
        }
    }

    /**
     * Maps API gift order errors to domain exceptions without carrying their messages. Anything
     * else, including TmgAccountLockedException (handled by the overload taking giftRecipient),
     * becomes a generic SnsException that keeps the original message and cause.
     */
    fun convertApiExceptions(error: Throwable): SnsException = when (error) {
        // Gift orders exceptions
        is TmgInvalidGiftException -> GiftInvalidException()
        is TmgInsufficientBalanceException -> InsufficientBalanceException()
        is TmgBattleRoundExpiredException -> BattleRoundExpiredException()
        is TmgLimitExceededException -> LimitExceededException()
        is TmgServiceUnavailableException -> TemporarilyUnavailableException()
        is TmgGuidelineViolationException -> GuidelineViolationException()
        // Common case
        else -> SnsException(error.message, error)
    }

    /**
     * Shifts the round start and end times by meanDeltaInSeconds; convertRealtimeMessage supplies
     * this from delayManager. A round start of 1000 with delta 3 becomes 1003. A missing time
     * becomes 0, not 0 plus the delta.
     */
    fun convertBattle(tmgBattle: TmgSnsBattle, tag: SnsTag, meanDeltaInSeconds: Long, giftUrl: ProductUrl) = SnsBattle(
            battleId = tmgBattle.battleId,
            tag = tag,
            state = BattleState.from(tmgBattle.state),
            roundDurationSeconds = tmgBattle.roundDurationSeconds,
            timeRemainingPillDurationSeconds = tmgBattle.timeRemainingPillDurationSeconds,
            cooldownSeconds = tmgBattle.cooldownSeconds,
            roundStartTime = if (tmgBattle.roundStartTime == null) { 0L } else { tmgBattle.roundStartTime!! + meanDeltaInSeconds },
            roundEndTime = if (tmgBattle.roundEndTime == null) { 0L } else { tmgBattle.roundEndTime!! + meanDeltaInSeconds },
            streamers = convertBattleStreamers(tmgBattle.streamers, giftUrl),
            streak = convertToSns(tmgBattle.streak)
    )

    /**
     * The round start is always present and always shifted. Round and battle end times become 0
     * when missing; otherwise they are shifted by the same delta.
     */
    fun convertBattleBroadcastMessage(message: TmgBattleBroadcastMessage, meanDeltaInSeconds: Long) = BattlesBroadcastMessage(
            battleId = message.battleId,
            streamIds = convertBattleStreamerInfo(message.streamIds),
            roundStartTimeEpochInSeconds = message.roundStartTimeEpochInSeconds + meanDeltaInSeconds,
            roundEndTimeEpochInSeconds = if (message.roundEndTimeEpochInSeconds == null) { 0L } else { message.roundEndTimeEpochInSeconds + meanDeltaInSeconds },
            battleEndTimeEpochInSeconds = if (message.battleEndTimeEpochInSeconds == null) { 0L } else { message.battleEndTimeEpochInSeconds + meanDeltaInSeconds },
            isRematch = message.isRematch
    )

    /**
     * Uses the convertBattle overload for TmgBattleCreatedMessage, which sets the state to CREATED
     * and leaves round times and streak unset.
     */
    fun convertBattleCreatedMessage(message: TmgBattleCreatedMessage, tag: SnsTag, giftUrl: ProductUrl) = BattleCreatedMessage(
            battle = convertBattle(message, tag, giftUrl),
            incompatibleAction = message.incompatibleAction
    )

    fun convertBattleEndMessage(message: TmgBattleEndMessage) = BattleEndMessage(
            battleId = message.battleId,
            reason = BattleEndReason.from(message.reason)
    )

    fun convertBattleRematch(rematch: TmgBattlesRematchMessage): BattleRematchMessage = BattleRematchMessage(
            status = BattleRematchStatus.from(rematch.status)
    )

    /**
     * Search results carry only id, streamers and tag, and every battle is marked ACTIVE. The tag
     * string is resolved through tagResolver.
     */
    fun convertBattleSearchResponseToCollection(response: TmgBattlesSearchResponse, tagResolver: TagResolver, giftUrl: ProductUrl): ScoredCollection<SnsBattle> {
        // The cursor is kept only when the server reports more pages, so a null cursor marks the
        // last page even if the server also sent a cursor.
        val nextCursor = response.metadata.takeIf { it.hasMore }?.nextCursor
        val result = response.battles.map {
            SnsBattle(
                    battleId = it.battleId,
                    streamers = convertBattleStreamers(it.streamers, giftUrl),
                    state = BattleState.ACTIVE,
                    tag = tagResolver.from(it.tag)
            )
        }
        return ScoredCollection(result, nextCursor)
    }

    /**
     * Exact string match; any other reason, including null, is UNDEFINED.
     */
    fun convertBattleSkip(response: TmgBattleSkipResponse): BattleSkipResponse {
        val unlimitedSkipsReason = when (response.unlimitedSkipsReason) {
            "topGifter" -> BattleSkipResponse.UnlimitedSkipsReason.TOP_GIFTER
            "topStreamer" -> BattleSkipResponse.UnlimitedSkipsReason.TOP_STREAMER
            else -> BattleSkipResponse.UnlimitedSkipsReason.UNDEFINED
        }
        return BattleSkipResponse(
                numSkips = response.numSkips,
                maxSkips = response.maxSkips,
                unlimitedSkipsEnabled = response.unlimitedSkipsEnabled,
                unlimitedSkipsReason = unlimitedSkipsReason)
    }

    /**
     * The round end time is shifted by the clock delta, so 500 with delta -2 becomes 498.
     */
    fun convertBattleStartMessage(message: TmgBattleStartMessage, meanDeltaInSeconds: Long) = BattleStartMessage(
            roundEndTimeSecondsEpoch = message.roundEndTime + meanDeltaInSeconds
    )

    /**
     * Requires at least two streamers: index 0 becomes the left battler and index 1 the right one,
     * and fewer than two throws IndexOutOfBoundsException. The battle end time is shifted by the
     * clock delta.
     */
    fun convertBattleStatusMessage(message: TmgBattleStatusMessage, meanDeltaInSeconds: Long): BattleStatusMessage {
        val battlers = convertBattlers(message.streamers)
        val meta = BattleStatusMeta(
                tag = message.tag,
                battleId = message.battleId,
                timeRemaining = message.timeRemaining,
                battleEndTime = message.battleEndTime + meanDeltaInSeconds,
                leftBattler = battlers[0],
                rightBattler = battlers[1],
                disqualifiedUserId = message.disqualifiedUserId,
                streak = convertToSns(message.streak),
                snipe = message.snipe.convertToSns()
        )
        // A missing winner id is read as a tie.
        return if (message.winnerId != null) {
            BattleStatusMessage.Winner(message.winnerId, meta)
        } else {
            BattleStatusMessage.Tie(meta)
        }
    }

    /**
     * Both client ids are parsed with Numbers.parseLong and then narrowed to Int.
     */
    fun convertBattleStreamerInfo(streamers: List<TmgBattleStreamerInfo>) =
            streamers.map {
                BattleStreamerInfo(
                        userId = it.userId,
                        battleStreamClientId = Numbers.parseLong(it.battleStreamClientId).toInt(),
                        originalStreamClientId = Numbers.parseLong(it.originalStreamClientId).toInt(),
                        lifetimeDiamondsEarned = it.lifetimeDiamondsEarned
                )
            }

    fun convertBattleVote(vote: TmgBattleVote): BattleVote = BattleVote(
            productId = vote.productId,
            value = vote.value
    )

    fun convertBattleVoteMessage(message: TmgBattleVoteMessage): BattleVoteMessage = BattleVoteMessage(
            message.userId,
            message.voterId,
            convertBattleVote(message.vote),
            message.winningId,
            convertVoteTotals(message.voteTotals)
    )

    /**
     * A missing or non-numeric client id becomes null via toLongOrNull instead of throwing.
     */
    fun convertBattlers(streamers: List<TmgBattler>) =
            streamers.map {
                Battler(
                        it.broadcastId,
                        it.userId,
                        it.streamClientId?.toLongOrNull()?.toInt(),
                        it.votes
                )
            }

    /**
     * Each milestone keeps only its number and animation.
     */
    fun convertBattlesStreakDefinitions(response: TmgBattleStreakDefinitionsResponse) =
            response.milestones.map { it.convertToSns() }

    fun convertBattlesTopFanList(topFansList: TmgBattleTopFansListMessage) = SnsBattleTopFansListMessage(
            topFansList.battleId,
            topFansList.broadcastId,
            topFansList.topFans.map { convertTopFan(it) }
    )

    /**
     * Converts bingo into an unknown feature that keeps only its type and incompatible action.
     */
    @Suppress("UnnecessaryVariable")
    fun convertBingoFeature(feature: TmgSnsBingoFeature): SnsBroadcastFeature {
        // An unknown incompatible action resolves to IGNORE.
        val action = UnsupportedFeatureAction.from(feature.incompatibleAction)
        val type = feature.type
        return SnsUnknownFeature(type, action!!)
    }

    /**
     * Converts every challenge with the same base URL.
     */
    fun convertChallengesCatalog(catalog: List<TmgChallenge>, baseUrl: String?) =
            catalog.map { it.toChallenge(baseUrl) }

    /**
     * Only progress-changed and completed challenge messages are converted. Other types become an
     * UnknownMessage naming the type.
     */
    fun convertChallengesRealtimeMessage(message: RealtimeMessage): RealtimeMessage {
        return when(message) {
            is TmgChallengesProgressChangedMessage -> {
                ChallengesProgressChangedMessage(
                        challengeId = message.challengeId,
                        previousAmount = message.previousAmount,
                        currentAmount = message.currentAmount
                )
            }
            is TmgChallengeCompletedMessage -> {
                ChallengeCompletedMessage(challengeId = message.challengeId)
            }
            else -> UnknownMessage("Unexpected Challenges message: ${message.type}", message.application, message.type, message.incompatibleAction)
        }
    }

    /**
     * Image paths are built as dpi/image and then joined to baseUrl, so density 480 and image
     * "a.png" give the base plus "/480/a.png". A null base URL leaves every image null. Null
     * balances stay null through convertCurrencies.
     */
    fun convertClaimCode(claimCodeResponse: TmgClaimCodeResponse, baseUrl: String?) = ClaimCodeInfo(
            awards = claimCodeResponse.products.map {
                ClaimCodeAward(it.name,
                        it.award.price,
                        it.award.currency,
                        concatBaseUrl(baseUrl, "${tmgDpiResolver.dpi}/${it.details.image}"))
            },
            balances = convertCurrencies(claimCodeResponse.balances)
    )

    /**
     * Routes plain items by productType and mystery boxes by class. Unknown product types give
     * null and are removed by mapNotNull. Products whose categories resolve to NOT_DEFINED are
     * removed afterwards, so an item needs both a known productType and a recognised category to
     * be kept.
     */
    fun convertConsumables(
        items: List<ConsumablesResponseItem>,
        productUrl: ProductUrl,
        canDevicePlayHiFi: Boolean
    ): List<ConsumablesProduct> =
        items
            .mapNotNull { item ->
                when (item) {
                    is ConsumablesResponseItem.Item -> when (item.productType) {
                        "template" -> item.toConsumablesKey(productUrl)
                        "spotlight" -> item.toConsumablesSpotlight(productUrl)
                        "battle-skip" -> item.toConsumablesBattleSkip(productUrl)
                        "battle-streak-saver" -> item.toConsumablesBattleStreakSaver(productUrl)
                        "shoutout" -> item.toConsumablesShoutout(productUrl)
                        "boost" -> item.toConsumablesBoost(productUrl)
                        else -> null
                    }
                    is ConsumablesResponseItem.MysteryBox -> item.toConsumablesMysteryBox(productUrl, canDevicePlayHiFi)
                }
            }

            // Products without a resolved category are dropped
            .filterNot { it.categoryType == ConsumablesProductCategoryType.NOT_DEFINED }

    /**
     * Converts a contest together with its style. Every color string goes through
     * Color.parseColor, so one malformed hex color throws IllegalArgumentException and no contest
     * is returned. Banner and logo paths get their density token resolved but are not joined to a
     * base URL.
     */
    fun convertContest(item: TmgContest): SnsContest {
        val dpi = tmgDpiResolver.dpi.toString()

        // A missing timer threshold becomes Long.MAX_VALUE minutes; TimeUnit conversion saturates
        // at Long.MAX_VALUE instead of overflowing. A threshold of 5 gives 300000 ms.
        return SnsContest(
            id = item.id,
            name = item.name,
            networks = item.networks,
            startTimeMs = item.startDateMs,
            endTimeMs = item.endDateMs,
            timeLeftToShowTimerMs = TimeUnit.MINUTES.toMillis(item.details.timeLeftToShowTimerMinutes ?: Long.MAX_VALUE),
            streamMinStartPosition = item.streamMinStartPosition,
            iconPlacement = convertContestUserType(item.details.userType),
            style = SnsContestStyle(
                winners = item.style.winners,
                siteUrl = item.style.siteUrl,
                bannerImageUrl = item.style.bannerImagePath?.resolveDpiToken(dpi),
                logoImageUrl = item.style.logoImagePath?.resolveDpiToken(dpi),
                primaryColor = Color.parseColor(item.style.primaryColorHex),
                secondaryColor = Color.parseColor(item.style.secondaryColorHex),
                tertiaryColor = Color.parseColor(item.style.tertiaryColorHex),
                textColor = Color.parseColor(item.style.textColorHex),
                positionDisplay = convertPositionDisplay(item.style.positionDisplay),
                positionStrokeColor = Color.parseColor(item.style.positionStrokeColorHex),
                hideInStreamMinPosition = item.style.hideInStreamMinPosition,
                favoriteTheme = if (item.style.favoriteAsset == "dark") {
                    SnsFavoriteTheme.DARK
                } else {
                    SnsFavoriteTheme.LIGHT
                }
            ),
            awards = convertContestAwards(item.details.awards),
            state = convertContestState(item.state),
            sweetSpotPositions = item.details.sweetSpot.convertPositions(),
            showPlacementInMode = when (item.details.showPlacementInMode) {
                "battles" -> SnsContestPlacementInMode.BATTLES
                "live" -> SnsContestPlacementInMode.LIVE
                else -> SnsContestPlacementInMode.ALL
            }
        )
    }

    /**
     * Only "diamonds" produces a diamond award; every other type keeps its value in an
     * SnsUnknownAward.
     */
    fun convertContestAwards(awards: List<TmgContestAward>): List<SnsContestAward> {
        return awards.map {
            if (it.type == "diamonds") {
                SnsContestDiamondAward(it.value)
            } else {
                SnsUnknownAward(it.value)
            }
        }
    }

    /**
     * Inverse of convertContestUserType: BOTTOM becomes "viewer" and TOP becomes "streamer", so a
     * round trip from either enum value gives the same value back.
     */
    fun convertContestIconPlacementToApiUserType(iconPlacement: SnsTimedIconPlacement): String {
        return when (iconPlacement) {
            SnsTimedIconPlacement.BOTTOM -> "viewer"
            SnsTimedIconPlacement.TOP -> "streamer"
        }
    }

    /**
     * Only "FINALIZED" gives FINALIZED; "CREATED", null and any other state give CREATED.
     */
    fun convertContestState(state: String?): SnsContestState {
        return when (state) {
            CONTEST_STATE_CREATED -> SnsContestState.CREATED
            CONTEST_STATE_FINALIZED -> SnsContestState.FINALIZED
            else -> SnsContestState.CREATED
        }
    }

    /**
     * Null balances stay null rather than becoming an empty list.
     */
    fun convertCurrencies(balances: List<TmgCurrencyBalance>?): List<CurrencyBalance>? =
        balances?.map { convertCurrency(it) }

    fun convertCurrency(value: TmgCurrencyBalance): CurrencyBalance =
        CurrencyBalance(
            currencyCode = value.currencyCode,
            balance = value.balance.toLong()
        )

    fun convertCurrencyOrNull(value: TmgCurrencyBalance?): CurrencyBalance? {
        if (value == null) return null

        return convertCurrency(value)
    }

    /**
     * Copies the gift fields and wraps the customization text, which becomes an empty string when
     * missing.
     */
    fun convertCustomizableGiftMessage(response: TmgCustomizableGiftMessage): CustomizableGiftMessage {
        val senderId = response.senderUserId
        val giftId = response.giftId
        val recipientId = response.recipientUser
        val giftType = response.giftType
        val broadcastId = response.participantId
        val metadata = CustomizableMetadata(
            customization = GiftCustomizationInfo(
                text = response.metadata.customization?.text.orEmpty()
            )
        )
        // Falls back to the current time when the creation date can't be parsed
        val timestamp = runCatching {
            // A new formatter is built on each call. It parses in UTC with a literal Z suffix and
            // a milliseconds field, so input without milliseconds fails to parse and takes the
            // fallback.
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                .apply { timeZone = TimeZone.getTimeZone("UTC") }
                .parse(response.createdAt)
        }.getOrElse { Date() }
        return CustomizableGiftMessage(
            senderUserId = senderId,
            giftId = giftId,
            recipientUser = recipientId,
            giftType = giftType,
            participantId = broadcastId,
            metadata = metadata,
            createdAt = timestamp
        )
    }

    /**
     * Tests the feature against each known subtype in turn and returns on the first match. Most
     * branches build their result with the incompatibleAction read here. A battle feature without
     * an explicit tag gets an SnsTag built from the battle's tag string, passed as both arguments.
     */
    @Deprecated("")
    fun convertFeature(
        feature: TmgSnsBroadcastFeature,
        tag: SnsTag?,
        meanDeltaInSeconds: Long,
        giftUrl: ProductUrl
    ): SnsBroadcastFeature {
        // UnsupportedFeatureAction.from gives IGNORE for an unrecognised action. The next-guest,
        // subscriptions and bingo branches delegate and ignore this value.
        val incompatibleAction = UnsupportedFeatureAction.from(feature.incompatibleAction)
        if (feature is TmgSnsBattleFeature) {
            return SnsBattlesFeature(
                    battle = convertBattle(feature.battle, tag ?: SnsTag(feature.battle.tag, feature.battle.tag), meanDeltaInSeconds, giftUrl),
                    type = "battles",
                    unsupportedAction = incompatibleAction!!
            )
        } else if (feature is TmgSnsNextDateFeature) {
            return SnsNextDateFeature(
                    gameData = convertNextDateGameData(feature.payload.nextDateGame),
                    contestantData = convertNextDateContestantData(feature.payload.participantInfo),
                    queueCount = feature.payload.queueCount,
                    type = "nextDate",
                    unsupportedAction = incompatibleAction!!)
        } else if (feature is TmgSnsNextGuestFeature) {
            return convertToSnsNextGuestFeature(feature)
        } else if (feature is TmgSnsPollsFeature) {
            return SnsPollsFeature(
                    convertPoll(feature.polls),
                    "polls",
                    unsupportedAction = incompatibleAction!!)
        } else if (feature is TmgSnsFaceMaskVideoFeature) {
            return SnsVideoFeature(
                    type = "facemask",
                    unsupportedAction = incompatibleAction!!,
                    incompatibleActionByNetwork = feature.incompatibleActionByNetwork.mapValues {
                        // Per-network actions are converted one by one, keeping the same network
                        // keys.
                        UnsupportedFeatureAction.from(it.value)
                    }
            )
        } else if (feature is TmgSnsBackgroundVideoFeature) {
            return SnsVideoFeature(
                    type = "background",
                    unsupportedAction = incompatibleAction!!,
                    incompatibleActionByNetwork = feature.incompatibleActionByNetwork.mapValues {
                        UnsupportedFeatureAction.from(it.value)
                    }
            )
        } else if (feature is TmgSnsHdStreamVideoFeature) {
            return SnsHdStreamVideoFeature(
                    type = "hdStream",
                    unsupportedAction = incompatibleAction!!
            )
        } else if (feature is TmgSnsGuestFeature) {
            // Guest settings go through convertGuestSettings, so missing settings still produce a
            // SMALL display.
            return SnsGuestFeature(
                    type = feature.type,
                    unsupportedAction = incompatibleAction!!,
                    settings = convertGuestSettings(feature.settings))
        } else if (feature is TmgSnsUnknownFeature) {
            return SnsUnknownFeature(
                    type = feature.type,
                    unsupportedAction = incompatibleAction!!
            )
        } else if (feature is TmgSnsViewerContestsBroadcastFeature) {
            return SnsUnknownFeature(
                    type = feature.type,
                    unsupportedAction = incompatibleAction!!
            )
        } else if (feature is TmgSnsContestsBroadcastFeature) {
            return SnsUnknownFeature(
                    type = feature.type,
                    unsupportedAction = incompatibleAction!!
            )
        } else if (feature is TmgSnsSubscriptionsFeature) {
            return convertSubscriptionsFeature(feature)
        } else if (feature is TmgSnsBingoFeature) {
            return convertBingoFeature(feature)
        } else if (feature is TmgSnsGoalsFeature) {
            return SnsGoalsFeature(
                    goal = convertTmgGoalsResponse(feature.goal),
                    type = "goals",
                    unsupportedAction = incompatibleAction!!)
        } else if (feature is TmgSnsMultiGuestFeature) {
            return SnsMultiGuestFeature(
                    type = "multiGuest",
                    unsupportedAction = incompatibleAction!!
            )
        } else if (feature is TmgSnsSpotlightFeature) {
            return SnsSpotlightFeature(
                    feature.spotlight.rank,
                    "spotlights",
                    unsupportedAction = incompatibleAction!!)
        }
        // Reached only when the feature matches none of the subtypes above.
        throw IllegalStateException("Unable to convert feature type " + feature.incompatibleAction)
    }


    /**
     * Unlockables without a recognised gesture tag are skipped.
     */
    fun convertGestures(
        items: List<UnlockablesResponseItem>,
        userInventory: UserInventory,
        workingDir: String
    ): List<GestureProduct> {
        return items.mapNotNull { it.toGestureProduct(userInventory, workingDir) }
    }

    /**
     * Builds the goal with an action chosen from the message type; any type other than the four
     * goal types gives GoalAction.NONE. The original type is also carried on the update message.
     */
    fun convertGoalUpdateMessage(response: TmgGoalUpdateMessage): GoalUpdateMessage {
        return Goal(response.id, response.title, convertTmgGoal(response.goal), response.amountReached,
                when (response.type) {
                    MessageType.GOAL_CANCELED -> GoalAction.CANCEL
                    MessageType.GOAL_CREATED -> GoalAction.CREATE
                    MessageType.GOAL_SUCCESSFUL -> GoalAction.SUCCESSFUL
                    MessageType.GOAL_UPDATED -> GoalAction.UPDATE
                    else -> GoalAction.NONE
                })
                .run { GoalUpdateMessage(response.type, this) }
    }

    /**
     * A null settings object still yields GuestSettings, with the display falling back through
     * convertGuestDisplay to SMALL.
     */
    fun convertGuestSettings(settings: TmgGuestSettings?) = GuestSettings(
        display = convertGuestDisplay(settings?.display)
    )

    fun convertGuestSettingsChange(message: TmgGuestSettingsChangedMessage) = GuestSettingsChangedMessage(
        settings = convertGuestSettings(message.settings)
    )

    /**
     * Decodes the JSON body with gson into the class matching the message type. UNSUPPORTED keeps
     * the raw JSON in TmgUnknownSharedChatBody. Any other type throws IllegalArgumentException.
     */
    fun convertJsonToSharedChatBody(type: TmgSharedMessageType, json: JsonElement): TmgSharedChatBody = when (type) {
        TmgSharedMessageType.TEXT ->
            gson.fromJson(json, TmgTextSharedChatBody::class.java)
        TmgSharedMessageType.PHOTO ->
            gson.fromJson(json, TmgPhotoSharedChatBody::class.java)
        TmgSharedMessageType.IMAGE_LIKE ->
            gson.fromJson(json, TmgImageLikeSharedChatBody::class.java)
        TmgSharedMessageType.GIFT ->
            gson.fromJson(json, TmgGiftSharedChatBody::class.java)
        TmgSharedMessageType.STICKER ->
            gson.fromJson(json, TmgStickerSharedChatBody::class.java)
        TmgSharedMessageType.UNSUPPORTED ->
            TmgUnknownSharedChatBody(json)
        else ->
            throw IllegalArgumentException("Unable to convert json from message type: ${type.type}")
    }

    /**
     * Top fan entries get the default pill and no position, unlike the TmgLeaderboardItem overload
     * further down.
     */
    fun convertLeaderboardItem(item: TmgTopFan, subsBadgeUrl: SubscriberBadgeUrl?): SnsTopFansLeaderboardViewer {
        return SnsTopFansLeaderboardViewer(
            score = item.amount,
            userDetails = item.profile.convertProfile(),
            pillType = SnsPillType.DEFAULT,
            position = null,
            subsBadgeUrl = subsBadgeUrl,
            subsBadgeType = item.profile.subscription?.badge?.type,
        )
    }

    /**
     * The streamer and viewer tracks are converted separately against the same base URL.
     * convertLevelsRealtimeMessage and convertUserLevelProfile later resolve level ids against the
     * lists produced here.
     */
    fun convertLevelCatalog(catalogResponse: TmgLevelCatalogResponse, baseUrl: String?): LevelCatalog {
        return LevelCatalog(
            streamer = convertLevelList(catalogResponse.streamer, baseUrl),
            viewer = convertLevelList(catalogResponse.viewer, baseUrl)
        )
    }

    /**
     * catalogLevels must be the track matching the message: the streamer list for streamer events
     * and the viewer list for viewer events.
     */
    fun convertLevelsRealtimeMessage(message: TmgRealtimeMessage, catalogLevels: List<Level>): RealtimeMessage {
        return when(message) {
            is TmgLevelsStreamerLevelChangedMessage -> {
                // Fails with IllegalStateException when the catalog track is empty. first then
                // throws NoSuchElementException if newLevelId is not in it, while an unknown
                // previous level just becomes null.
                check(catalogLevels.isNotEmpty()) {"${message.type} event requires the LevelCatalog.streamer list of levels"}

                LevelsStreamerLevelChangedMessage(
                    newLevel = catalogLevels.first { it.id == message.newLevelId },
                    previousLevel = catalogLevels.firstOrNull { it.id == message.previousLevelId },
                    incompatibleAction = message.incompatibleAction,
                    reference = convertToReferenceType(message.reference)
                )
            }
            is TmgLevelsStreamerPointsChangedMessage -> {
                LevelsStreamerPointsChangedMessage(
                    newPoints = message.newPoints,
                    previousPoints = message.previousPoints,
                    incompatibleAction = message.incompatibleAction,
                    reference = convertToReferenceType(message.reference)
                )
            }
            is TmgLevelsViewerLevelChangedMessage -> {
                check(catalogLevels.isNotEmpty()) {"${message.type} event requires the LevelCatalog.viewer list of levels"}

                LevelsViewerLevelChangedMessage(
                    newLevel = catalogLevels.first { it.id == message.newLevelId },
                    previousLevel = catalogLevels.firstOrNull { it.id == message.previousLevelId },
                    incompatibleAction = message.incompatibleAction,
                    reference = convertToReferenceType(message.reference)
                )
            }
            is TmgLevelsViewerPointsChangedMessage  -> {
                // A missing previous point count for viewers becomes 0; the streamer branch above
                // has no such default.
                LevelsViewerPointsChangedMessage(
                    newPoints = message.newPoints,
                    previousPoints = message.previousPoints ?: 0,
                    incompatibleAction = message.incompatibleAction,
                    reference = convertToReferenceType(message.reference)
                )
            }
            is TmgLevelsViewerBoostActivatedMessage -> {
                // Only "flat" gives FLAT; every other boost type string, including null, is
                // treated as TIMED.
                LevelsBoostActivatedMessage(
                    boostAmount = message.boostAmount,
                    categoryType = ConsumablesProductCategoryType.VIEWER,
                    boostType = if (message.boostType == "flat") ConsumablesBoostType.FLAT else ConsumablesBoostType.TIMED,
                    productSku = message.productSku,
                    type = message.type
                )
            }
            is TmgLevelsStreamerBoostActivatedMessage -> {
                // Streamer boosts also carry an end date and a duration, each 0 when missing.
                LevelsBoostActivatedMessage(
                    boostAmount = message.boostAmount,
                    categoryType = ConsumablesProductCategoryType.STREAMER,
                    boostType = if (message.boostType == "flat") ConsumablesBoostType.FLAT else ConsumablesBoostType.TIMED,
                    productSku = message.productSku,
                    type = message.type,
                    boostEndDate = message.boostEndDate ?: 0L,
                    boostDuration = message.duration ?: 0L
                )
            }
            else -> {
                UnknownMessage(
                    message = "Unexpected Levels message: ${message.type}",
                    application = message.application,
                    type = message.type,
                    incompatibleAction = message.incompatibleAction
                )
            }
        }
    }

    /**
     * A null contestant gives null.
     */
    fun convertNextDateContestantData(contestantData: TmgNextDateContestantData?): SnsNextDateContestantData? {
        return contestantData?.toSnsNextDateContestantData()
    }

    fun convertNextDateGameData(gameData: TmgNextDateGameData): SnsNextDateGameData {
        return gameData.toSnsNextDateGameData()
    }

    /**
     * Same poll mapping as convertPoll, but the action is chosen from the MessageType enum and the
     * message type is carried on the update message.
     */
    fun convertPollUpdateMessage(response: TmgPollUpdateMessage): PollUpdateMessage {
        return Poll(response.id, response.title, response.diamondsPerVote, convertTmgOptions(response.options), response.canVote,
                when (response.type) {
                    MessageType.POLL_CREATED -> Action.CREATE
                    MessageType.POLL_VOTED -> Action.VOTE
                    MessageType.POLL_ENDED -> Action.END
                    else -> Action.NONE
                }, pollEnd = response.pollEnd, userVoteLimit = response.userVoteLimit)
                .run { PollUpdateMessage(response.type, this) }
    }

    /**
     * A null promotion gives SnsProductPromotion.UNDEFINED. Colors that fail to parse fall back to
     * black text and a transparent background instead of throwing.
     */
    fun convertProductPromotion(promotion: ProductPromotion?): SnsProductPromotion {
        return promotion?.let {
            SnsProductPromotion(
                    SnsProductPromotion.TYPE.fromType(it.type),
                    text = it.text,
                    textColor = try {
                        Color.parseColor(it.textColor)
                    } catch (e: Exception) {
                        Color.BLACK
                    },
                    backgroundColor = try {
                        Color.parseColor(it.backgroundColor)
                    } catch (e: Exception) {
                        Color.TRANSPARENT
                    })
        } ?: SnsProductPromotion.UNDEFINED
    }

    /**
     * A missing award gives 0. Only the first requirement's minimum duration is used, and it is 0
     * when there are no requirements.
     */
    fun convertPromotion(promotion: TmgPromotionInfoResponse): Promotion {
        return Promotion(
            status = convertToPromotionStatus(promotion.status),
            awardAmount = promotion.award?.amount ?: 0,
            requiredDurationMs = promotion.requirements?.firstOrNull()?.minimumDuration ?: 0L
        )
    }

    /**
     * Converts the live bonus message; any other message becomes an UnknownMessage.
     */
    fun convertPromotionsRealtimeMessage(message: RealtimeMessage): RealtimeMessage = if (message is TmgPromotionsLiveBonusMessage) {
        PromotionsLiveBonusMessage(
            status = convertToPromotionStatus(message.status),
            rewardAmount = message.reward.amount,
            balances = convertCurrencies(message.balances))
    } else {
        UnknownMessage(
            message = "Unexpected Levels message: ${message.type}",
            application = message.application,
            type = message.type,
            incompatibleAction = message.incompatibleAction
        )
    }

    /**
     * Global and per-item settings are copied as they are.
     */
    fun convertPushNotificationsSettingsBody(response: TmgPushNotificationsSettingsBody): PushNotificationsSettingsData {
        return PushNotificationsSettingsData(
            globalSetting = PushNotificationsGlobalSetting(
                name = response.globalSetting.name,
                enabled = response.globalSetting.enabled
            ),
            items = response.items.map(::convertPushNotificationsSetting)
        )
    }

    /**
     * Main realtime entry point: dispatches on message class and delegates to the specific
     * converters. Battle status, broadcast and start messages read the clock delta from
     * delayManager at conversion time.
     */
    fun convertRealtimeMessage(message: TmgRealtimeMessage, giftUrl: ProductUrl): RealtimeMessage {
        return when (message) {
            is TmgUnknownMessage -> UnknownMessage(message.message)
            is TmgErrorMessage -> ErrorMessage(message.error, message.type)
            is TmgBattleCreatedMessage -> convertBattleCreatedMessage(message, SnsTag(message.tag), giftUrl)
            is TmgBattleCreatedMessageWithTag -> {
                // A pre-tagged message uses its already converted tag instead of wrapping the raw
                // tag string.
                convertBattleCreatedMessage(message.originalMessage, message.convertedTag, giftUrl)
            }
            is TmgBattleStatusMessage -> convertBattleStatusMessage(message, delayManager.calculateAverageDeltaInSeconds())
            is TmgBattleBroadcastMessage -> convertBattleBroadcastMessage(message, delayManager.calculateAverageDeltaInSeconds())
            is TmgBattleStartMessage -> convertBattleStartMessage(message, delayManager.calculateAverageDeltaInSeconds())
            is TmgBattleEndMessage -> convertBattleEndMessage(message)
            is TmgBattleTopFansListMessage -> convertBattlesTopFanList(message)
            is TmgBattlesRematchMessage -> convertBattleRematch(message)
            is TmgBattleVoteMessage -> convertBattleVoteMessage(message)
            is TmgBattleChallengeMessage -> convertBattleChallengeMessage(message)
            is TmgBattleChallengeCancelledMessage -> convertBattleChallengeCancelledMessage(message)
            is TmgGuestSettingsChangedMessage -> convertGuestSettingsChange(message)
            is TmgVideoCallRealtimeMessage -> convertVideoCallRealtimeMessage(message)
            is TmgNextDateMessage -> convertNextDateRealtimeMessage(message)
            is TmgNextGuestRealtimeMessage -> convertNextGuestMessage(message)
            is TmgPollUpdateMessage -> convertPollUpdateMessage(message)
            is TmgSpotlightRankChangedMessage -> convertSpotlightRankChangedMessage(message)
            is TmgSpotlightScoreIncreasedMessage -> convertSpotlightScoreIncreasedMessage(message)
            is TmgFeatureMessage -> VideoFeatureMessage(
                application = message.application,
                type = message.type,
                incompatibleAction = message.incompatibleAction,
                incompatibleActionsByNetwork = message.incompatibleActionByNetwork
            )
            is TmgRealtimeSharedChatMessage -> convertToSharedChatMessage(message)
            is TmgCustomizableGiftMessageResponse -> convertCustomizableGiftMessage(message.message)
            is TmgLevelsStreamerBoostActivatedMessage -> {
                // Returns the streamer boost message only when a streamer profile is present.
                // Otherwise the problem is reported and the original message is returned, the same
                // outcome as an unconverted message.
                message.streamerProfile?.let { streamerProfile ->
                    SnsStreamerBoostActivatedRealtimeMessage(
                        type = message.type,
                        boostDuration = message.duration?.toLong() ?: 0,
                        boostEndDate = message.boostEndDate?.toLong() ?: 0,
                        sku = message.productSku,
                        streamerProfile = convertProfileResponse(streamerProfile),
                        purchaserParticipantId = message.purchaserParticipantId
                    )
                } ?: message.also {
                    tracker.trackException(SnsException("TmgLevelsStreamerBoostActivatedMessage: required field profile is null, " + message::class.java.simpleName))
                }
            }
            is TmgNewGifterBonusRealtimeMessage -> convertTmgNewGifterBonusMessage(message.message)
            is TmgDiamondMilestoneRealtimeMessage -> convertTmgDiamondMilestoneMessage(message.message)
            else -> {
                // Any unmatched message is reported and passed through unchanged, so callers can
                // receive Tmg message types back.
                tracker.trackException(SnsException("Message was not explicitly converted: ${message.type}, ${message::class.java.simpleName}"))
                message
            }
        }
    }

    /**
     * Takes the owner's first profile image in its square variant and derives network and Tmg user
     * ids from owner.userId and network. It checks talents for topStreamer and topGifter. Category
     * strings other than "hosted" and "attending" give null.
     */
    fun convertScheduledShow(show: TmgScheduledShow): ScheduledShow {
        return with(show) {
            ScheduledShow(
                id = id,
                title = title,
                description = description,
                startTimestamp = startTimestamp,
                streamerId = owner.userId,
                streamerFirstName = owner.firstName,
                streamerLastName = owner.lastName,
                streamerProfilePhotoUrl = owner.profileImages?.firstOrNull()?.square,
                streamerNetworkId = UserIds.getNetworkUserId(owner.userId),
                streamerSocialNetworkName = owner.network,
                streamerTmgUserId = UserIds.getTmgUserId(owner.userId, owner.network),
                broadcastId = owner.broadcast?.mostRecentBroadcast?.broadcastId,
                isLive = isLive,
                isTopStreamer = owner.broadcast?.talents?.contains("topStreamer") ?: false,
                isTopGifter = owner.broadcast?.talents?.contains("topGifter") ?: false,
                badgeTier = owner.broadcast?.talentDetails.convertBadges().firstOrNull { it.type == "topGifter" }
                    ?.tier ?: SnsBadgeTier.TIER_NONE,
                isStreamerFavorite = owner.relations?.following ?: false,
                subscribed = subscribed,
                category = when (category) {
                    "hosted" -> Category.HOSTED
                    "attending" -> Category.ATTENDING
                    else -> null
                }
            )
        }
    }

    /**
     * Bad-request errors map to one exception when there is exactly one entry and to a composite
     * otherwise, so an empty list gives a composite with no entries. Limit errors look only at the
     * first entry. Any other error becomes a bare SnsException.
     */
    fun convertScheduledShowsException(error: Throwable): SnsException {
        return when (error) {
            is TmgScheduledShowBadRequestException -> {
                if (error.exceptions.size == 1) {
                    convertScheduledShowsBadRequestException(error.exceptions[0])
                } else {
                    ScheduledShowsCompositeException(exceptions = error.exceptions.map(::convertScheduledShowsBadRequestException))
                }
            }
            is TmgScheduledShowsLimitExceptions -> {
                when (error.exceptions[0].type) {
                    // Daily and weekly limits need limitResetsTimestamp, otherwise the !! throws
                    // NullPointerException.
                    ScheduledShowsLimitsEnum.DAILY_LIMIT -> DailyShowLimitException(resetsAtTimestamp = error.exceptions[0].limitResetsTimestamp!!)
                    ScheduledShowsLimitsEnum.WEEKLY_LIMIT -> WeeklyShowLimitException(resetsAtTimestamp = error.exceptions[0].limitResetsTimestamp!!)
                    ScheduledShowsLimitsEnum.NOT_ELIGIBLE_RANK -> NotEligibleRankException()
                    ScheduledShowsLimitsEnum.ALREADY_SCHEDULED -> AlreadyScheduledException()
                }
            }
            else -> SnsException()
        }
    }

    fun convertScheduledShowsUserInfo(tmgUserInfo: TmgScheduledShowsUserInfo): ScheduledShowsUserInfo {
        return ScheduledShowsUserInfo(tmgUserInfo.dailyLimit, tmgUserInfo.weeklyLimit, tmgUserInfo.weeklyScheduledShowsCount)
    }

    /**
     * Rebuilds a stored message: the type string is parsed back, the JSON body decoded, and the
     * matching message built with the stored timestamp. The unsupported case keeps the raw stored
     * JSON text.
     */
    fun convertSharedChatMessage(msg: TmgDbSharedChatMessage): SharedChatMessage {
        val type = TmgSharedMessageType.from(msg.type)
        val body = convertJsonToSharedChatBody(type = type, json = msg.body)
        return when (body) {
            is TmgTextSharedChatBody -> TextSharedChatMessage(
                id = msg.id,
                senderId = msg.senderId,
                conversationId = msg.conversationId,
                timestamp = msg.lastMessageTimeStamp,
                text = body.text
            )
            is TmgPhotoSharedChatBody -> PhotoSharedChatMessage(
                id = msg.id,
                senderId = msg.senderId,
                conversationId = msg.conversationId,
                timestamp = msg.lastMessageTimeStamp,
                photoUrl = body.photoUrl
            )
            is TmgImageLikeSharedChatBody -> ImageLikeSharedChatMessage(
                id = msg.id,
                senderId = msg.senderId,
                conversationId = msg.conversationId,
                timestamp = msg.lastMessageTimeStamp,
                text = body.text,
                url = body.url
            )
            is TmgGiftSharedChatBody -> GiftSharedChatMessage(
                id = msg.id,
                senderId = msg.senderId,
                conversationId = msg.conversationId,
                timestamp = msg.lastMessageTimeStamp,
                giftId = body.giftId
            )
            is TmgStickerSharedChatBody -> StickerSharedChatMessage(
                id = msg.id,
                senderId = msg.senderId,
                conversationId = msg.conversationId,
                timestamp = msg.lastMessageTimeStamp,
                stickerUrl = body.stickerUrl
            )
            is TmgUnknownSharedChatBody -> UnsupportedSharedChatMessage(
                id = msg.id,
                senderId = msg.senderId,
                conversationId = msg.conversationId,
                timestamp = msg.lastMessageTimeStamp,
                jsonBody = msg.body.toString()
            )
            else -> throw IllegalArgumentException("Unable to convert shared message type: TmgDbSharedChatMessage")
        }
    }

    /**
     * Converts the seconds timestamp to a Date, so 90 seconds becomes 90000 ms. The body JSON is
     * stored as received and the type as its string form, which convertSharedChatMessage parses
     * back.
     */
    fun convertSharedChatMessageForDatabase(msg: TmgSharedChatMessage, conversationId: String): TmgDbSharedChatMessage {
        val lastMessageDate = Date(TimeUnit.SECONDS.toMillis(msg.timeStampInSeconds))
        return TmgDbSharedChatMessage(
            id = msg.id,
            conversationId = conversationId,
            senderId = msg.senderId,
            type = msg.type.type,
            lastMessageTimeStamp = lastMessageDate,
            body = msg.body
        )
    }

    /**
     * Builds a conversation row from a realtime message. A missing matched time becomes Date(0),
     * the epoch, and forDelete always starts false.
     */
    fun convertSharedChatRealtime(realtimeMessage: TmgRealtimeSharedChatMessage, messageCount: Int, isRead: Boolean): TmgSharedChatConversation {
        return TmgSharedChatConversation(
            id = realtimeMessage.conversationId,
            name = realtimeMessage.sharedChatData.conversationName,
            lastMessageId = realtimeMessage.message.id,
            timestamp = Date(TimeUnit.SECONDS.toMillis(realtimeMessage.message.timeStampInSeconds)),
            isRequest = realtimeMessage.sharedChatData.isNewRequest,
            isRead = isRead,
            matched = Date(TimeUnit.SECONDS.toMillis(realtimeMessage.sharedChatData.matched ?: 0L)),
            messageCount = messageCount,
            forDelete = false
        )
    }

    fun convertShoutout(response: ShoutoutSendResponse): Shoutout {
        return Shoutout(shoutoutId = response.shoutoutId)
    }

    fun convertShoutoutConfig(config: ShoutoutConfigResponse): ShoutoutConfig {
        return ShoutoutConfig(
            productId = config.productId
        )
    }

    /**
     * The block type is Bouncer when a bouncer profile is given and Self otherwise. expiresAt
     * stays null when the server gave none.
     */
    fun convertSnsBlockedUser(profile: ProfileResponse, blockedUserData: TmgBlockedUserData, bouncerProfile: ProfileResponse?): SnsBlockedUser {
        return SnsBlockedUser(
            userId = profile.userId,
            fullName = Profiles.formatFullName(profile.firstName, profile.lastName),
            icon = profile.profileImages?.firstOrNull()?.square,
            blockedAt = Date(blockedUserData.blockedAt),
            blockType = bouncerProfile?.let {
                SnsBlockType.Bouncer(name = it.firstName, userId = it.userId)
            } ?: SnsBlockType.Self,
            expiresAt = blockedUserData.expiresAt?.toLong()?.let {
                Date(it)
            })
    }

    /**
     * The wallet balance is narrowed with toLong.
     */
    fun convertToPayday(tmgPayday: TmgPayday): Payday =
        Payday(convertToWallet(tmgPayday.account), tmgPayday.nextPayout)

    /**
     * Missing counters give zero diamonds and followers, but battle wins are taken from the
     * argument in both cases.
     */
    fun convertSnsCounters(counters: TmgCounters?, battleWins: Int): SnsCounters {
        return if (counters != null) {
            SnsCounters(
                lifeTimeDiamonds = counters.lifeTimeDiamonds,
                weekDiamonds = counters.weekDiamonds,
                totalFollowers = counters.totalFollowers,
                totalBattleWins = battleWins
            )
        } else {
            SnsCounters(
                lifeTimeDiamonds = 0,
                weekDiamonds = 0,
                totalFollowers = 0,
                totalBattleWins = battleWins
            )
        }
    }

    fun convertSnsSubscription(subscription: TmgSubscriptionPublic) = SnsSubscription(duration = subscription.duration)

    /**
     * Items are converted with the same assets base URL, and nextCursor becomes the collection's
     * score for paging.
     */
    fun convertSpotlightsDetails(details: TmgSpotlightsDetailsResponse, assetsBaseUrl: String?): SpotlightsDetails {
        return SpotlightsDetails(
            rank = details.rank,
            pointsTilNextRank = details.pointsTilNextRank,
            pointsTilFirstRank = details.pointsTilFirstRank,
            score = details.score,
            items = ScoredCollection(
                items = details.items
                    .map { convertSpotlightDetailsItem(it, assetsBaseUrl) },
                score = details.nextCursor
            )
        )
    }

    /**
     * The private-user form carries only id, subscription and badge, with no profile data.
     */
    fun convertSubscriberPublic(subscriber: TmgSubscriberPublic, badgeUrl: SubscriberBadgeUrl?): SubscriberPrivateUser {
        return SubscriberPrivateUser(
            userId = subscriber.userId,
            subscription = convertSnsSubscription(subscriber.subscription),
            badgeType = subscriber.subscription.badge?.type,
            badgeUrl = badgeUrl
        )
    }

    fun convertSubscribers(response: TmgSubsSubscribersResponse, badgeUrl: SubscriberBadgeUrl?): SubscribersPage {
        return SubscribersPage(
            subscribers = response.items.map { convertSubscriber(it, badgeUrl) },
            total = response.total,
            nextCursor = response.nextCursor
        )
    }

    /**
     * Same shape as convertBingoFeature: subscriptions become an unknown feature with only type
     * and action.
     */
    fun convertSubscriptionsFeature(feature: TmgSnsSubscriptionsFeature): SnsBroadcastFeature {
        val incompatibleFeature = UnsupportedFeatureAction.from(feature.incompatibleAction)!!
        return SnsUnknownFeature(type = feature.type, unsupportedAction = incompatibleFeature)
    }

    /**
     * Tags without allowedFeatures are dropped.
     */
    fun convertTagsResponse(tagsResponse: TagsResponse): List<SnsTag> =
        tagsResponse.tags.mapNotNull { tag ->
            tag.allowedFeatures?.let {
                SnsTag(
                    name = tag.name,
                    displayName = tag.displayName,
                    score = tag.score,
                    suggested = tag.suggested,
                    authorized = tag.authorized,
                    allowedFeatures = it
                )
            }
        }

    fun convertTmgGoalsResponse(response: TmgGoalsResponse): Goal {
        return Goal(
            id = response.id,
            title = response.title,
            goalTarget = convertTmgGoal(response.goal),
            amountReached = response.amountReached
        )
    }

    /**
     * The polls Option is written fully qualified because sns.option.Option is also imported under
     * the same simple name.
     */
    fun convertTmgOptions(response: List<TmgOption>): List<io.wondrous.sns.data.model.polls.Option> =
        response.map { tmgOption ->
            io.wondrous.sns.data.model.polls.Option(
                id = tmgOption.id,
                name = tmgOption.name,
                score = tmgOption.score
            )
        }

    /**
     * Returns null when either the purchase or the exchange currency is missing, so callers must
     * handle products that can't be priced.
     */
    fun convertTmgPollVoteProduct(response: TmgPollVoteProduct): PollVoteProduct? {
        val purchaseCurrency = response.purchase.currency
        val exchangeCurrency = response.exchange.currency
        if (purchaseCurrency == null || exchangeCurrency == null) return null

        return PollVoteProduct(
            productId = response.productId,
            purchasePrice = response.purchase.price,
            purchaseCurrency = purchaseCurrency,
            exchangePrice = response.exchange.price,
            exchangeCurrency = exchangeCurrency
        )
    }

    /**
     * Builds the request body from the global sender's name and enabled flag, each item converted
     * back to its API form, and the update source's name.
     */
    fun convertToPushNotificationsSettingsBody(
        globalSender: PushNotificationsSenderControl,
        globalEnabled: Boolean,
        items: List<PushNotificationsUserSetting>,
        source: PushNotificationsUpdateSource
    ): TmgPushNotificationsSettingsBody {
        return TmgPushNotificationsSettingsBody(
            globalSetting = TmgPushNotificationsGlobalSetting(globalSender.senderName, globalEnabled),
            items = items.map(::convertToTmgPushNotificationsSetting),
            source = source.sourceName
        )
    }

    /**
     * Participants go through convertMemberToProfile, and the last message through the database
     * convertSharedChatMessage overload.
     */
    fun convertToSharedChatConversation(inboxRequest: TmgSharedChatWithData): SharedChatConversation {
        return SharedChatConversation(
            id = inboxRequest.convo.id,
            name = inboxRequest.convo.name,
            participants = inboxRequest.participants.map { convertMemberToProfile(it) },
            lastMessage = convertSharedChatMessage(inboxRequest.lastMessage),
            inboxRequestData = InboxRequestData(inboxRequest.convo.isRequest, inboxRequest.convo.messageCount),
            matched = inboxRequest.convo.matched,
            forDelete = inboxRequest.convo.forDelete,
        )
    }

    /**
     * Uses the realtime convertSharedChatMessage overload, with the conversation id taken from the
     * envelope.
     */
    fun convertToSharedChatMessage(message: TmgRealtimeSharedChatMessage): SharedChatRealtimeMessage {
        return SharedChatRealtimeMessage(
            conversationId = message.conversationId,
            conversationName = message.sharedChatData.requireConversationName(),
            message = convertSharedChatMessage(message.message, message.conversationId),
            senderProfile = convertProfile(message.sharedChatData.profile),
            isRequest = message.sharedChatData.isNewRequest,
        )
    }

    /**
     * The incompatible action goes through UnsupportedFeatureAction.from without !!, unlike the
     * convertFeature branches. Contestant data is null when there is no participant.
     */
    fun convertToSnsNextGuestFeature(feature: TmgSnsNextGuestFeature): SnsNextGuestFeature {
        return SnsNextGuestFeature(
            gameData = feature.payload.gamePreference.toSnsNextGuestGameData(),
            contestantData = feature.payload.participantInfo
                ?.let { participantInfo -> participantInfo.toSnsNextGuestContestantData() },
            queueCount = feature.payload.queueCount,
            type = "nextGuest",
            unsupportedAction = UnsupportedFeatureAction.from(feature.incompatibleAction),
        )
    }

    fun convertTopFan(topFan: TmgTopFan): SnsTopFan {
        return SnsTopFan(
            userId = topFan.userId,
            amount = topFan.amount,
            profile = topFan.profile.convertProfile()
        )
    }

    /**
     * A hint is built only when both the pill text and the hint color are non-empty. The color
     * goes through Color.parseColor, so a malformed color throws.
     */
    fun convertUnlockableHint(details: UnlockablesDetails): UnlockableHint? {
        return if(!Strings.isEmpty(details.unlockHintPillText) && !Strings.isEmpty(details.unlockHintColor)) {
            UnlockableHint(
                Color.parseColor(details.unlockHintColor),
                details.unlockHintPillText!!,
                details.unlockHintDescription
            )
        } else null
    }

    /**
     * Converts every item in order; unlike convertGestures, nothing is dropped.
     */
    fun convertUnlockables(
        items: List<UnlockablesResponseItem>,
        userInventory: UserInventory,
        workingDir: String
    ): List<UnlockableProduct> {
        return items.map { item ->
            item.toUnlockableProduct(
                userInventory = userInventory,
                workingDir = workingDir
            )
        }
    }

    /**
     * Pairs each catalog challenge with its first progress entry by id, keeping catalog order.
     * Challenges without progress, and those whose status is unknown, are dropped. A catalog of
     * three with progress for two, one of them with status "expired", gives one UserChallenge.
     */
    fun convertUserChallenges(catalog: List<Challenge>, progress: List<TmgChallengeProgress>): List<UserChallenge> {
        return catalog.mapNotNull { challenge ->
            progress
                .firstOrNull { progress -> progress.challengeId == challenge.id }
                ?.let { progress ->
                    UserChallenge(
                        challenge = challenge,
                        currentAmount = progress.progressAmount,
                        status = getChallengeStatus(progress.status)
                    )
                }
        }.filter { it.status != ChallengeStatus.UNKNOWN }
    }

    /**
     * TmgUserId.from must accept details.id; a rejected id throws NullPointerException through the
     * !!.
     */
    fun convertUserDetails(details: TmgLeaderboardsUserDetails): SnsUserDetails {
        return Profile(
            networkUserId = TmgUserId.from(details.id)!!.id,
            network = TmgUserId.from(details.id)!!.network,
            firstName = details.firstName,
            lastName = details.lastName,
            profileImages = details.images.convertPhotos(),
            location = details.location.convertLocation(),
            userBroadcastDetails = details.broadcast.convertUserBroadcastDetails(),
            relations = details.relations.convertRelations(),
            verificationBadges = details.verificationBadges.convertVerificationBadges()
        )
    }

    /**
     * Each track is resolved against its own catalog list.
     */
    fun convertUserLevelProfile(
        profileLevelResponse: TmgUserLevelProfileResponse,
        levelCatalog: LevelCatalog
    ): UserLevelProfile {
        return UserLevelProfile(
            streamer = convertUserLevel(profileLevelResponse.streamer, levelCatalog.streamer),
            viewer = convertUserLevel(profileLevelResponse.viewer,levelCatalog.viewer)
        )
    }

    /**
     * Null when either the response or the catalog is missing.
     */
    fun convertUserLevelProfileOrNull(
        response: TmgUserLevelProfileResponse?,
        catalog: LevelCatalog?
    ): UserLevelProfile? =
        if (response != null && catalog != null){
            convertUserLevelProfile(response, catalog)
        } else {
            null
        }

    fun convertUserWarnMessage(message: TmgUserWarningMessage): SnsUserWarning {
        return SnsUserWarning(
            warningId = message.userWarning.warningId,
            title = message.userWarning.title,
            body = message.userWarning.body,
            source = message.userWarning.source,
            referenceId = message.userWarning.referenceId,
            type = message.userWarning.type,
        )
    }

    fun convertVideoCallGiftResponse(message: TmgVideoCallGiftResponse): VideoCallGiftResponse {
        return VideoCallGiftResponse(
            id = message.id,
            exchange = GiftValue(
                price = message.exchange.price,
                currency = message.exchange.currency
            )
        )
    }

    /**
     * Unknown or missing state strings give VideoCallState.NONE. The encrypted shared secret is
     * wrapped only when present.
     */
    fun convertVideoCallResponse(message: TmgVideoCallData): VideoCallData {
        val videoCallState = when(message.state){
            STATE_ACCEPTED -> VideoCallState.ACCEPTED
            STATE_REJECTED -> VideoCallState.REJECTED
            STATE_CANCELLED -> VideoCallState.CANCELLED
            STATE_DIALING -> VideoCallState.DIALING
            else -> VideoCallState.NONE
        }

        return VideoCallData(
            channelName = message.channelName,
            callerId = message.callerId,
            calleeId = message.calleeId,
            state = videoCallState,
            remoteUserId = message.streamClientId.remote,
            localUserId = message.streamClientId.local,
            publicKey = message.publicKey,
            sharedSecret = message.encryptedSharedSecret?.let { EncryptedSharedSecret(it) }
        )
    }

    fun convertVideoCallSettingsResponse(
        message: TmgVideoCallSettingsResponse
    ): VideoCallSettingsResponse {
        return VideoCallSettingsResponse(
            acceptVideoCalls = message.acceptVideoCalls,
        )
    }

    /**
     * Sets each product's quantity from the inventory. Keys count by SKU; other products count how
     * many purchases the held currency covers, using integer division, so 250 of the currency at
     * price 100 gives 2. Products whose quantity ends up 0 are removed.
     */
    fun matchConsumablesWithInventory(products: List<ConsumablesProduct>, inventory: UserInventory): List<ConsumablesProduct> {
        return products.map { product ->
            if (product is ConsumablesKey) product.copy(newQuantity = inventory.getQuantity(product.productSku))
            else product.copy(newQuantity = inventory.getQuantity(product.purchaseValue.currencyCode)/product.purchaseValue.amount.toInt())
        }.filter { it.quantity != 0 }
    }

    /**
     * A null snipe gives null; otherwise only the gifter id is kept.
     */
    private fun TmgBattlesSnipeInfo?.convertToSns(): BattlesSnipeInfo? {
        return if (this != null)
            BattlesSnipeInfo(gifterUserId = this.gifterUserId)
        else null
    }

    private fun TmgNextGuestStartedMessage.toSnsNextGuestGameData(): NextGuestGameData {
        return NextGuestGameData(
            gameId = gameId,
            allowRepeats = NextGuestAllowRepeats.from(allowRepeats)
        )
    }

    private fun TmgBattleStreakDefinition.convertToSns(): BattleStreakDefinition {
        return BattleStreakDefinition(number = this.number, animation = this.animation)
    }

    private fun TmgNextGuestUpdatedMessage.toSnsNextGuestGameData(): NextGuestGameData {
        return NextGuestGameData(
            gameId = gameId,
            allowRepeats = NextGuestAllowRepeats.from(allowRepeats)
        )
    }

    private fun TmgNextDateUpdatedMessage.toSnsNextDateGameData(): SnsNextDateGameData {
        return SnsNextDateGameData(
            gameId = gameId,
            lat = lat,
            lon = lon,
            targetGender = CommonConverter.genderFromApi(targetGender),
            targetAgeFrom = targetAgeFrom,
            targetAgeTo = targetAgeTo,
            maxDistanceInKm = maxDistanceInKm,
            isBlindDateEnabled = blindDateMode.orFalse(),
            gameBadges = gameBadges ?: emptyList(),
        )
    }

    /**
     * Leaderboard entries keep their server position and mapped pill type.
     */
    fun convertLeaderboardItem(item: TmgLeaderboardItem, subsBadgeUrl: SubscriberBadgeUrl?): SnsTopFansLeaderboardViewer {
        return SnsTopFansLeaderboardViewer(
            score = item.score,
            userDetails = convertUserDetails(item.user),
            pillType = convertPillType(item.pillType),
            position = item.position,
            subsBadgeUrl = subsBadgeUrl,
            subsBadgeType = item.user.subscription?.badge?.type
        )
    }

    /**
     * Returns null when there is no game preference: the elvis return exits the whole function
     * from inside run.
     */
    fun convertToSnsNextGuestFeature(featureData: TmgNextGuestFeatureStatusResponse): SnsNextGuestFeature? = featureData.run {
        SnsNextGuestFeature(
            gameData = gamePreference?.toSnsNextGuestGameData() ?: return null,
            contestantData = participantInfo?.toSnsNextGuestContestantData(),
            queueCount = queueCount,
            type = "nextGuest",
            unsupportedAction = UnsupportedFeatureAction.from(incompatibleAction)
        )
    }

    /**
     * Account lock errors record whether the locked account is the gift recipient. Everything else
     * goes through the single-argument overload.
     */
    fun convertApiExceptions(
        error: Throwable,
        @io.wondrous.sns.data.model.userids.TmgUserId giftRecipient: String
    ): SnsException {
        return if (error is TmgAccountLockedException) {
            AccountLockedException(error.userId == giftRecipient)
        } else {
            convertApiExceptions(error)
        }
    }

    /**
     * Blind date defaults to false and badges to an empty list when absent.
     */
    private fun TmgNextDateGameData.toSnsNextDateGameData() = SnsNextDateGameData(
        gameId = gameId,
        lat = lat,
        lon = lon,
        targetGender = CommonConverter.genderFromApi(targetGender),
        targetAgeFrom = targetAgeFrom,
        targetAgeTo = targetAgeTo,
        maxDistanceInKm = maxDistanceInKm,
        isBlindDateEnabled = blindDateMode.orFalse(),
        gameBadges = gameBadges.orEmpty()
    )

    /**
     * Used for newly created battles. Round times and streak are not passed, so SnsBattle's own
     * defaults apply.
     */
    fun convertBattle(message: TmgBattleCreatedMessage, tag: SnsTag, giftUrl: ProductUrl): SnsBattle {
        return SnsBattle(
            battleId = message.battleId,
            tag = tag,
            state = BattleState.CREATED,
            roundDurationSeconds = message.roundDurationSeconds,
            timeRemainingPillDurationSeconds = message.timeRemainingPillDurationSeconds,
            cooldownSeconds = message.cooldownSeconds,
            streamers = convertBattleStreamers(message.streamers, giftUrl)
        )
    }

    /**
     * Realtime counterpart of the database overload: the conversation id comes from the argument,
     * and an unsupported body is stored via body.toString().
     */
    fun convertSharedChatMessage(msg: TmgSharedChatMessage, conversationId: String): SharedChatMessage {
        // The seconds timestamp is scaled by 1000, so 90 becomes 90000 ms.
        val timestamp = Date(msg.timeStampInSeconds * 1000L)
        return when (val body = convertJsonToSharedChatBody(msg.type, msg.body)) {
            is TmgTextSharedChatBody -> TextSharedChatMessage(
                id = msg.id,
                senderId = msg.senderId,
                conversationId = conversationId,
                timestamp = timestamp,
                text = body.text
            )
            is TmgPhotoSharedChatBody -> PhotoSharedChatMessage(
                id = msg.id,
                senderId = msg.senderId,
                conversationId = conversationId,
                timestamp = timestamp,
                photoUrl = body.photoUrl
            )
            is TmgImageLikeSharedChatBody -> ImageLikeSharedChatMessage(
                id = msg.id,
                senderId = msg.senderId,
                conversationId = conversationId,
                timestamp = timestamp,
                text = body.text,
                url = body.url
            )
            is TmgGiftSharedChatBody -> GiftSharedChatMessage(
                id = msg.id,
                senderId = msg.senderId,
                conversationId = conversationId,
                timestamp = timestamp,
                giftId = body.giftId
            )
            is TmgStickerSharedChatBody -> StickerSharedChatMessage(
                id = msg.id,
                senderId = msg.senderId,
                conversationId = conversationId,
                timestamp = timestamp,
                stickerUrl = body.stickerUrl
            )
            is TmgUnknownSharedChatBody -> UnsupportedSharedChatMessage(
                id = msg.id,
                senderId = msg.senderId,
                conversationId = conversationId,
                timestamp = timestamp,
                jsonBody = body.toString()
            )
        }
    }

    /**
     * TOP_GIFTER and TOP_STREAMER are public. The private markers hold the same strings and are
     * used for the spotlight talent checks.
     */
    companion object {
        const val TOP_GIFTER = "topGifter"
        const val TOP_STREAMER = "topStreamer"
    

        private const val TOP_STREAMER_MARKER = "topStreamer"
        private const val TOP_GIFTER_MARKER = "topGifter"
    

        private const val CONTEST_STATE_CREATED = "CREATED"
        private const val CONTEST_STATE_FINALIZED = "FINALIZED"
    

        /**
         * A null or unknown layout gives SMALL.
         */
        fun convertGuestDisplay(layout: String?) = when (layout) {
            "medium" -> GuestDisplay.MEDIUM
            "large" -> GuestDisplay.LARGE
            else -> GuestDisplay.SMALL
        }

        /**
         * Exact, case-sensitive match; unknown values give null so that findGestureType keeps
         * scanning the remaining tags.
         */
        fun toGestureType(value: String) = when (value) {
            "closed" -> GestureType.CLOSED
            "thumbs" -> GestureType.THUMBS
            "hang" -> GestureType.HANG
            "meow" -> GestureType.MEOW
            "palm" -> GestureType.PALM
            "pray" -> GestureType.PRAY
            "heart" -> GestureType.HEART
            "point" -> GestureType.POINT
            else -> null
        }
    
    }
}

/**
 * convertVideoCallResponse compares the server's state against these four strings exactly;
 * anything else becomes NONE.
 */
const val STATE_ACCEPTED = "accepted"

const val STATE_REJECTED = "rejected"

const val STATE_CANCELLED = "canceled"

const val STATE_DIALING = "dialing"

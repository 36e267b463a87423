package io.wondrous.sns.data.tmg.converter

import io.wondrous.sns.api.tmg.di.ServerDelayManager
import io.wondrous.sns.api.tmg.exception.scheduledshows.ScheduledShowsLimitsEnum
import io.wondrous.sns.api.tmg.exception.scheduledshows.TmgScheduledShowBadRequestException
import io.wondrous.sns.api.tmg.exception.scheduledshows.TmgScheduledShowsLimitExceptions
import io.wondrous.sns.api.tmg.notifications.model.TmgPushNotificationsSettingsBody
import io.wondrous.sns.api.tmg.scheduledshows.model.TmgScheduledShow
import io.wondrous.sns.data.exception.SnsException
import io.wondrous.sns.data.exception.scheduledshows.AlreadyScheduledException
import io.wondrous.sns.data.exception.scheduledshows.DailyShowLimitException
import io.wondrous.sns.data.exception.scheduledshows.NotEligibleRankException
import io.wondrous.sns.data.exception.scheduledshows.ScheduledShowsCompositeException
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
import io.wondrous.sns.data.messages.TmgCustomizableGiftMessageResponse
import io.wondrous.sns.data.messages.TmgDiamondMilestoneRealtimeMessage
import io.wondrous.sns.data.messages.TmgErrorMessage
import io.wondrous.sns.data.messages.TmgFeatureMessage
import io.wondrous.sns.data.messages.TmgGuestSettingsChangedMessage
import io.wondrous.sns.data.messages.TmgLevelsStreamerBoostActivatedMessage
import io.wondrous.sns.data.messages.TmgNewGifterBonusRealtimeMessage
import io.wondrous.sns.data.messages.TmgNextDateMessage
import io.wondrous.sns.data.messages.TmgNextGuestRealtimeMessage
import io.wondrous.sns.data.messages.TmgPollUpdateMessage
import io.wondrous.sns.data.messages.TmgPromotionsLiveBonusMessage
import io.wondrous.sns.data.messages.TmgRealtimeMessage
import io.wondrous.sns.data.messages.TmgRealtimeSharedChatMessage
import io.wondrous.sns.data.messages.TmgSpotlightRankChangedMessage
import io.wondrous.sns.data.messages.TmgSpotlightScoreIncreasedMessage
import io.wondrous.sns.data.messages.TmgUnknownMessage
import io.wondrous.sns.data.messages.TmgVideoCallRealtimeMessage
import io.wondrous.sns.data.model.ErrorMessage
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.data.model.UnknownMessage
import io.wondrous.sns.data.model.battles.SnsTag
import io.wondrous.sns.data.model.promotion.PromotionsLiveBonusMessage
import io.wondrous.sns.data.model.pushnotifications.PushNotificationsGlobalSetting
import io.wondrous.sns.data.model.pushnotifications.PushNotificationsSettingsData
import io.wondrous.sns.data.model.scheduledshows.Category
import io.wondrous.sns.data.model.scheduledshows.ScheduledShow
import io.wondrous.sns.data.model.streamerboost.SnsStreamerBoostActivatedRealtimeMessage
import io.wondrous.sns.data.model.userids.UserIds
import io.wondrous.sns.data.model.videofeatures.VideoFeatureMessage
import io.wondrous.sns.data.realtime.RealtimeMessage
import io.wondrous.sns.economy.ProductUrl
import io.wondrous.sns.logger.SnsLogger
import javax.inject.Inject
import javax.inject.Singleton
import sns.profile.data.tmg.converter.convertBadges
import sns.profile.data.tmg.converter.convertProfileResponse

/**
 * Shared singleton that maps Tmg API and realtime models to data-layer models. Conversion failures
 * are reported through tracker instead of being thrown, except in convertScheduledShowsException.
 */
@Singleton
class TmgConverter @Inject constructor(private val tracker: SnsLogger,
                                       private val delayManager: ServerDelayManager) {

    fun convertPromotionsRealtimeMessage(message: RealtimeMessage): RealtimeMessage = if (message is TmgPromotionsLiveBonusMessage) {
        PromotionsLiveBonusMessage(
            status = convertToPromotionStatus(message.status),
            amount = message.reward.amount,
            balances = convertCurrencies(message.balances))
    } else {
        // Any message that is not a promotions live bonus becomes an UnknownMessage. It keeps the
        // type, application and incompatibleAction so callers can still react to it.
        UnknownMessage(
            message = "Unexpected Levels message: ${message.type}",
            application = message.application,
            messageType = message.type,
            incompatibleAction = message.incompatibleAction
        )
    }

    fun convertPushNotificationsSettingsBody(response: TmgPushNotificationsSettingsBody): PushNotificationsSettingsData {
        return PushNotificationsSettingsData(
            globalSetting = PushNotificationsGlobalSetting(
                name = response.globalSetting.name,
                isEnabled = response.globalSetting.enabled
            ),
            userSettings = response.items.map(::convertPushNotificationsSetting)
        )
    }

    fun convertRealtimeMessage(message: TmgRealtimeMessage, giftUrl: ProductUrl): RealtimeMessage {
        return when (message) {
            is TmgUnknownMessage -> UnknownMessage(message.message)
            is TmgErrorMessage -> ErrorMessage(message.error, message.type)
            is TmgBattleCreatedMessage -> convertBattleCreatedMessage(message, SnsTag(message.tag), giftUrl)
            is TmgBattleCreatedMessageWithTag -> {
                // This message already carries a converted tag, so it is passed through instead of
                // being built from a raw string as in the branch above.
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
                messageType = message.type,
                incompatibleAction = message.incompatibleAction,
                incompatibleActionByNetwork = message.incompatibleActionByNetwork
            )
            is TmgRealtimeSharedChatMessage -> convertToSharedChatMessage(message)
            is TmgCustomizableGiftMessageResponse -> convertCustomizableGiftMessage(message.message)
            is TmgLevelsStreamerBoostActivatedMessage -> {
                // A missing streamer profile cannot be converted, so the original Tmg message is
                // logged as an exception and returned unchanged instead of an
                // SnsStreamerBoostActivatedRealtimeMessage.
                message.streamerProfile?.let { streamerProfile ->
                    SnsStreamerBoostActivatedRealtimeMessage(
                        messageType = message.type,
                        duration = message.duration?.toLong() ?: 0,
                        boostEndTimeStampInMs = message.boostEndDate?.toLong() ?: 0,
                        productSku = message.productSku,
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
                // Any type without a branch above is logged and returned as the raw Tmg message,
                // so callers may still receive Tmg types and must handle them.
                tracker.trackException(SnsException("Message was not explicitly converted: ${message.type}, ${message::class.java.simpleName}"))
                message
            }
        }
    }

    fun convertScheduledShow(show: TmgScheduledShow): ScheduledShow {
        return with(show) {
            ScheduledShow(
                id = id,
                title = title,
                description = description,
                startTimestamp = startTimestamp,
                ownerId = owner.userId,
                ownerFirstName = owner.firstName,
                ownerLastName = owner.lastName,
                ownerImg = owner.profileImages?.firstOrNull()?.square,
                ownerExternalId = UserIds.getNetworkUserId(owner.userId),
                ownerNetwork = owner.network,
                ownerUserId = UserIds.getTmgUserId(owner.userId, owner.network),
                broadcastId = owner.broadcast?.mostRecentBroadcast?.broadcastId,
                isBroadcasting = isLive,
                isTopStreamer = owner.broadcast?.talents?.contains("topStreamer") ?: false,
                isTopFan = owner.broadcast?.talents?.contains("topGifter") ?: false,
                topFanBadgeTier = owner.broadcast?.talentDetails.convertBadges().firstOrNull { it.type == "topGifter" }
                    ?.tier ?: SnsBadgeTier.TIER_NONE,
                isFollowing = owner.relations?.following ?: false,
                isSubscribed = subscribed,
                category = when (category) {
                    "hosted" -> Category.HOSTED
                    "attending" -> Category.ATTENDING
                    else -> null
                }
            )
        }
    }

    /**
     * Maps scheduled-show API errors to data-layer exceptions. Any other throwable becomes a plain
     * SnsException, and its details are dropped.
     */
    fun convertScheduledShowsException(error: Throwable): SnsException {
        return when (error) {
            is TmgScheduledShowBadRequestException -> {
                // A single bad-request cause is unwrapped to its own exception. Any other count,
                // including zero, is wrapped in a composite.
                if (error.exceptions.size == 1) {
                    convertScheduledShowsBadRequestException(error.exceptions[0])
                } else {
                    ScheduledShowsCompositeException(exceptions = error.exceptions.map(::convertScheduledShowsBadRequestException))
                }
            }
            is TmgScheduledShowsLimitExceptions -> {
                // Only the first limit exception decides the result, and any others are ignored.
                // The list must be non-empty, or indexing fails.
                when (error.exceptions[0].type) {
                    // Daily and weekly limits require limitResetsTimestamp. A null value throws
                    // here instead of producing an SnsException.
                    ScheduledShowsLimitsEnum.DAILY_LIMIT -> DailyShowLimitException(resetTimeStamp = error.exceptions[0].limitResetsTimestamp!!)
                    ScheduledShowsLimitsEnum.WEEKLY_LIMIT -> WeeklyShowLimitException(resetTimeStamp = error.exceptions[0].limitResetsTimestamp!!)
                    ScheduledShowsLimitsEnum.NOT_ELIGIBLE_RANK -> NotEligibleRankException()
                    ScheduledShowsLimitsEnum.ALREADY_SCHEDULED -> AlreadyScheduledException()
                }
            }
            else -> SnsException()
        }
    }
}

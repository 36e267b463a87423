package io.wondrous.sns.data.tmg.converter

import io.wondrous.sns.api.tmg.announcement.model.TmgShowAnnouncement
import io.wondrous.sns.api.tmg.announcement.model.TmgUserAnnouncement
import io.wondrous.sns.api.tmg.battles.model.TmgBattlesStreakInfo
import io.wondrous.sns.api.tmg.common.TmgDpiResolver
import io.wondrous.sns.api.tmg.contests.model.TmgSweetSpot
import io.wondrous.sns.api.tmg.economy.model.TmgCurrencyBalance
import io.wondrous.sns.api.tmg.exception.scheduledshows.BadRequestEnum
import io.wondrous.sns.api.tmg.exception.scheduledshows.TmgScheduledShowsException
import io.wondrous.sns.api.tmg.goals.model.TmgGoalTarget
import io.wondrous.sns.api.tmg.leaderboards.model.LeaderBoardPillType
import io.wondrous.sns.api.tmg.levels.model.TmgUserLevelResponse
import io.wondrous.sns.api.tmg.notifications.model.TmgPushNotificationsUserSetting
import io.wondrous.sns.api.tmg.polls.model.TmgPoll
import io.wondrous.sns.api.tmg.spotlight.model.TmgSpotlightDetails
import io.wondrous.sns.api.tmg.subscriptions.model.TmgSubscriber
import io.wondrous.sns.data.contests.PositionDisplay
import io.wondrous.sns.data.economy.CurrencyAmount
import io.wondrous.sns.data.exception.scheduledshows.AdvancedSchedulingException
import io.wondrous.sns.data.exception.scheduledshows.InvalidDateException
import io.wondrous.sns.data.exception.scheduledshows.InvalidTimeException
import io.wondrous.sns.data.exception.scheduledshows.NotEligibleDescriptionException
import io.wondrous.sns.data.exception.scheduledshows.NotEligibleTitleException
import io.wondrous.sns.data.exception.scheduledshows.ScheduledShowsException
import io.wondrous.sns.data.messages.TmgDiamondMilestoneMessage
import io.wondrous.sns.data.messages.TmgNewGifterBonusMessage
import io.wondrous.sns.data.messages.TmgNextGuestContestantEndMessage
import io.wondrous.sns.data.messages.TmgNextGuestContestantStartMessage
import io.wondrous.sns.data.messages.TmgNextGuestEndedMessage
import io.wondrous.sns.data.messages.TmgNextGuestFavoritesUpdatePersonalMessage
import io.wondrous.sns.data.messages.TmgNextGuestQueueUpdateMessage
import io.wondrous.sns.data.messages.TmgNextGuestQueueUpdatePersonalMessage
import io.wondrous.sns.data.messages.TmgNextGuestRealtimeMessage
import io.wondrous.sns.data.messages.TmgNextGuestStartedMessage
import io.wondrous.sns.data.messages.TmgNextGuestUpdatedMessage
import io.wondrous.sns.data.messages.TmgSpotlightRankChangedMessage
import io.wondrous.sns.data.messages.TmgSpotlightScoreIncreasedMessage
import io.wondrous.sns.data.model.MessageReferenceType
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.data.model.SnsPillType
import io.wondrous.sns.data.model.TmgUserId
import io.wondrous.sns.data.model.UnknownMessage
import io.wondrous.sns.data.model.announcement.ShowAnnouncement
import io.wondrous.sns.data.model.announcement.UserAnnouncement
import io.wondrous.sns.data.model.battles.BattlesStreakInfo
import io.wondrous.sns.data.model.diamondMilestone.DiamondMilestoneMessage
import io.wondrous.sns.data.model.goals.GoalTarget
import io.wondrous.sns.data.model.levels.Level
import io.wondrous.sns.data.model.levels.UserLevel
import io.wondrous.sns.data.model.newGifterBonus.NewGifterBonusMessage
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestContestantStartMessage
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestEndedMessage
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestFavoriteUpdatedPersonalMessage
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestQueueUpdatedMessage
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestQueueUpdatedPersonalMessage
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestStartedMessage
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestUpdatedMessage
import io.wondrous.sns.data.model.polls.Action
import io.wondrous.sns.data.model.polls.Poll
import io.wondrous.sns.data.model.promotion.PromotionStatus
import io.wondrous.sns.data.model.pushnotifications.PushNotificationsUserSetting
import io.wondrous.sns.data.model.spotlight.SpotlightDetailsItem
import io.wondrous.sns.data.model.spotlight.SpotlightRankChangedMessage
import io.wondrous.sns.data.model.spotlight.SpotlightRequester
import io.wondrous.sns.data.model.spotlight.SpotlightScoreIncreasedMessage
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.RealtimeMessage
import io.wondrous.sns.util.extensions.orFalse
import javax.inject.Inject
import javax.inject.Singleton
import sns.live.subs.data.SubscriberBadgeUrl
import sns.live.subs.data.SubscriberPublicUser
import sns.live.subs.data.payday.Wallet
import sns.profile.data.tmg.converter.convertBadges
import sns.profile.data.tmg.converter.convertPhoto

/**
 * Singleton that maps TMG API models to sns data models; image URLs it builds depend on the
 * density reported by tmgDpiResolver.
 */
@Singleton
class TmgConverter @Inject constructor(private val tmgDpiResolver: TmgDpiResolver) {

    private fun convertNextGuestMessage(message: TmgNextGuestRealtimeMessage): RealtimeMessage {
        return when (message) {
            is TmgNextGuestStartedMessage -> {
                val gameData = toSnsNextGuestGameData(message)
                val incompatibleAction = message.incompatibleAction

                NextGuestStartedMessage(message.gameId, gameData, incompatibleAction)
            }

            is TmgNextGuestEndedMessage -> NextGuestEndedMessage(message.gameId)

            is TmgNextGuestUpdatedMessage -> {
                val gameData = toSnsNextGuestGameData(message)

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
     * Null and any pill type not listed here map to DEFAULT.
     */
    private fun convertPillType(pillType: LeaderBoardPillType?): SnsPillType = when (pillType) {
        LeaderBoardPillType.UNIQUE_GIFTER -> SnsPillType.UNIQUE_GIFTER
        LeaderBoardPillType.DIAMONDS -> SnsPillType.DIAMONDS
        LeaderBoardPillType.XP -> SnsPillType.XP
        LeaderBoardPillType.SUBSCRIBERS -> SnsPillType.SUBSCRIBERS
        else -> SnsPillType.DEFAULT
    }

    private fun convertPoll(response: TmgPoll): Poll {
        // The poll type is matched against the realtime message API values; any other type,
        // including null, gives Action.NONE.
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
     * Only the exact lowercase string "overlay" selects OVERLAY; null, other casing or any other
     * value falls back to PILL.
     */
    private fun convertPositionDisplay(api: String?) = if (api == "overlay") {
        PositionDisplay.OVERLAY
    } else {
        PositionDisplay.PILL
    }

    private fun convertPositions(sweetSpot: TmgSweetSpot?): List<Int> {
        // A missing or disabled sweet spot gives no positions, even if places are filled in.
        return if (sweetSpot == null || !sweetSpot.enabled) {
            emptyList()
        } else {
            sweetSpot.places.map { it.position }
        }
    }

    /**
     * Carries the same three fields as convertToTmgPushNotificationsSetting, so a setting survives
     * a round trip unchanged.
     */
    private fun convertPushNotificationsSetting(setting: TmgPushNotificationsUserSetting): PushNotificationsUserSetting =
        PushNotificationsUserSetting(setting.name, setting.enabled, setting.senderId)

    private fun convertScheduledShowsBadRequestException(exception: TmgScheduledShowsException): ScheduledShowsException =
        when (exception.type!!) {
            BadRequestEnum.START_DATE_INVALID -> InvalidDateException()
            BadRequestEnum.START_TIME_INVALID -> InvalidTimeException()
            BadRequestEnum.NOT_ELIGIBLE_TITLE -> NotEligibleTitleException()
            BadRequestEnum.NOT_ELIGIBLE_DESCRIPTION -> NotEligibleDescriptionException()
            // Only this case reads weeks, and it must be non-null here or the conversion throws.
            BadRequestEnum.ADVANCED_SCHEDULING -> AdvancedSchedulingException(exception.weeks!!)
        }

    /**
     * Returns null when the user id cannot be turned into a TmgUserId, so the caller gets no
     * announcement rather than one without an owner.
     */
    private fun convertShowAnnouncement(announcement: TmgShowAnnouncement): ShowAnnouncement? =
        TmgUserId.toTmgUserId(announcement.details.userId)?.let { userId ->
            ShowAnnouncement(
                id = announcement.id,
                announcementBannerUrl = announcement.details.getBannerImageUrlForSize(tmgDpiResolver.dpi.toString()),
                showStartTime = announcement.details.showStartTime,
                showEndTime = announcement.details.showEndTime,
                userId = userId,
                url = announcement.details.webPageUrl,
                displayType = convertAnnouncementDisplayType(announcement.details.display)
            )
        }

    private fun convertSpotlightDetailsItem(details: TmgSpotlightDetails, assetsBaseUrl: String?): SpotlightDetailsItem {

        val talents = details.profile.broadcast?.talents
        val userId = details.profile.userId
        val firstName = details.profile.firstName
        val lastName = details.profile.lastName
        val image = details.profile.profileImages?.firstOrNull()?.square
        // Comparing with true treats a missing broadcast or talents list as false.
        val isTopStreamer = talents?.contains(TOP_STREAMER_MARKER) == true
        val isTopGifter = talents?.contains(TOP_GIFTER_MARKER) == true
        // Only the badge typed as the top gifter marker supplies the tier; without one the tier is
        // TIER_NONE.
        val badge = convertBadges(details.profile.broadcast?.talentDetails).find { it.type == TOP_GIFTER_MARKER }
        val badgeTier = badge?.tier ?: SnsBadgeTier.TIER_NONE
        // With no base URL there is no contest asset path; the score image is never resolved
        // alone.
        val spotlightAsset = assetsBaseUrl?.let {
            fullyQualifiedDpiUrl(
                details.spotlightDetails.scoreImagePath,
                it,
                tmgDpiResolver.dpi
            )
        }
        // Expiry is anchored to the device clock at conversion time, e.g. converting at 1,000,000
        // ms with expireInMs 30,000 gives expiresAt 1,030,000; converting later shifts it.
        val expiresAt = System.currentTimeMillis() + details.spotlightDetails.expireInMs


        return SpotlightDetailsItem(
            userId = userId,
            firstName = firstName,
            lastName = lastName,
            image = image,
            isTopStreamer = isTopStreamer,
            isTopGifter = isTopGifter,
            topGifterTier = badgeTier,
            spotlightContestAssetPath = spotlightAsset,
            expiresAt = expiresAt
        )
    }

    private fun convertSpotlightRankChangedMessage(response: TmgSpotlightRankChangedMessage) = SpotlightRankChangedMessage(
            response.rank
    )

    private fun convertSpotlightScoreIncreasedMessage(response: TmgSpotlightScoreIncreasedMessage): SpotlightScoreIncreasedMessage {
        val requester = response.requester

        // A null or empty last name gives just the first name, e.g. "Ann"; otherwise both are
        // joined by one space, e.g. "Ann Lee".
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

    private fun convertSubscriber(
        subscriber: TmgSubscriber,
        badgeUrl: SubscriberBadgeUrl?
    ): SubscriberPublicUser {
        // The badge type is nullable and is passed through as is.
        val subsBadge = subscriber.subscription.badge
        val relations = subscriber.profile.relations
        // Only the first profile image is used; no images passes null to convertPhoto.
        val profileImage = subscriber.profile.images?.firstOrNull()

        return SubscriberPublicUser(
                subscriber.userId,
                convertSnsSubscription(subscriber.subscription),
                subsBadge?.type,
                badgeUrl,
                relations?.following ?: false,
                subscriber.profile.firstName,
                subscriber.profile.lastName,
                convertPhoto(profileImage)
        )
    }

    private fun convertTmgDiamondMilestoneMessage(message: TmgDiamondMilestoneMessage) =
        DiamondMilestoneMessage(message.milestone, message.gifterUserId, message.destinationUserId)

    /**
     * Null in gives null out; a present goal keeps only its type and amount.
     */
    private fun convertTmgGoal(response: TmgGoalTarget?) = response?.let {
        GoalTarget(it.type, it.amount)
    }

    /**
     * Each award becomes one CurrencyAmount in the same order; no awards gives an empty list.
     */
    private fun convertTmgNewGifterBonusMessage(message: TmgNewGifterBonusMessage) =
        NewGifterBonusMessage(
            message.senderUserId,
            message.awards.map { CurrencyAmount(it.currency, it.amount) }
        )

    /**
     * Matching is exact and case-sensitive; unrecognised statuses count as NOT_ELIGIBLE.
     */
    private fun convertToPromotionStatus(status: String): PromotionStatus = when (status) {
        "ELIGIBLE" -> PromotionStatus.ELIGIBLE
        "PENDING_COMPLETE" -> PromotionStatus.PENDING_COMPLETE
        "COMPLETE" -> PromotionStatus.COMPLETE
        "ACTIVE" -> PromotionStatus.ACTIVE
        else -> PromotionStatus.NOT_ELIGIBLE
    }

    /**
     * Only the streamer level-up award reference is recognised; everything else is UNKNOWN.
     */
    private fun convertToReferenceType(reference: String): MessageReferenceType = when (reference) {
        "streamerLvlUpAward" -> MessageReferenceType.LEVELS_STREAMER_LEVEL_UP_AWARD
        else -> MessageReferenceType.UNKNOWN
    }

    /**
     * A null streak info yields null rather than an empty streak.
     */
    private fun convertToSns(battlesStreakInfo: TmgBattlesStreakInfo?) = battlesStreakInfo?.run {
        BattlesStreakInfo(
            userId = userId,
            streakCount = count,
            milestoneReached = milestoneReached.orFalse(),
            streakBusterUserId = busterUserId
        )
    }

    /**
     * Inverse of convertPushNotificationsSetting; keep the two field lists in step.
     */
    private fun convertToTmgPushNotificationsSetting(setting: PushNotificationsUserSetting): TmgPushNotificationsUserSetting =
        TmgPushNotificationsUserSetting(
                setting.name,
                setting.enabled,
                setting.senderId
        )

    private fun convertToWallet(tmgCurrencyBalance: TmgCurrencyBalance) = Wallet(
            tmgCurrencyBalance.currencyCode,
            tmgCurrencyBalance.balance.toLong()
    )

    /**
     * Same null rule as show announcements: an unusable user id drops the announcement.
     */
    private fun convertUserAnnouncement(announcement: TmgUserAnnouncement): UserAnnouncement? =
        TmgUserId.toTmgUserId(announcement.details.userId)?.let { userId ->
            UserAnnouncement(
                id = announcement.id,
                announcementBannerUrl = announcement.details.getBannerImageUrlForSize(tmgDpiResolver.dpi.toString()),
                userId = userId
            )
        }

    /**
     * Returns null for a null response or an empty catalog; otherwise experience, both levels and
     * boosts come from this single response.
     */
    private fun convertUserLevel(response: TmgUserLevelResponse?, catalogLevels: List<Level>): UserLevel? {
        // An empty catalog yields null even when a response is present, because no level could be
        // looked up.
        if (catalogLevels.isEmpty()) {
            return null
        }

        return response?.let {
            val experiencePoints = it.totalPoints
            // first throws NoSuchElementException when no catalog level has this id, so the
            // current and next level ids from the response must both be present in catalogLevels.
            val currentLevel = catalogLevels.first { level -> level.id == it.currentLevelId }
            val nextLevel = catalogLevels.first { level -> level.id == it.nextLevelId }
            val boosts = convertBoosts(it.boosts)

            UserLevel(experiencePoints, currentLevel, nextLevel, boosts)
        }
    }

    companion object {
        /**
         * These strings are matched exactly against talent names and badge types in spotlight
         * profiles.
         */
        private const val TOP_STREAMER_MARKER = "topStreamer"
        private const val TOP_GIFTER_MARKER = "topGifter"
    }
}

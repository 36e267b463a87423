package io.wondrous.sns.data.tmg.converter

import android.graphics.Color

import com.google.gson.Gson
import com.meetme.util.Strings

import io.wondrous.sns.api.tmg.announcement.model.TmgAnnouncement
import io.wondrous.sns.api.tmg.announcement.model.TmgContestAnnouncement
import io.wondrous.sns.api.tmg.announcement.model.TmgShowAnnouncement
import io.wondrous.sns.api.tmg.announcement.model.TmgUserAnnouncement
import io.wondrous.sns.api.tmg.announcement.model.TmgWebLinkAnnouncement
import io.wondrous.sns.api.tmg.battles.model.TmgBattleStreamer
import io.wondrous.sns.api.tmg.common.TmgDpiResolver
import io.wondrous.sns.api.tmg.di.ServerDelayManager
import io.wondrous.sns.api.tmg.economy.model.TmgGiftAttack
import io.wondrous.sns.api.tmg.levels.model.TmgLevelGroupResponse
import io.wondrous.sns.api.tmg.levels.model.TmgLevelListResponse
import io.wondrous.sns.api.tmg.levels.model.TmgLevelRewardResponse
import io.wondrous.sns.api.tmg.levels.model.TmgUserBoost
import io.wondrous.sns.data.messages.TmgBattleChallengeCancelledMessage
import io.wondrous.sns.data.messages.TmgBattleChallengeMessage
import io.wondrous.sns.data.messages.TmgNextDateAcceptedDateMessage
import io.wondrous.sns.data.messages.TmgNextDateContestantEndMessage
import io.wondrous.sns.data.messages.TmgNextDateContestantStartMessage
import io.wondrous.sns.data.messages.TmgNextDateEndedMessage
import io.wondrous.sns.data.messages.TmgNextDateLoveMeterUpdatedMessage
import io.wondrous.sns.data.messages.TmgNextDateQueueUpdatePersonalMessage
import io.wondrous.sns.data.messages.TmgNextDateQueueUpdatedMessage
import io.wondrous.sns.data.messages.TmgNextDateStartedMessage
import io.wondrous.sns.data.messages.TmgNextDateUpdatedMessage
import io.wondrous.sns.data.messages.TmgRealtimeMessage
import io.wondrous.sns.data.model.SnsTimedIconPlacement
import io.wondrous.sns.data.model.UnknownMessage
import io.wondrous.sns.data.model.announcement.Announcement
import io.wondrous.sns.data.model.announcement.AnnouncementDisplayType
import io.wondrous.sns.data.model.announcement.ContestAnnouncement
import io.wondrous.sns.data.model.battles.BattleChallengeCancelledMessage
import io.wondrous.sns.data.model.battles.BattleChallengeMessage
import io.wondrous.sns.data.model.battles.BattleStreamer
import io.wondrous.sns.data.model.gifts.BattlesAttack
import io.wondrous.sns.data.model.levels.Boost
import io.wondrous.sns.data.model.levels.Level
import io.wondrous.sns.data.model.levels.LevelGroup
import io.wondrous.sns.data.model.levels.LevelRewardItem
import io.wondrous.sns.data.model.nextdate.realtime.NextDateEndedMessage
import io.wondrous.sns.data.model.nextdate.realtime.NextDateLoveMeterUpdatedMessage
import io.wondrous.sns.data.model.nextdate.realtime.NextDateQueueUpdatedMessage
import io.wondrous.sns.data.model.nextdate.realtime.NextDateQueueUpdatedPersonalMessage
import io.wondrous.sns.data.model.nextdate.realtime.NextDateStartedMessage
import io.wondrous.sns.data.model.nextdate.realtime.NextDateUpdatedMessage
import io.wondrous.sns.data.realtime.RealtimeMessage
import io.wondrous.sns.economy.ProductUrl
import io.wondrous.sns.logger.SnsLogger
import java.text.NumberFormat
import java.util.Locale

import javax.inject.Inject
import javax.inject.Singleton
import sns.profile.data.tmg.converter.convertProfile

@Singleton
class TmgConverter @Inject constructor(
    private val tracker: SnsLogger,
    private val delayManager: ServerDelayManager,
    private val tmgDpiResolver: TmgDpiResolver,
    private val gson: Gson
) {

    /**
     * The locale is read once, when this singleton is created. Later changes to the default locale
     * are not picked up by this formatter.
     */
    private val decimalFormatter: NumberFormat = NumberFormat.getInstance(Locale.getDefault())

    private fun concatBaseUrl(baseUrl: String?, path: String?): String? {
        // If either part is null or blank, no URL is built and the result is null.
        if (baseUrl == null || baseUrl.isBlank() || path == null || path.isBlank()) {
            return null
        }
        val withoutDpi = "${baseUrl.trimEnd('/')}/${path.trimStart('/')}"
        return withoutDpi
    }

    private fun convertAnnouncement(announcement: TmgAnnouncement?): Announcement? {
        // A null announcement, or a subtype not listed here, yields null.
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
     * Matching is exact and case-sensitive. Null or unrecognized values fall back to DEFAULT.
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
            challengeCreatorId = message.userId,
            battleChallengeId = message.challengeId,
            battleTag = message.tag,
            battleWinsGoal = message.winsCount,
            battleDurationSeconds = message.roundDurationSeconds
        )

    private fun convertBattleStreamers(streamers: List<TmgBattleStreamer>, giftUrl: ProductUrl) =
        streamers.map { streamer ->
            BattleStreamer(
                broadcastId = streamer.broadcastId,
                userId = streamer.userId,
                streamClientId = if (Strings.isEmpty(streamer.streamClientId)) {
                    // Any id that Strings.isEmpty accepts becomes null rather than being parsed.
                    null
                } else {
                    // The id arrives as a string and is parsed as a Long and then narrowed to Int,
                    // which keeps only the low 32 bits. For example, "4294967297" becomes 1. A
                    // non-numeric string throws NumberFormatException and fails the whole battle
                    // conversion.
                    streamer.streamClientId!!.toLong().toInt()
                },
                wins = streamer.winsCount,
                totalDiamonds = streamer.lifetimeDiamondsEarned,
                votes = streamer.votes,
                profile = streamer.profile.convertProfile(),
                topFans = when (streamer.topFans) {
                    // Missing fans give an empty list. Otherwise the fans are ordered by diamonds,
                    // highest first.
                    null -> emptyList()
                    else -> requireNotNull(streamer.topFans)
                        .map(::convertTopFan)
                        .sortedByDescending { it.diamonds }
                },
                attacks = when (streamer.attacks) {
                    // Missing attacks give an empty list, so callers never see null.
                    null -> emptyList()
                    else -> requireNotNull(streamer.attacks).map { attack -> convertBattlesAttack(attack, giftUrl) }
                },
                isSubscribable = streamer.subscribable ?: false
            )
        }

    /**
     * Every image path goes through requiredImageUrl on the gift's ProductUrl.
     */
    private fun convertBattlesAttack(attack: TmgGiftAttack, giftUrl: ProductUrl) = BattlesAttack(
        type = attack.type,
        imageUrls = attack.images.map { path -> giftUrl.requiredImageUrl(path) },
        ammo = attack.segmentsAmount,
        appliedHitPoints = attack.appliedHealsAmount,
        animationLength = attack.segmentsAppearingDelayMs
    )

    /**
     * A null list from the server becomes an empty list.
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

    private fun convertContestAnnouncement(announcement: TmgContestAnnouncement) =
        ContestAnnouncement(
            announcementId = announcement.id,
            imageUrl = announcement.details.getBannerImageUrlForSize(tmgDpiResolver.dpi.toString()),
            contestId = announcement.details.contestId,
            webPageUrl = announcement.details.webPageUrl,
            announcementDisplayType = convertAnnouncementDisplayType(announcement.details.display)
        )

    /**
     * Only the exact value "viewer" places the icon at the bottom. Null and every other value
     * place it at the top.
     */
    private fun convertContestUserType(state: String?): SnsTimedIconPlacement = when (state) {
        "viewer" -> SnsTimedIconPlacement.BOTTOM
        else -> SnsTimedIconPlacement.TOP
    }

    /**
     * Color.parseColor throws IllegalArgumentException on a malformed hex value, so primaryColor
     * must always be valid. A missing secondary color becomes 0, which is fully transparent.
     */
    private fun convertLevelGroup(groupResponse: TmgLevelGroupResponse) =
        LevelGroup(
            id = groupResponse.id,
            localizedName = groupResponse.localizedName,
            primaryColor = Color.parseColor(groupResponse.hexColor),
            secondaryColor = groupResponse.secondaryHexColor?.let { Color.parseColor(it) } ?: 0,
            decorationType = convertLevelGroupDecorationType(groupResponse.decoration),
            isHidden = groupResponse.isHidden,
            displayInChat = groupResponse.displayInChat
        )

    /**
     * Only "vertical_stripes" is recognized. Anything else, including null, gives DEFAULT.
     */
    private fun convertLevelGroupDecorationType(decoration: String?): LevelGroup.DecorationType = when (decoration) {
        "vertical_stripes" -> LevelGroup.DecorationType.VERTICAL_STRIPES
        else -> LevelGroup.DecorationType.DEFAULT
    }

    private fun convertLevelList(levelListResponse: TmgLevelListResponse, baseUrl: String): List<Level> {
        // With toMap, if two groups share an id the later one in the response wins.
        val groupsMap = levelListResponse.groups.map { it.id to it }.toMap()
        // The dpi is resolved once and shared by every level and reward in this list.
        val dpi = tmgDpiResolver.dpi.toString()
        return levelListResponse.levels.map { response ->
            Level(
                id = response.id,
                localizedName = response.localizedName,
                shortName = response.shortName,
                milestoneText = response.milestoneText,
                group = if (groupsMap.containsKey(response.groupId)) {
                    convertLevelGroup(groupsMap.getValue(response.groupId))
                } else {
                    // A level whose groupId matches no group still converts, and it gets
                    // LevelGroup.NONE.
                    LevelGroup.NONE
                },
                pointsRequired = response.pointsRequired,
                imageUrl = response.imageUrl(baseUrl, dpi),
                levelUpAnimationUrl = response.levelUpAnimationUrl(baseUrl, dpi),
                placementUrl = response.badgePlacementUrl(baseUrl, dpi),
                lockedRewards = convertLevelRewards(response.lockedRewards, baseUrl, dpi, isLocked = true),
                rewards = convertLevelRewards(response.unlockedRewards, baseUrl, dpi, isLocked = false)
            )
        }
    }

    private fun convertLevelRewards(
        rewards: List<TmgLevelRewardResponse>,
        baseUrl: String,
        dpi: String,
        isLocked: Boolean
    ): List<LevelRewardItem> =
        rewards.map { reward -> toLevelRewardItem(reward, isLocked, baseUrl, dpi) }

    /**
     * Any NextDate type not listed below becomes UnknownMessage instead of throwing. It keeps the
     * type, application and incompatibleAction so the caller can still react.
     */
    private fun convertNextDateRealtimeMessage(message: TmgRealtimeMessage): RealtimeMessage = when (message) {
        is TmgNextDateStartedMessage ->
            NextDateStartedMessage(
                nextDateGameStarted = toSnsNextDateGameData(message),
                incompatibleAction = message.incompatibleAction
            )
        is TmgNextDateUpdatedMessage -> NextDateUpdatedMessage(toSnsNextDateGameData(message))
        is TmgNextDateEndedMessage -> NextDateEndedMessage(message.gameId)
        is TmgNextDateQueueUpdatedMessage -> NextDateQueueUpdatedMessage(
            gameId = message.gameId,
            queueSize = message.queueCount
        )
        is TmgNextDateQueueUpdatePersonalMessage -> NextDateQueueUpdatedPersonalMessage(message.numberInQueue)
        is TmgNextDateContestantStartMessage -> toNextDateContestantStartMessage(message)
        is TmgNextDateContestantEndMessage -> toNextDateContestantEndMessage(message)
        is TmgNextDateAcceptedDateMessage -> toNextDateAcceptedDateMessage(message)
        is TmgNextDateLoveMeterUpdatedMessage -> NextDateLoveMeterUpdatedMessage(
            gameId = message.gameId,
            contestantId = message.participantId,
            loveOmeter = message.loveOmeterRating,
            votePercent = message.oneVoteInPercents
        )
        else -> UnknownMessage(
            "Unexpected NextDate message: ${message.type}",
            message.application,
            message.type,
            message.incompatibleAction
        )
    }

    companion object {
        const val TOP_GIFTER = "topGifter"
        const val TOP_STREAMER = "topStreamer"
    }
}

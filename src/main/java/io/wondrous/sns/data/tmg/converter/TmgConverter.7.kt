package io.wondrous.sns.data.tmg.converter

import android.graphics.Color
import com.google.gson.Gson
import com.google.gson.JsonElement
import io.wondrous.sns.api.tmg.economy.model.ProductPromotion
import io.wondrous.sns.api.tmg.economy.model.UnlockablesResponseItem
import io.wondrous.sns.api.tmg.guest.TmgGuestSettings
import io.wondrous.sns.api.tmg.levels.model.TmgLevelCatalogResponse
import io.wondrous.sns.api.tmg.nextdate.model.TmgNextDateContestantData
import io.wondrous.sns.api.tmg.nextdate.model.TmgNextDateGameData
import io.wondrous.sns.api.tmg.promotion.model.TmgPromotionInfoResponse
import io.wondrous.sns.api.tmg.sharedchat.model.TmgGiftSharedChatBody
import io.wondrous.sns.api.tmg.sharedchat.model.TmgImageLikeSharedChatBody
import io.wondrous.sns.api.tmg.sharedchat.model.TmgPhotoSharedChatBody
import io.wondrous.sns.api.tmg.sharedchat.model.TmgSharedChatBody
import io.wondrous.sns.api.tmg.sharedchat.model.TmgSharedMessageType
import io.wondrous.sns.api.tmg.sharedchat.model.TmgStickerSharedChatBody
import io.wondrous.sns.api.tmg.sharedchat.model.TmgTextSharedChatBody
import io.wondrous.sns.api.tmg.sharedchat.model.TmgUnknownSharedChatBody
import io.wondrous.sns.api.tmg.topfans.TmgTopFan
import io.wondrous.sns.data.consumables.ConsumablesProductCategoryType
import io.wondrous.sns.data.consumables.boost.ConsumablesBoostType
import io.wondrous.sns.data.messages.TmgGoalUpdateMessage
import io.wondrous.sns.data.messages.TmgGuestSettingsChangedMessage
import io.wondrous.sns.data.messages.TmgLevelsStreamerBoostActivatedMessage
import io.wondrous.sns.data.messages.TmgLevelsStreamerLevelChangedMessage
import io.wondrous.sns.data.messages.TmgLevelsStreamerPointsChangedMessage
import io.wondrous.sns.data.messages.TmgLevelsViewerBoostActivatedMessage
import io.wondrous.sns.data.messages.TmgLevelsViewerLevelChangedMessage
import io.wondrous.sns.data.messages.TmgLevelsViewerPointsChangedMessage
import io.wondrous.sns.data.messages.TmgPollUpdateMessage
import io.wondrous.sns.data.messages.TmgRealtimeMessage
import io.wondrous.sns.data.model.GestureProduct
import io.wondrous.sns.data.model.SnsPillType
import io.wondrous.sns.data.model.SnsProductPromotion
import io.wondrous.sns.data.model.SnsTopFansLeaderboardViewer
import io.wondrous.sns.data.model.UnknownMessage
import io.wondrous.sns.data.model.UserInventory
import io.wondrous.sns.data.model.broadcast.guest.GuestSettings
import io.wondrous.sns.data.model.broadcast.guest.GuestSettingsChangedMessage
import io.wondrous.sns.data.model.goals.Goal
import io.wondrous.sns.data.model.goals.GoalAction
import io.wondrous.sns.data.model.goals.GoalUpdateMessage
import io.wondrous.sns.data.model.levels.Level
import io.wondrous.sns.data.model.levels.LevelCatalog
import io.wondrous.sns.data.model.levels.realtime.LevelsBoostActivatedMessage
import io.wondrous.sns.data.model.levels.realtime.LevelsStreamerLevelChangedMessage
import io.wondrous.sns.data.model.levels.realtime.LevelsStreamerPointsChangedMessage
import io.wondrous.sns.data.model.levels.realtime.LevelsViewerLevelChangedMessage
import io.wondrous.sns.data.model.levels.realtime.LevelsViewerPointsChangedMessage
import io.wondrous.sns.data.model.nextdate.SnsNextDateContestantData
import io.wondrous.sns.data.model.nextdate.SnsNextDateGameData
import io.wondrous.sns.data.model.polls.Action
import io.wondrous.sns.data.model.polls.Poll
import io.wondrous.sns.data.model.polls.PollUpdateMessage
import io.wondrous.sns.data.model.promotion.Promotion
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.RealtimeMessage
import javax.inject.Inject
import javax.inject.Singleton
import sns.live.subs.data.SubscriberBadgeUrl
import sns.profile.data.tmg.converter.convertProfile

// Converts TMG response and realtime models into SNS models for gestures, goals, guest settings,
// shared chat, leaderboards, levels, next date, polls and promotions.
@Singleton
class TmgConverter @Inject constructor(private val gson: Gson) {

    fun convertGestures(
        items: List<UnlockablesResponseItem>,
        userInventory: UserInventory,
        workingDir: String
    ): List<GestureProduct> {
        // Items whose conversion returns null are dropped, so the result can be shorter than the
        // input.
        return items.mapNotNull { it.toGestureProduct(userInventory, workingDir) }
    }

    fun convertGoalUpdateMessage(response: TmgGoalUpdateMessage): GoalUpdateMessage {
        // Goal types outside the four below map to GoalAction.NONE. The wrapper still carries the
        // original response.type.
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
     * A null settings object still produces GuestSettings, with the display converted from null.
     */
    fun convertGuestSettings(settings: TmgGuestSettings?) = GuestSettings(
        display = convertGuestDisplay(settings?.display)
    )

    fun convertGuestSettingsChange(message: TmgGuestSettingsChangedMessage) = GuestSettingsChangedMessage(
        settings = convertGuestSettings(message.settings)
    )

    /**
     * Only the listed types are decoded. UNSUPPORTED keeps the raw json, and any other type throws
     * IllegalArgumentException.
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

    fun convertLeaderboardItem(item: TmgTopFan, subsBadgeUrl: SubscriberBadgeUrl?): SnsTopFansLeaderboardViewer {
        // The pill type is always DEFAULT and badgeUrl is always null. Only the subscriber badge
        // fields come from the input.
        return SnsTopFansLeaderboardViewer(
            score = item.amount,
            viewer = item.profile.convertProfile(),
            pillType = SnsPillType.DEFAULT,
            badgeUrl = null,
            subsBadgeUrl,
            subsBadgeType = item.profile.subscription?.badge?.type,
        )
    }

    fun convertLevelCatalog(catalogResponse: TmgLevelCatalogResponse, baseUrl: String?): LevelCatalog {
        return LevelCatalog(
            streamer = convertLevelList(catalogResponse.streamer, baseUrl),
            viewer = convertLevelList(catalogResponse.viewer, baseUrl)
        )
    }

    fun convertLevelsRealtimeMessage(message: TmgRealtimeMessage, catalogLevels: List<Level>): RealtimeMessage {
        return when(message) {
            is TmgLevelsStreamerLevelChangedMessage -> {
                // Fails fast with IllegalStateException when no levels are supplied. Otherwise
                // `first` below would throw a less clear NoSuchElementException.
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
                    prevPoints = message.previousPoints,
                    incompatibleAction = message.incompatibleAction,
                    reference = convertToReferenceType(message.reference)
                )
            }
            is TmgLevelsViewerLevelChangedMessage -> {
                // The same rule as the streamer case applies, but here the viewer level list must
                // be passed in.
                check(catalogLevels.isNotEmpty()) {"${message.type} event requires the LevelCatalog.viewer list of levels"}

                LevelsViewerLevelChangedMessage(
                    newLevel = catalogLevels.first { it.id == message.newLevelId },
                    previousLevel = catalogLevels.firstOrNull { it.id == message.previousLevelId },
                    incompatibleAction = message.incompatibleAction,
                    reference = convertToReferenceType(message.reference)
                )
            }
            is TmgLevelsViewerPointsChangedMessage  -> {
                LevelsViewerPointsChangedMessage(
                    newPoints = message.newPoints,
                    prevPoints = message.previousPoints ?: 0,
                    incompatibleAction = message.incompatibleAction,
                    reference = convertToReferenceType(message.reference)
                )
            }
            is TmgLevelsViewerBoostActivatedMessage -> {
                LevelsBoostActivatedMessage(
                    boostAmount = message.boostAmount,
                    category = ConsumablesProductCategoryType.VIEWER,
                    boostType = if (message.boostType == "flat") ConsumablesBoostType.FLAT else ConsumablesBoostType.TIMED,
                    productSku = message.productSku,
                    messageType = message.type
                )
            }
            is TmgLevelsStreamerBoostActivatedMessage -> {
                LevelsBoostActivatedMessage(
                    boostAmount = message.boostAmount,
                    category = ConsumablesProductCategoryType.STREAMER,
                    boostType = if (message.boostType == "flat") ConsumablesBoostType.FLAT else ConsumablesBoostType.TIMED,
                    productSku = message.productSku,
                    messageType = message.type,
                    boostEndDate = message.boostEndDate ?: 0L,
                    duration = message.duration ?: 0L
                )
            }
            else -> {
                // Any other realtime message is wrapped rather than thrown, so a new server type
                // does not break the stream.
                UnknownMessage(
                    message = "Unexpected Levels message: ${message.type}",
                    application = message.application,
                    type = message.type,
                    incompatibleAction = message.incompatibleAction
                )
            }
        }
    }

    fun convertNextDateContestantData(contestantData: TmgNextDateContestantData?): SnsNextDateContestantData? {
        // A null input returns null rather than an empty contestant.
        return contestantData?.toSnsNextDateContestantData()
    }

    fun convertNextDateGameData(gameData: TmgNextDateGameData): SnsNextDateGameData {
        return gameData.toSnsNextDateGameData()
    }

    fun convertPollUpdateMessage(response: TmgPollUpdateMessage): PollUpdateMessage {
        // Poll types other than created, voted and ended map to Action.NONE, while the message
        // keeps the original type.
        return Poll(response.id, response.title, response.diamondsPerVote, convertTmgOptions(response.options), response.canVote,
                when (response.type) {
                    MessageType.POLL_CREATED -> Action.CREATE
                    MessageType.POLL_VOTED -> Action.VOTE
                    MessageType.POLL_ENDED -> Action.END
                    else -> Action.NONE
                }, pollEnd = response.pollEnd, userVoteLimit = response.userVoteLimit)
                .run { PollUpdateMessage(response.type, this) }
    }

    fun convertProductPromotion(promotion: ProductPromotion?): SnsProductPromotion {
        // A null promotion yields SnsProductPromotion.UNDEFINED rather than null.
        return promotion?.let {
            SnsProductPromotion(
                    SnsProductPromotion.TYPE.fromType(it.type),
                    text = it.text,
                    textColor = try {
                        // Any parse failure of the text color falls back to black instead of
                        // propagating.
                        Color.parseColor(it.textColor)
                    } catch (e: Exception) {
                        Color.BLACK
                    },
                    backgroundColor = try {
                        // An unparseable background color falls back to transparent, so no fill is
                        // drawn.
                        Color.parseColor(it.backgroundColor)
                    } catch (e: Exception) {
                        Color.TRANSPARENT
                    })
        } ?: SnsProductPromotion.UNDEFINED
    }

    fun convertPromotion(promotion: TmgPromotionInfoResponse): Promotion {
        return Promotion(
            status = convertToPromotionStatus(promotion.status),
            rewardAmount = promotion.award?.amount ?: 0,
            rewardDuration = promotion.requirements?.firstOrNull()?.minimumDuration ?: 0L
        )
    }

}

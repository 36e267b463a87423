package io.wondrous.sns.data.tmg.converter

import io.wondrous.sns.api.tmg.exception.giftorders.TmgAccountLockedException
import io.wondrous.sns.api.tmg.nextdate.model.TmgNextDateGameData
import io.wondrous.sns.api.tmg.nextguest.response.TmgNextGuestFeatureStatusResponse
import io.wondrous.sns.api.tmg.sharedchat.model.TmgGiftSharedChatBody
import io.wondrous.sns.api.tmg.sharedchat.model.TmgImageLikeSharedChatBody
import io.wondrous.sns.api.tmg.sharedchat.model.TmgPhotoSharedChatBody
import io.wondrous.sns.api.tmg.sharedchat.model.TmgSharedChatMessage
import io.wondrous.sns.api.tmg.sharedchat.model.TmgStickerSharedChatBody
import io.wondrous.sns.api.tmg.sharedchat.model.TmgTextSharedChatBody
import io.wondrous.sns.api.tmg.sharedchat.model.TmgUnknownSharedChatBody
import io.wondrous.sns.data.api.converter.CommonConverter
import io.wondrous.sns.data.exception.SnsException
import io.wondrous.sns.data.exception.giftorders.AccountLockedException
import io.wondrous.sns.data.messages.TmgBattleCreatedMessage
import io.wondrous.sns.data.model.GestureType
import io.wondrous.sns.data.model.battles.BattleState
import io.wondrous.sns.data.model.battles.SnsBattle
import io.wondrous.sns.data.model.battles.SnsTag
import io.wondrous.sns.data.model.broadcast.guest.GuestDisplay
import io.wondrous.sns.data.model.nextdate.SnsNextDateGameData
import io.wondrous.sns.data.model.nextguest.SnsNextGuestFeature
import io.wondrous.sns.data.model.sharedchat.GiftSharedChatMessage
import io.wondrous.sns.data.model.sharedchat.ImageLikeSharedChatMessage
import io.wondrous.sns.data.model.sharedchat.PhotoSharedChatMessage
import io.wondrous.sns.data.model.sharedchat.SharedChatMessage
import io.wondrous.sns.data.model.sharedchat.StickerSharedChatMessage
import io.wondrous.sns.data.model.sharedchat.TextSharedChatMessage
import io.wondrous.sns.data.model.sharedchat.UnsupportedSharedChatMessage
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction
import io.wondrous.sns.economy.ProductUrl
import io.wondrous.sns.util.extensions.orFalse
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TmgConverter @Inject constructor() {

    /**
     * The `return null` inside `run` returns from the whole function, so a response without
     * gamePreference gives no feature at all, while a missing participantInfo only leaves that
     * field null.
     */
    fun convertToSnsNextGuestFeature(featureData: TmgNextGuestFeatureStatusResponse): SnsNextGuestFeature? = featureData.run {
        SnsNextGuestFeature(
            gamePreference = gamePreference?.toSnsNextGuestGameData() ?: return null,
            participantInfo = participantInfo?.toSnsNextGuestContestantData(),
            queueCount = queueCount,
            feature = "nextGuest",
            unsupportedAction = UnsupportedFeatureAction.from(incompatibleAction)
        )
    }

    fun convertApiExceptions(
        error: Throwable,
        @TmgUserId giftRecipient: String
    ): SnsException {
        return if (error is TmgAccountLockedException) {
            // The flag is true only when the locked account's id equals the gift recipient's id.
            AccountLockedException(error.userId == giftRecipient)
        } else {
            // Every other error goes through the one-argument overload.
            convertApiExceptions(error)
        }
    }

    /**
     * A missing blindDateMode counts as false and missing badges as an empty list. The API's lon
     * is stored as lng.
     */
    private fun TmgNextDateGameData.toSnsNextDateGameData() = SnsNextDateGameData(
        gameId = gameId,
        lat = lat,
        lng = lon,
        targetGender = CommonConverter.genderFromApi(targetGender),
        targetAgeFrom = targetAgeFrom,
        targetAgeTo = targetAgeTo,
        targetDistanceKm = maxDistanceInKm,
        blindDate = blindDateMode.orFalse(),
        badgeIds = gameBadges.orEmpty()
    )

    /**
     * A battle built from a created message always starts in CREATED state, whatever the message
     * holds.
     */
    fun convertBattle(message: TmgBattleCreatedMessage, tag: SnsTag, giftUrl: ProductUrl): SnsBattle {
        return SnsBattle(
            battleId = message.battleId,
            battleTag = tag,
            battleState = BattleState.CREATED,
            roundDurationSeconds = message.roundDurationSeconds,
            timeRemainingPillDurationSeconds = message.timeRemainingPillDurationSeconds,
            cooldownDeltaSeconds = message.cooldownSeconds,
            streamers = convertBattleStreamers(message.streamers, giftUrl)
        )
    }

    fun convertSharedChatMessage(msg: TmgSharedChatMessage, conversationId: String): SharedChatMessage {
        // The 1000L literal makes the multiplication Long, so a seconds value such as
        // 1,600,000,000 becomes 1,600,000,000,000 ms without overflowing Int range.
        val timestamp = Date(msg.timeStampInSeconds * 1000L)
        // This `when` has no else branch, so every body subtype must have a case here. Adding a
        // new one stops this from compiling until it is mapped. Unknown bodies keep their string
        // form as rawData.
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
                imageId = body.text,
                imageUrl = body.url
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
                rawData = body.toString()
            )
        }
    }

    companion object {

        /**
         * Null and any unrecognised layout fall back to SMALL. Matching is exact and
         * case-sensitive.
         */
        fun convertGuestDisplay(layout: String?) = when (layout) {
            "medium" -> GuestDisplay.MEDIUM
            "large" -> GuestDisplay.LARGE
            else -> GuestDisplay.SMALL
        }

        /**
         * Unrecognised values give null rather than a default gesture, so callers must handle
         * null. Matching is case-sensitive.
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

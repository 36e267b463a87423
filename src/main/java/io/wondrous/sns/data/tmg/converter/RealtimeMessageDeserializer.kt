/*
 * Turns one realtime message in JSON into the matching TmgGenericRealTimeMessage subclass.
 * deserialize reads the "type" string and maps it to a MessageType through MessageType.from. It
 * looks that MessageType up in MESSAGE_CLASSES, then hands the whole JSON object back to Gson's
 * context to bind to the chosen class, so each class is parsed by the adapters Gson holds for it.
 * A MessageType with no entry in the map falls back the same way as a value the enum does not
 * know, whether or not the enum has a constant for it.
 */
package io.wondrous.sns.data.tmg.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import io.wondrous.sns.data.messages.TmgBattleBroadcastMessage
import io.wondrous.sns.data.messages.TmgBattleChallengeCancelledMessage
import io.wondrous.sns.data.messages.TmgBattleChallengeMessage
import io.wondrous.sns.data.messages.TmgBattleCreatedMessage
import io.wondrous.sns.data.messages.TmgBattleEndMessage
import io.wondrous.sns.data.messages.TmgBattleStartMessage
import io.wondrous.sns.data.messages.TmgBattleStatusMessage
import io.wondrous.sns.data.messages.TmgBattleTopFansListMessage
import io.wondrous.sns.data.messages.TmgBattleVoteMessage
import io.wondrous.sns.data.messages.TmgBattlesRematchMessage
import io.wondrous.sns.data.messages.TmgBingoUpdatedMessage
import io.wondrous.sns.data.messages.TmgChallengeCompletedMessage
import io.wondrous.sns.data.messages.TmgChallengesProgressChangedMessage
import io.wondrous.sns.data.messages.TmgCustomizableGiftMessageResponse
import io.wondrous.sns.data.messages.TmgDiamondMilestoneRealtimeMessage
import io.wondrous.sns.data.messages.TmgFeatureMessage
import io.wondrous.sns.data.messages.TmgGenericRealTimeMessage
import io.wondrous.sns.data.messages.TmgGoalUpdateMessage
import io.wondrous.sns.data.messages.TmgGuestSettingsChangedMessage
import io.wondrous.sns.data.messages.TmgInventoryChangedMessage
import io.wondrous.sns.data.messages.TmgLevelsStreamerBoostActivatedMessage
import io.wondrous.sns.data.messages.TmgLevelsStreamerLevelChangedMessage
import io.wondrous.sns.data.messages.TmgLevelsStreamerPointsChangedMessage
import io.wondrous.sns.data.messages.TmgLevelsViewerBoostActivatedMessage
import io.wondrous.sns.data.messages.TmgLevelsViewerLevelChangedMessage
import io.wondrous.sns.data.messages.TmgLevelsViewerPointsChangedMessage
import io.wondrous.sns.data.messages.TmgNewGifterBonusRealtimeMessage
import io.wondrous.sns.data.messages.TmgPollUpdateMessage
import io.wondrous.sns.data.messages.TmgPromotionsLiveBonusMessage
import io.wondrous.sns.data.messages.TmgRealtimeSharedChatMessage
import io.wondrous.sns.data.messages.TmgSpotlightRankChangedMessage
import io.wondrous.sns.data.messages.TmgSpotlightScoreIncreasedMessage
import io.wondrous.sns.data.messages.TmgSubsCurrentUserSettingsChanged
import io.wondrous.sns.data.messages.TmgSubsOtherUserSettingsChanged
import io.wondrous.sns.data.messages.TmgUnknownMessage
import io.wondrous.sns.data.messages.TmgUserContestChangedMessage
import io.wondrous.sns.data.messages.TmgVideoCallDataMessage
import io.wondrous.sns.data.messages.TmgVideoCallGiftMessage
import io.wondrous.sns.data.messages.TmgVideoCallLeaveMessage
import io.wondrous.sns.data.messages.TmgVipUpsellMessage
import io.wondrous.sns.data.realtime.MessageType
import java.lang.reflect.Type

/**
 * Reads a realtime message of every application other than next date and next guest (those have
 * their own type adapters): its "type" picks the message class. A type this client does not know
 * becomes a [TmgUnknownMessage] that keeps the raw JSON.
 */
class RealtimeMessageDeserializer : JsonDeserializer<TmgGenericRealTimeMessage> {

    /**
     * Works on the already parsed tree: the "type" lookup and the final binding both read the same
     * JsonElement, so the message text is not parsed a second time.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): TmgGenericRealTimeMessage {
        // Arrays, bare primitives and JSON null fail at once with JsonParseException, which Gson
        // passes up to the caller of fromJson; the message includes the offending JSON so a bad
        // frame can be seen in the log.
        if (!json.isJsonObject) throw JsonParseException("A realtime message must be a JSON object: $json")
        // A missing "type", a JSON null or a nested object or array gives null here rather than an
        // exception; for example {"type":{}} yields null, and MessageType.from then decides the
        // result. asString on a number primitive returns its text, so {"type":5} is looked up as
        // "5".
        val typeValue = json.asJsonObject.get("type")?.takeIf { it.isJsonPrimitive }?.asString
        // Falls back when the MessageType has no entry in MESSAGE_CLASSES, which covers the value
        // MessageType.from gives for unknown strings as well as any known type left out of the
        // map. The raw message kept is json.toString(), a compact re-serialization of the tree,
        // not the original bytes.
        val messageClass = MESSAGE_CLASSES[MessageType.from(typeValue)] ?: return TmgUnknownMessage(json.toString())
        // Binds the full object, "type" included, to the chosen class through Gson's registered
        // adapters; a field that does not match the class surfaces as that adapter's exception,
        // not as a fallback message.
        return context.deserialize(json, messageClass)
    }

    /**
     * Private companion, so the map is read only by deserialize and is created once, when the
     * class is first loaded.
     */
    private companion object {
        /**
         * Several types share one class: video feature enabled and disabled go to
         * TmgFeatureMessage, the three poll events to TmgPollUpdateMessage, the four goal events
         * to TmgGoalUpdateMessage and six video-call events to TmgVideoCallDataMessage, so those
         * classes must read "type" themselves if they need the difference. mapOf keeps insertion
         * order, and a repeated key would keep only its last class.
         */
        val MESSAGE_CLASSES: Map<MessageType, Class<out TmgGenericRealTimeMessage>> = mapOf(
            MessageType.BATTLE_CREATED to TmgBattleCreatedMessage::class.java,
            MessageType.BATTLE_ENDED to TmgBattleEndMessage::class.java,
            MessageType.BATTLE_NEW_CHALLENGE to TmgBattleChallengeMessage::class.java,
            MessageType.BATTLE_CANCEL_CHALLENGE to TmgBattleChallengeCancelledMessage::class.java,
            MessageType.BATTLE_VOTE to TmgBattleVoteMessage::class.java,
            MessageType.BATTLE_ROUND_START to TmgBattleStartMessage::class.java,
            MessageType.BATTLE_STATUS_UPDATE to TmgBattleStatusMessage::class.java,
            MessageType.BATTLE_BROADCAST_UPDATE to TmgBattleBroadcastMessage::class.java,
            MessageType.BATTLE_TOP_FANS to TmgBattleTopFansListMessage::class.java,
            MessageType.BATTLE_REMATCH to TmgBattlesRematchMessage::class.java,
            MessageType.CHALLENGES_PROGRESS_CHANGED to TmgChallengesProgressChangedMessage::class.java,
            MessageType.CHALLENGE_COMPLETED to TmgChallengeCompletedMessage::class.java,
            MessageType.LEVELS_STREAMER_LEVEL_CHANGED to TmgLevelsStreamerLevelChangedMessage::class.java,
            MessageType.LEVELS_STREAMER_SP_CHANGED to TmgLevelsStreamerPointsChangedMessage::class.java,
            MessageType.LEVELS_VIEWER_LEVEL_CHANGED to TmgLevelsViewerLevelChangedMessage::class.java,
            MessageType.LEVELS_VIEWER_XP_CHANGED to TmgLevelsViewerPointsChangedMessage::class.java,
            MessageType.LEVELS_VIEWER_BOOST_ACTIVATED to TmgLevelsViewerBoostActivatedMessage::class.java,
            MessageType.LEVELS_STREAMER_BOOST_ACTIVATED to TmgLevelsStreamerBoostActivatedMessage::class.java,
            MessageType.INVENTORY_ITEMS_CHANGED to TmgInventoryChangedMessage::class.java,
            MessageType.VIDEO_FEATURE_ENABLED to TmgFeatureMessage::class.java,
            MessageType.VIDEO_FEATURE_DISABLED to TmgFeatureMessage::class.java,
            MessageType.GUEST_SETTINGS_CHANGED to TmgGuestSettingsChangedMessage::class.java,
            MessageType.PROMOTIONS_LIVE_BONUS to TmgPromotionsLiveBonusMessage::class.java,
            MessageType.POLL_CREATED to TmgPollUpdateMessage::class.java,
            MessageType.POLL_ENDED to TmgPollUpdateMessage::class.java,
            MessageType.POLL_VOTED to TmgPollUpdateMessage::class.java,
            MessageType.CONTESTS_POSITION_CHANGED to TmgUserContestChangedMessage::class.java,
            MessageType.GOAL_CANCELED to TmgGoalUpdateMessage::class.java,
            MessageType.GOAL_CREATED to TmgGoalUpdateMessage::class.java,
            MessageType.GOAL_SUCCESSFUL to TmgGoalUpdateMessage::class.java,
            MessageType.GOAL_UPDATED to TmgGoalUpdateMessage::class.java,
            MessageType.SHARED_CHAT_UPDATE to TmgRealtimeSharedChatMessage::class.java,
            MessageType.CUSTOMIZABLE_GIFT to TmgCustomizableGiftMessageResponse::class.java,
            MessageType.NEW_GIFTER_BONUS to TmgNewGifterBonusRealtimeMessage::class.java,
            MessageType.DIAMOND_MILESTONE to TmgDiamondMilestoneRealtimeMessage::class.java,
            MessageType.SPOTLIGHTS_RANK_CHANGED to TmgSpotlightRankChangedMessage::class.java,
            MessageType.SPOTLIGHTS_SCORE_INCREASED to TmgSpotlightScoreIncreasedMessage::class.java,
            MessageType.SUBSCRIPTIONS_STREAMER_SETTINGS_CHANGED to TmgSubsCurrentUserSettingsChanged::class.java,
            MessageType.SUBSCRIPTIONS_STREAMER_ABOUT_CHANGED to TmgSubsOtherUserSettingsChanged::class.java,
            MessageType.VIP to TmgVipUpsellMessage::class.java,
            MessageType.BINGO_UPDATED to TmgBingoUpdatedMessage::class.java,
            MessageType.VIDEO_CALL_GIFT to TmgVideoCallGiftMessage::class.java,
            MessageType.VIDEO_CALL_LEAVE to TmgVideoCallLeaveMessage::class.java,
            MessageType.VIDEO_CALL_CALL to TmgVideoCallDataMessage::class.java,
            MessageType.VIDEO_CALL_ACCEPT_CALL to TmgVideoCallDataMessage::class.java,
            MessageType.VIDEO_CALL_CANCEL to TmgVideoCallDataMessage::class.java,
            MessageType.VIDEO_CALL_REJECT to TmgVideoCallDataMessage::class.java,
            MessageType.VIDEO_CALL_TIMEOUT to TmgVideoCallDataMessage::class.java,
            MessageType.VIDEO_CALL_END to TmgVideoCallDataMessage::class.java
        )
    }
}

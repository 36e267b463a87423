package io.wondrous.sns.data.tmg.converter

import android.graphics.Color
import com.meetme.util.Strings
import io.wondrous.sns.api.tmg.battles.model.TmgBattleStreakDefinition
import io.wondrous.sns.api.tmg.battles.model.TmgBattlesSnipeInfo
import io.wondrous.sns.api.tmg.challenges.progress.TmgChallengeProgress
import io.wondrous.sns.api.tmg.economy.model.UnlockablesDetails
import io.wondrous.sns.api.tmg.economy.model.UnlockablesResponseItem
import io.wondrous.sns.api.tmg.leaderboards.model.TmgLeaderboardItem
import io.wondrous.sns.api.tmg.leaderboards.model.TmgLeaderboardsUserDetails
import io.wondrous.sns.api.tmg.levels.model.TmgUserLevelProfileResponse
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsNextGuestFeature
import io.wondrous.sns.api.tmg.topfans.TmgTopFan
import io.wondrous.sns.api.tmg.videocall.response.TmgVideoCallData
import io.wondrous.sns.api.tmg.videocall.response.TmgVideoCallGiftResponse
import io.wondrous.sns.api.tmg.videocall.response.TmgVideoCallSettingsResponse
import io.wondrous.sns.data.api.converter.CommonConverter
import io.wondrous.sns.data.challenges.UserChallenge
import io.wondrous.sns.data.challenges.catalog.Challenge
import io.wondrous.sns.data.challenges.progress.ChallengeStatus
import io.wondrous.sns.data.consumables.ConsumablesKey
import io.wondrous.sns.data.consumables.ConsumablesProduct
import io.wondrous.sns.data.messages.TmgNextDateUpdatedMessage
import io.wondrous.sns.data.messages.TmgNextGuestStartedMessage
import io.wondrous.sns.data.messages.TmgNextGuestUpdatedMessage
import io.wondrous.sns.data.messages.TmgRealtimeSharedChatMessage
import io.wondrous.sns.data.messages.TmgUserWarningMessage
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.model.SnsTopFan
import io.wondrous.sns.data.model.SnsTopFansLeaderboardViewer
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.SnsUserWarning
import io.wondrous.sns.data.model.TmgUserId
import io.wondrous.sns.data.model.UnlockableHint
import io.wondrous.sns.data.model.UnlockableProduct
import io.wondrous.sns.data.model.UserInventory
import io.wondrous.sns.data.model.battles.BattleStreakDefinition
import io.wondrous.sns.data.model.battles.BattlesSnipeInfo
import io.wondrous.sns.data.model.levels.LevelCatalog
import io.wondrous.sns.data.model.levels.UserLevelProfile
import io.wondrous.sns.data.model.nextdate.SnsNextDateGameData
import io.wondrous.sns.data.model.nextguest.NextGuestAllowRepeats
import io.wondrous.sns.data.model.nextguest.NextGuestGameData
import io.wondrous.sns.data.model.nextguest.SnsNextGuestFeature
import io.wondrous.sns.data.model.sharedchat.SharedChatConversation
import io.wondrous.sns.data.model.sharedchat.SharedChatRealtimeMessage
import io.wondrous.sns.data.model.sharedchat.inbox.InboxRequestData
import io.wondrous.sns.data.model.videocall.EncryptedSharedSecret
import io.wondrous.sns.data.model.videocall.GiftValue
import io.wondrous.sns.data.model.videocall.VideoCallData
import io.wondrous.sns.data.model.videocall.VideoCallGiftResponse
import io.wondrous.sns.data.model.videocall.VideoCallSettingsResponse
import io.wondrous.sns.data.model.videocall.VideoCallState
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction
import io.wondrous.sns.util.extensions.orFalse
import javax.inject.Inject
import javax.inject.Singleton
import sns.data.db.sharedchat.TmgSharedChatWithData
import sns.live.subs.data.SubscriberBadgeUrl
import sns.profile.data.tmg.converter.convertLocation
import sns.profile.data.tmg.converter.convertMemberToProfile
import sns.profile.data.tmg.converter.convertPhotos
import sns.profile.data.tmg.converter.convertRelations
import sns.profile.data.tmg.converter.convertUserBroadcastDetails
import sns.profile.data.tmg.converter.convertVerificationBadges
import sns.profile.data.tmg.converter.convertProfile

/**
 * Holds no state and has no constructor dependencies, so a single shared instance serves every
 * caller.
 */
@Singleton
class TmgConverter @Inject constructor(
) {

    fun convertToSharedChatConversation(inboxRequest: TmgSharedChatWithData): SharedChatConversation {
        return SharedChatConversation(
            id = inboxRequest.convo.id,
            name = inboxRequest.convo.name,
            viewers = inboxRequest.participants.map { it.convertMemberToProfile() },
            lastMessage = convertSharedChatMessage(inboxRequest.lastMessage),
            inboxData = InboxRequestData(inboxRequest.convo.isRequest, inboxRequest.convo.messageCount),
            matchedDate = inboxRequest.convo.matched,
            forDelete = inboxRequest.convo.forDelete,
        )
    }

    fun convertToSharedChatMessage(message: TmgRealtimeSharedChatMessage): SharedChatRealtimeMessage {
        return SharedChatRealtimeMessage(
            conversationId = message.conversationId,
            name = message.sharedChatData.requireConversationName(),
            message = convertSharedChatMessage(message.message, message.conversationId),
            viewer = message.sharedChatData.profile.convertProfile(),
            isNewRequest = message.sharedChatData.isNewRequest,
        )
    }

    /**
     * The feature name is fixed here, not read from the payload. participantInfo stays null when
     * the payload has none.
     */
    fun convertToSnsNextGuestFeature(feature: TmgSnsNextGuestFeature): SnsNextGuestFeature {
        return SnsNextGuestFeature(
            gameData = feature.payload.gamePreference.toSnsNextGuestGameData(),
            participantInfo = feature.payload.participantInfo
                ?.let { participantInfo -> participantInfo.toSnsNextGuestContestantData() },
            queueCount = feature.payload.queueCount,
            name = "nextGuest",
            incompatibleAction = UnsupportedFeatureAction.from(feature.incompatibleAction),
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
     * A hint is only built when both the pill text and the colour pass the emptiness check.
     * Color.parseColor throws IllegalArgumentException for a colour string it cannot parse. The
     * description may be absent.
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
     * Output keeps catalog order. A challenge with no progress entry is left out. If several
     * entries share a challengeId, only the first is used. Statuses that map to UNKNOWN are
     * removed after the mapping step.
     */
    fun convertUserChallenges(catalog: List<Challenge>, progress: List<TmgChallengeProgress>): List<UserChallenge> {
        return catalog.mapNotNull { challenge ->
            progress
                .firstOrNull { progress -> progress.challengeId == challenge.id }
                ?.let { progress ->
                    UserChallenge(
                        catalog = challenge,
                        progress = progress.progressAmount,
                        status = getChallengeStatus(progress.status)
                    )
                }
        }.filter { it.status != ChallengeStatus.UNKNOWN }
    }

    fun convertUserDetails(details: TmgLeaderboardsUserDetails): SnsUserDetails {
        // The id is parsed twice, once for each field. If TmgUserId.from returns null, the !!
        // throws NullPointerException and no profile is built.
        return Profile(
            userId = TmgUserId.from(details.id)!!.id,
            network = TmgUserId.from(details.id)!!.network,
            firstName = details.firstName,
            lastName = details.lastName,
            snsPhotos = details.images.convertPhotos(),
            snsLocation = details.location.convertLocation(),
            snsBroadcast = details.broadcast.convertUserBroadcastDetails(),
            snsRelations = details.relations.convertRelations(),
            verificationBadges = details.verificationBadges.convertVerificationBadges()
        )
    }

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
     * Returns null unless both the response and the catalog are present.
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
            id = message.userWarning.warningId,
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
     * Matching is an exact, case-sensitive string comparison. Any other value, including null,
     * becomes NONE.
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
            remoteRtmId = message.streamClientId.remote,
            localRtmId = message.streamClientId.local,
            publicKey = message.publicKey,
            encryptedSharedSecret = message.encryptedSharedSecret?.let { EncryptedSharedSecret(it) }
        )
    }

    fun convertVideoCallSettingsResponse(
        message: TmgVideoCallSettingsResponse
    ): VideoCallSettingsResponse {
        return VideoCallSettingsResponse(
            acceptVideoCall = message.acceptVideoCalls,
        )
    }

    /**
     * Key products take their stock straight from the inventory count for their SKU. Every other
     * product is priced in a currency, so its quantity is how many times its price fits into that
     * currency's balance, using integer division (balance 250 with amount 100 gives 2). A
     * fractional amount is cut down by toInt first. Only a quantity of exactly zero is dropped
     * from the result.
     */
    fun matchConsumablesWithInventory(products: List<ConsumablesProduct>, inventory: UserInventory): List<ConsumablesProduct> {
        return products.map { product ->
            if (product is ConsumablesKey) product.copy(quantity = inventory.getQuantity(product.productSku))
            else product.copy(quantity = inventory.getQuantity(product.purchaseValue.currencyCode)/product.purchaseValue.amount.toInt())
        }.filter { it.quantity != 0 }
    }

    /**
     * Null in gives null out.
     */
    private fun TmgBattlesSnipeInfo?.convertToSns(): BattlesSnipeInfo? {
        return if (this != null)
            BattlesSnipeInfo(gifterUserId = this.gifterUserId)
        else null
    }

    /**
     * Started and updated messages produce the same game data from gameId and allowRepeats.
     */
    private fun TmgNextGuestStartedMessage.toSnsNextGuestGameData(): NextGuestGameData {
        return NextGuestGameData(
            id = gameId,
            allowRepeats = NextGuestAllowRepeats.from(allowRepeats)
        )
    }

    private fun TmgBattleStreakDefinition.convertToSns(): BattleStreakDefinition {
        return BattleStreakDefinition(streakNumber = this.number, streakAnimation = this.animation)
    }

    private fun TmgNextGuestUpdatedMessage.toSnsNextGuestGameData(): NextGuestGameData {
        return NextGuestGameData(
            id = gameId,
            allowRepeats = NextGuestAllowRepeats.from(allowRepeats)
        )
    }

    private fun TmgNextDateUpdatedMessage.toSnsNextDateGameData(): SnsNextDateGameData {
        // A missing blindDateMode is treated as false, and missing gameBadges become an empty
        // list.
        return SnsNextDateGameData(
            id = gameId,
            latitude = lat,
            longitude = lon,
            gender = CommonConverter.genderFromApi(targetGender),
            ageFrom = targetAgeFrom,
            ageTo = targetAgeTo,
            maxDistance = maxDistanceInKm,
            isBlindDate = blindDateMode.orFalse(),
            gameBadges = gameBadges ?: emptyList(),
        )
    }

    /**
     * badgeType is null when the user has no subscription or the subscription has no badge.
     */
    fun convertLeaderboardItem(item: TmgLeaderboardItem, subsBadgeUrl: SubscriberBadgeUrl?): SnsTopFansLeaderboardViewer {
        return SnsTopFansLeaderboardViewer(
            score = item.score,
            user = convertUserDetails(item.user),
            pillType = convertPillType(item.pillType),
            position = item.position,
            subscriberBadgeUrl = subsBadgeUrl,
            badgeType = item.user.subscription?.badge?.type
        )
    }
}

const val STATE_ACCEPTED = "accepted"
const val STATE_REJECTED = "rejected"
/**
 * The wire value uses the single-l spelling. The constant name does not, so compare against the
 * value, not the name.
 */
const val STATE_CANCELLED = "canceled"
const val STATE_DIALING = "dialing"

package io.wondrous.sns.data.tmg.converter

import com.meetme.util.Numbers
import io.wondrous.sns.api.tmg.battles.model.TmgBattleStreakDefinitionsResponse
import io.wondrous.sns.api.tmg.battles.model.TmgBattleStreamerInfo
import io.wondrous.sns.api.tmg.battles.model.TmgBattler
import io.wondrous.sns.api.tmg.battles.model.TmgSnsBattle
import io.wondrous.sns.api.tmg.battles.response.TmgBattleSkipResponse
import io.wondrous.sns.api.tmg.battles.response.TmgBattlesSearchResponse
import io.wondrous.sns.api.tmg.challenges.catalog.TmgChallenge
import io.wondrous.sns.api.tmg.claimcode.model.TmgClaimCodeResponse
import io.wondrous.sns.api.tmg.common.TmgDpiResolver
import io.wondrous.sns.api.tmg.exception.TmgGuidelineViolationException
import io.wondrous.sns.api.tmg.exception.giftorders.TmgInsufficientBalanceException
import io.wondrous.sns.api.tmg.exception.giftorders.TmgInvalidGiftException
import io.wondrous.sns.api.tmg.exception.giftorders.TmgLimitExceededException
import io.wondrous.sns.api.tmg.exception.giftorders.TmgServiceUnavailableException
import io.wondrous.sns.api.tmg.exception.giftorders.battles.TmgBattleRoundExpiredException
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsBingoFeature
import io.wondrous.sns.data.ScoredCollection
import io.wondrous.sns.data.battles.TagResolver
import io.wondrous.sns.data.battles.TmgBattleVote
import io.wondrous.sns.data.challenges.realtime.ChallengeCompletedMessage
import io.wondrous.sns.data.challenges.realtime.ChallengesProgressChangedMessage
import io.wondrous.sns.data.exception.GuidelineViolationException
import io.wondrous.sns.data.exception.InsufficientBalanceException
import io.wondrous.sns.data.exception.LimitExceededException
import io.wondrous.sns.data.exception.SnsException
import io.wondrous.sns.data.exception.TemporarilyUnavailableException
import io.wondrous.sns.data.exception.giftorders.BattleRoundExpiredException
import io.wondrous.sns.data.exception.giftorders.GiftInvalidException
import io.wondrous.sns.data.messages.TmgBattleBroadcastMessage
import io.wondrous.sns.data.messages.TmgBattleCreatedMessage
import io.wondrous.sns.data.messages.TmgBattleEndMessage
import io.wondrous.sns.data.messages.TmgBattleStartMessage
import io.wondrous.sns.data.messages.TmgBattleStatusMessage
import io.wondrous.sns.data.messages.TmgBattleTopFansListMessage
import io.wondrous.sns.data.messages.TmgBattleVoteMessage
import io.wondrous.sns.data.messages.TmgBattlesRematchMessage
import io.wondrous.sns.data.messages.TmgChallengeCompletedMessage
import io.wondrous.sns.data.messages.TmgChallengesProgressChangedMessage
import io.wondrous.sns.data.model.UnknownMessage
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
import io.wondrous.sns.data.model.battles.BattleStreamerInfo
import io.wondrous.sns.data.model.battles.BattleVote
import io.wondrous.sns.data.model.battles.BattleVoteMessage
import io.wondrous.sns.data.model.battles.Battler
import io.wondrous.sns.data.model.battles.BattlesBroadcastMessage
import io.wondrous.sns.data.model.battles.SnsBattle
import io.wondrous.sns.data.model.battles.SnsBattleTopFansListMessage
import io.wondrous.sns.data.model.battles.SnsTag
import io.wondrous.sns.data.model.claimcode.ClaimCodeAward
import io.wondrous.sns.data.model.claimcode.ClaimCodeInfo
import io.wondrous.sns.data.model.metadata.SnsBroadcastFeature
import io.wondrous.sns.data.model.metadata.SnsUnknownFeature
import io.wondrous.sns.data.realtime.RealtimeMessage
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction
import io.wondrous.sns.economy.ProductUrl
import javax.inject.Inject
import javax.inject.Singleton

// Turns TMG battle, challenge, claim code and top fan models into SNS models.
@Singleton
class TmgConverter @Inject constructor(
        private val tmgDpiResolver: TmgDpiResolver
) {

    /**
     * Known gift order errors map to their SNS counterparts without keeping the original message.
     * Any other Throwable is wrapped with its message and cause. The when checks branches in
     * order, so the first matching type wins.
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
     * Server times are moved onto the local clock by adding meanDeltaInSeconds. For example, a
     * roundStartTime of 1000 with a delta of -3 gives 997. A missing time becomes 0L and is never
     * shifted.
     */
    fun convertBattle(tmgBattle: TmgSnsBattle, tag: SnsTag, meanDeltaInSeconds: Long, giftUrl: ProductUrl) = SnsBattle(
            id = tmgBattle.battleId,
            tag = tag,
            state = BattleState.from(tmgBattle.state),
            roundDurationSeconds = tmgBattle.roundDurationSeconds,
            userActionsDurationSeconds = tmgBattle.timeRemainingPillDurationSeconds,
            cooldownSeconds = tmgBattle.cooldownSeconds,
            roundStartTime = if (tmgBattle.roundStartTime == null) { 0L } else { tmgBattle.roundStartTime!! + meanDeltaInSeconds },
            roundEndTime = if (tmgBattle.roundEndTime == null) { 0L } else { tmgBattle.roundEndTime!! + meanDeltaInSeconds },
            streamers = convertBattleStreamers(tmgBattle.streamers, giftUrl),
            streakInfo = convertToSns(tmgBattle.streak)
    )

    /**
     * roundStartTime is always present and always shifted. Both end times fall back to 0L when
     * absent.
     */
    fun convertBattleBroadcastMessage(message: TmgBattleBroadcastMessage, meanDeltaInSeconds: Long) = BattlesBroadcastMessage(
            battleId = message.battleId,
            streamers = convertBattleStreamerInfo(message.streamIds),
            roundStartTime = message.roundStartTimeEpochInSeconds + meanDeltaInSeconds,
            roundEndTime = if (message.roundEndTimeEpochInSeconds == null) { 0L } else { message.roundEndTimeEpochInSeconds + meanDeltaInSeconds },
            battleEndTime = if (message.battleEndTimeEpochInSeconds == null) { 0L } else { message.battleEndTimeEpochInSeconds + meanDeltaInSeconds },
            isRematch = message.isRematch
    )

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

    fun convertBattleSearchResponseToCollection(response: TmgBattlesSearchResponse, tagResolver: TagResolver, giftUrl: ProductUrl): ScoredCollection<SnsBattle> {
        // The cursor is kept only when the server reports more results. Otherwise it is null, even
        // if the server sent one.
        val nextCursor = response.metadata.takeIf { it.hasMore }?.nextCursor
        // Search results are always ACTIVE and carry no round times or streak info, unlike
        // convertBattle.
        val result = response.battles.map {
            SnsBattle(
                    id = it.battleId,
                    streamers = convertBattleStreamers(it.streamers, giftUrl),
                    state = BattleState.ACTIVE,
                    tag = tagResolver.from(it.tag)
            )
        }
        return ScoredCollection(result, nextCursor)
    }

    fun convertBattleSkip(response: TmgBattleSkipResponse): BattleSkipResponse {
        // Matching is exact and case sensitive. A null or unrecognised reason becomes UNDEFINED.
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
     * The round end time is shifted by the same clock delta as the other battle messages.
     */
    fun convertBattleStartMessage(message: TmgBattleStartMessage, meanDeltaInSeconds: Long) = BattleStartMessage(
            roundEndTime = message.roundEndTime + meanDeltaInSeconds
    )

    fun convertBattleStatusMessage(message: TmgBattleStatusMessage, meanDeltaInSeconds: Long): BattleStatusMessage {
        val battlers = convertBattlers(message.streamers)
        // battlers[0] becomes the streamer and battlers[1] the opponent, in the order the message
        // lists them. A message with fewer than two streamers throws IndexOutOfBoundsException
        // here.
        val meta = BattleStatusMeta(
                tag = message.tag,
                battleId = message.battleId,
                timeRemaining = message.timeRemaining,
                battleEndTime = message.battleEndTime + meanDeltaInSeconds,
                streamer = battlers[0],
                opponent = battlers[1],
                disqualifiedUserId = message.disqualifiedUserId,
                streak = convertToSns(message.streak),
                snipe = convertToSns(message.snipe)
        )
        // A null winnerId is read as a tie, not as an unknown result.
        return if (message.winnerId != null) {
            BattleStatusMessage.Winner(message.winnerId, meta)
        } else {
            BattleStatusMessage.Tie(meta)
        }
    }

    fun convertBattleStreamerInfo(streamers: List<TmgBattleStreamerInfo>) =
            streamers.map {
                // toInt() keeps only the low 32 bits of the parsed Long, so an id above
                // Int.MAX_VALUE wraps. For example, 4294967297 becomes 1.
                BattleStreamerInfo(
                        userId = it.userId,
                        broadcastId = Numbers.parseLong(it.battleStreamClientId).toInt(),
                        originalBroadcastId = Numbers.parseLong(it.originalStreamClientId).toInt(),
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

    fun convertBattlers(streamers: List<TmgBattler>) =
            streamers.map {
                Battler(
                        it.broadcastId,
                        it.userId,
                        it.streamClientId?.toLongOrNull()?.toInt(),
                        it.votes
                )
            }

    fun convertBattlesStreakDefinitions(response: TmgBattleStreakDefinitionsResponse) =
            response.milestones.map { convertToSns(it) }

    fun convertBattlesTopFanList(topFansList: TmgBattleTopFansListMessage) = SnsBattleTopFansListMessage(
            topFansList.battleId,
            topFansList.broadcastId,
            topFansList.topFans.map { convertTopFan(it) }
    )

    @Suppress("UnnecessaryVariable")
    fun convertBingoFeature(feature: TmgSnsBingoFeature): SnsBroadcastFeature {
        // The incompatible action must resolve to a non-null value. Otherwise the !! below throws
        // NullPointerException.
        val action = UnsupportedFeatureAction.from(feature.incompatibleAction)
        val type = feature.type
        return SnsUnknownFeature(type, action!!)
    }

    fun convertChallengesCatalog(catalog: List<TmgChallenge>, baseUrl: String?) =
            catalog.map { it.toChallenge(baseUrl) }

    /**
     * Anything other than the two challenge message types becomes an UnknownMessage. It keeps the
     * original type, application and incompatible action, so callers can still decide how to
     * handle it.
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

    fun convertClaimCode(claimCodeResponse: TmgClaimCodeResponse, baseUrl: String?) = ClaimCodeInfo(
            awards = claimCodeResponse.products.map {
                // The image path is placed under the resolver's dpi segment first, and then joined
                // with baseUrl.
                ClaimCodeAward(it.name,
                        it.award.price,
                        it.award.currency,
                        concatBaseUrl(baseUrl, "${tmgDpiResolver.dpi}/${it.details.image}"))
            },
            balances = convertCurrencies(claimCodeResponse.balances)
    )
}

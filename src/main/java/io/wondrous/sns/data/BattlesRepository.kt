/*
 * Declares the battle operations a data layer must provide. These cover paging active battles by
 * cursor and tags, tag and opponent lookups, and creating battles. They also cover answering
 * challenges, rematches, skips and votes, balances, leaderboards and matchmaking. One-shot reads
 * return Single, actions with no result return Completable, and balances and active battles are
 * streams. Only getActivesBattles carries @CheckResult.
 */
package io.wondrous.sns.data

import androidx.annotation.CheckResult

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.wondrous.sns.data.economy.CurrencyAmount
import io.wondrous.sns.data.model.BattleAction
import io.wondrous.sns.data.model.ProductTrackingInfo
import io.wondrous.sns.data.model.SnsBattleLeaderboardType
import io.wondrous.sns.data.model.SnsBattleTopFansLeaderboardCollection
import io.wondrous.sns.data.model.SnsLeaderboardPaginatedCollection
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.battles.BattleSkipResponse
import io.wondrous.sns.data.model.battles.BattleStatusMessage
import io.wondrous.sns.data.model.battles.BattleStreakDefinition
import io.wondrous.sns.data.model.battles.BattlesSettings
import io.wondrous.sns.data.model.battles.SnsBattle
import io.wondrous.sns.data.model.battles.SnsTag
import io.wondrous.sns.data.model.userids.TmgUserId

import sns.anim.scene.data.SnsAnimationScene

interface BattlesRepository {

    /**
     * Tags are a vararg, so callers may pass none.
     */
    @CheckResult
    fun getActivesBattles(cursor: String, vararg tags: String): Flowable<ScoredCollection<SnsBattle>>

    fun getSuggestedTags(): Single<List<SnsTag>>

    fun getTrendingTags(): Single<List<SnsTag>>

    fun getOpponents(type: String?, searchQuery: String?): Single<List<SnsUserDetails>>

    fun getUserSettings(userId: String?): Single<BattlesSettings>

    /**
     * duration is optional and defaults to null when callers omit it.
     */
    fun createBattle(
        broadcastId: String,
        streamClientId: Int,
        opponentId: String,
        tag: String,
        duration: Int? = null
    ): Single<String>

    /**
     * Takes the stream client id as a String here, while createBattle, takeChallengeAction and
     * createMatchMakingRequest take it as an Int.
     */
    fun setBattleChallengerStreamClientId(
        battleId: String,
        streamClientId: String
    ): Completable

    fun takeChallengeAction(challengeId: String, action: BattleAction, broadcastId: String, streamClientId: Int): Completable

    fun cancelBattleChallenge(challengeId: String): Completable

    fun cancelAllBattleChallenges(): Completable

    fun acceptRematch(battleId: String): Completable

    fun declineRematch(battleId: String): Completable

    fun getBattleStreakDefinitions(): Single<List<BattleStreakDefinition>>

    fun getStreakSaverBalance(): Observable<Int>

    fun getSkipBalance(): Observable<Int>

    /**
     * battleSkipProductId defaults to null, so a skip can be requested without naming a product.
     */
    fun skipBattle(battleId: String, battleSkipProductId: String? = null): Single<BattleSkipResponse>

    /**
     * trackingInfo defaults to null, and purchaseValue is passed as a CurrencyAmount.
     */
    fun voteForBattler(battleId: String, productId: String, battlerId: String, purchaseValue: CurrencyAmount, trackingInfo: ProductTrackingInfo? = null): Completable

    fun getBattleForBroadcast(broadcastId: String): Single<SnsBattle>

    /**
     * Accepts only the Winner case of BattleStatusMessage and returns scenes keyed by String.
     */
    fun getBattleEndAnimationScenes(status: BattleStatusMessage.Winner): Single<Map<String, SnsAnimationScene>>

    fun getBattleLeaderboard(
        type: SnsBattleLeaderboardType,
        period: String,
        cursor: String?,
        limit: Int?
    ): Single<SnsLeaderboardPaginatedCollection>

    /**
     * limit and cursor both default to null, so a first page can be asked for with ids alone.
     */
    fun getBattleTopFansList(broadcastId: String, battleId: String, limit: Int? = null, cursor: String? = null): Single<SnsBattleTopFansLeaderboardCollection>

    fun createMatchMakingRequest(tag: String, streamClientId: Int): Completable

    fun cancelMatchMakingRequest(): Completable

    fun reportBattleStreamer(battleId: String, @TmgUserId userId: String): Completable

    fun setUserSetting(setting: String, value: Boolean): Completable

    /**
     * These are setting names. setUserSetting takes such a name as a plain String with a Boolean
     * value, so a mistyped name is not caught at compile time.
     */
    companion object {
        const val USER_SETTING_MERGE_BATTLE_CHAT = "mergeBattleChat"
        const val USER_SETTING_ACCEPTING_CHALLENGES = "acceptingChallenges"
    }
}

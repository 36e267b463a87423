/*
 * Implements TmgBattlesApi by Kotlin delegation, so every call goes straight to the delegate
 * except voteForBattler.
 */
package io.wondrous.sns.api.tmg.battles.internal

import io.reactivex.Single
import io.wondrous.sns.api.tmg.battles.TmgBattlesApi
import io.wondrous.sns.api.tmg.battles.response.TmgBattleVoteResponse
import io.wondrous.sns.api.tmg.exception.giftorders.TmgErrorConverter

internal class TmgBattlesWrapperApi(
    private val delegate: TmgBattlesApi,
    private val errorConverter: TmgErrorConverter
) : TmgBattlesApi by delegate {

    /**
     * Vote failures are replaced by whatever Single the converter's resumeSingle() yields, so
     * subscribers see converted errors instead of raw ones.
     */
    override fun voteForBattler(
        battleId: String,
        voteId: String,
        productId: String,
        battlerId: String
    ): Single<TmgBattleVoteResponse> = delegate.voteForBattler(battleId, voteId, productId, battlerId)
        .onErrorResumeNext(errorConverter.resumeSingle())
}

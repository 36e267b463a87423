/*
 * Adapts a stored Kotlin function to RxJava's Function, Consumer, Function3 and Predicate
 * interfaces. Each call goes to a static helper on TmgMetadataRepository,
 * TmgMetadataRepositoryDisplaySizeCache, TmgMilestonesRepository or TmgPaymentsRepository, chosen
 * by the integer id. The helper receives the held function and the stream value and applies the
 * function. The id picks both the helper and the class the function is cast to. Which interface
 * method runs depends on the RxJava operator the instance is handed to, so an id only works with
 * its matching operator.
 */
package io.wondrous.sns.data

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate
import io.wondrous.sns.chat.ChatViewModelKtLambda42

/**
 * The function is held as a bare kotlin.Function and each branch casts it to the concrete class it
 * needs. Pairing an id with a different function class throws ClassCastException only when that
 * branch first runs, not at construction.
 */
class TmgMetadataRepositoryLambda3(
    private val function: kotlin.Function<*>,
    private val id: Int
) : Function<Any?, Any?>, Consumer<Any?>, Function3<Any?, Any?, Any?, Any?>, Predicate<Any?> {

    /**
     * Ids 7, 19, 22 and 25 have no branch in this method and, like every other unlisted value,
     * reach mapBattlesEvent with the function cast to TmgBattlesRepositoryLambda5.
     */
    override fun apply(p0: Any?): Any? {
        return when (id) {
            0 -> TmgMetadataRepository.transformRepositoryResult(function as TmgMetadataRepositoryLambda2, p0)
            1 -> TmgMetadataRepository.mapBattleEvent(function as TmgBattlesRepositoryLambda5, p0)
            2 -> TmgMetadataRepository.mapBattleUpdate(function as TmgBattlesRepositoryLambda5, p0)
            3 -> TmgMetadataRepository.mapBingoEvent(function as TmgBingoRepositoryLambda35, p0)
            4 -> TmgMetadataRepository.mapVipEvent(function as TmgVipRepositoryLambda8, p0)
            5 -> TmgMetadataRepository.mapLikesProfile(function as TmgMetadataRepositoryLambda41, p0)
            6 -> TmgMetadataRepository.mapBattleResult(function as TmgBattlesRepositoryLambda5, p0)
            8 -> TmgMetadataRepository.mapRepositoryMessage(function as TmgMetadataRepositoryLambda2, p0)
            9 -> TmgMetadataRepository.mapBingoUpdate(function as TmgBingoRepositoryLambda35, p0)
            10 -> TmgMetadataRepository.mapBingoState(function as TmgBingoRepositoryLambda35, p0)
            11 -> TmgMetadataRepository.mapBattleState(function as TmgBattlesRepositoryLambda5, p0)
            12 -> TmgMetadataRepository.mapRepositoryProfile(function as TmgMetadataRepositoryLambda2, p0)
            13 -> TmgMetadataRepository.mapBattleProfile(function as TmgBattlesRepositoryLambda5, p0)
            14 -> TmgMetadataRepositoryDisplaySizeCache.mapGuestDisplay(function as TmgMediaRepositoryLambda2, p0)
            15 -> TmgMilestonesRepository.flatMapToSingle(function as TmgVipRepositoryLambda8, p0)
            16 -> TmgMilestonesRepository.mapToMilestonesPage(function as TmgVipRepositoryLambda8, p0)
            17 -> TmgPaymentsRepository.mapMediaEvent(function as TmgMediaRepositoryLambda2, p0)
            18 -> TmgPaymentsRepository.mapMediaUpdate(function as TmgMediaRepositoryLambda2, p0)
            20 -> TmgPaymentsRepository.mapMediaState(function as TmgMediaRepositoryLambda2, p0)
            21 -> TmgPaymentsRepository.mapMediaProfile(function as TmgMediaRepositoryLambda2, p0)
            23 -> TmgPaymentsRepository.mapBattlesResult(function as TmgBattlesRepositoryLambda5, p0)
            24 -> TmgPaymentsRepository.mapMediaResult(function as TmgMediaRepositoryLambda2, p0)
            else -> TmgPaymentsRepository.mapBattlesEvent(function as TmgBattlesRepositoryLambda5, p0)
        }
    }

    /**
     * Only 7 and 25 are matched here. Every other id, such as 0 or 26, calls acceptPaymentEvent
     * and needs a TmgPaymentsRepositoryLambda6.
     */
    override fun accept(p0: Any?) {
        when (id) {
            7 -> TmgMetadataRepository.subscribeToUpdates(function as TmgMetadataRepositoryLambda2, p0)
            25 -> TmgPaymentsRepository.acceptMediaUpdate(function as TmgMediaRepositoryLambda2, p0)
            else -> TmgPaymentsRepository.acceptPaymentEvent(function as TmgPaymentsRepositoryLambda6, p0)
        }
    }

    /**
     * The id is ignored, so every instance used as a predicate must hold a
     * TmgPaymentsRepositoryLambda6 or the cast fails.
     */
    override fun test(p0: Any?): Boolean {
        return TmgPaymentsRepository.testPaymentEvent(function as TmgPaymentsRepositoryLambda6, p0)
    }

    /**
     * Combines three values for a three-source combining operator. Id 19 expects a
     * ChatViewModelKtLambda42, and all other ids expect a TmgPaymentsRepositoryLambda19.
     */
    override fun apply(p0: Any?, p1: Any?, p2: Any?): Any? {
        return when (id) {
            19 -> TmgPaymentsRepository.combinePaymentResults(function as ChatViewModelKtLambda42, p0, p1, p2)
            22 -> TmgPaymentsRepository.combinePaymentsState(function as TmgPaymentsRepositoryLambda19, p0, p1, p2)
            else -> TmgPaymentsRepository.combinePaymentsDefault(function as TmgPaymentsRepositoryLambda19, p0, p1, p2)
        }
    }
}

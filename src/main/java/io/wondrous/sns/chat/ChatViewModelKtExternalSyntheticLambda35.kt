/*
 * Wraps a two-argument Kotlin function as an RxJava BiFunction. classId decides how apply uses it.
 * For 0 to 16, the function is called directly on both values. For 17 to 28 and any other value,
 * the function and both values go to a named static helper on one of the data repositories. apply
 * returns whatever that call returns.
 */
package io.wondrous.sns.chat

import io.reactivex.functions.BiFunction
import io.wondrous.sns.data.TmgAnnouncementRepository
import io.wondrous.sns.data.TmgBattlesRepository
import io.wondrous.sns.data.TmgClaimCodeRepository
import io.wondrous.sns.data.TmgContestsRepository
import io.wondrous.sns.data.TmgLeaderboardsRepository
import io.wondrous.sns.data.TmgMetadataRepository
import io.wondrous.sns.data.TmgPaymentsRepository
import io.wondrous.sns.data.TmgSpotlightsRepository
import io.wondrous.sns.data.TmgSubscriptionsRepository

/**
 * Adapts a two-argument Kotlin function to RxJava's [BiFunction].
 * [classId] tells which call site created the instance.
 */
class ChatViewModelKtExternalSyntheticLambda35(
    @JvmField val function: Function2<*, *, *>,
    @JvmField val classId: Int,
) : BiFunction<Any, Any, Any?> {

    /**
     * Example: classId 24 routes to TmgMetadataRepository.applyCombiner(lambda, p0, p1). classId
     * 40 or -1 falls to the else branch and uses TmgSubscriptionsRepository's
     * metadataWrapperSingle helper.
     */
    override fun apply(p0: Any, p1: Any): Any? {
        val i = classId
        @Suppress("UNCHECKED_CAST")
        val lambda = function as (Any, Any) -> Any?
        return when (i) {
            // In the direct branches, the function's result is returned as is, with no repository
            // code involved.
            0 -> lambda.invoke(p0, p1)
            1 -> lambda.invoke(p0, p1)
            2 -> lambda.invoke(p0, p1)
            3 -> lambda.invoke(p0, p1)
            4 -> lambda.invoke(p0, p1)
            5 -> lambda.invoke(p0, p1)
            6 -> lambda.invoke(p0, p1)
            7 -> lambda.invoke(p0, p1)
            8 -> lambda.invoke(p0, p1)
            9 -> lambda.invoke(p0, p1)
            10 -> lambda.invoke(p0, p1)
            11 -> lambda.invoke(p0, p1)
            12 -> lambda.invoke(p0, p1)
            13 -> lambda.invoke(p0, p1)
            14 -> lambda.invoke(p0, p1)
            15 -> lambda.invoke(p0, p1)
            16 -> lambda.invoke(p0, p1)
            17 -> TmgAnnouncementRepository.`observableMap$lambda$10`(lambda, p0, p1)
            18 -> TmgBattlesRepository.`observeGiftShoutouts$lambda$1`(lambda, p0, p1)
            19 -> TmgClaimCodeRepository.`checkClaimedCode$lambda$8`(lambda, p0, p1)
            20 -> TmgContestsRepository.`getContestItem$lambda$15`(lambda, p0, p1)
            // This is the only branch that narrows p0. A first value that is not a Map throws
            // ClassCastException before the helper runs.
            21 -> TmgContestsRepository.`observeSentMessages$lambda$7`(lambda, p0 as Map<*, *>, p1)
            22 -> TmgLeaderboardsRepository.`provideTopGifters$lambda$2`(lambda, p0, p1)
            23 -> TmgMetadataRepository.`lambda$getHotnessesSingle$9`(lambda, p0, p1)
            24 -> TmgMetadataRepository.applyCombiner(lambda, p0, p1)
            25 -> TmgPaymentsRepository.`awardBadgeOnSuccess$lambda$0`(lambda, p0, p1)
            26 -> TmgPaymentsRepository.`awardBadgeOnSuccess$lambda$1`(lambda, p0, p1)
            27 -> TmgSpotlightsRepository.`getTopSpotlightsSequentially$lambda$17`(lambda, p0, p1)
            28 -> TmgSubscriptionsRepository.`isPublicVodEnabled$lambda$18`(lambda, p0, p1)
            else -> TmgSubscriptionsRepository.`metadataWrapperSingle$lambda$7`(lambda, p0, p1)
        }
    }
}

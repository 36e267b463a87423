/*
 * Bridges the RxJava Function, Consumer and Predicate interfaces to static methods of
 * TmgGiftsRepository, choosing the target from the integer in `$r8$classId`. The callback in `f$0`
 * is typed as a plain Function1, but each branch casts it to the concrete class its target takes
 * and passes it along with the incoming value. Each of the three interface methods switches on the
 * id independently, so the same id can mean different targets, and different required callback
 * classes, under accept, apply and test. A mismatch between id, callback class and the interface
 * actually used surfaces as a ClassCastException only when that method is first called.
 */
package io.wondrous.sns.data.economy

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.wondrous.sns.fans.`FansViewModel$$ExternalSyntheticLambda22`

/**
 * Rx adapter that forwards to the repository lambda selected by the class id,
 * passing along the wrapped callback.
 */
class `TmgGiftsRepository$$ExternalSyntheticLambda25`(
    @JvmField val `f$0`: Function1<Any?, Any?>,
    @JvmField val `$r8$classId`: Int
) : Function<Any, Any>,
    Consumer<Any>,
    Predicate<Any> {

    /**
     * Ids 4, 8, 13 and 20 expect a TmgGiftsRepository$$ExternalSyntheticLambda20. Any id without
     * its own branch falls to the last one, which needs a
     * TmgGiftsRepository$$ExternalSyntheticLambda26.
     */
    override fun accept(p1: Any) {
        when (this.`$r8$classId`) {
            4 -> TmgGiftsRepository.`$r8$lambda$KVImBgxUhA5MLp8FoaVqa0DMCpc`(
                `f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda20`,
                p1
            )
            8 -> TmgGiftsRepository.`$r8$lambda$MVCQjOZW6dAvZ0Gl7_GYfBdy88s`(
                `f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda20`,
                p1
            )
            // Id 10 is the one accept branch that takes
            // TmgGiftsRepository$$ExternalSyntheticLambda2.
            10 -> TmgGiftsRepository.`$r8$lambda$pyHuCeD5pzXHVhDjziYSAGf0PfE`(
                `f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda2`,
                p1
            )
            13 -> TmgGiftsRepository.`$r8$lambda$YzSDHK7jSKadwM2Xp7DS741PF8E`(
                `f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda20`,
                p1
            )
            20 -> TmgGiftsRepository.`$r8$lambda$LB22ZPebEuG9dYfAnaPeDXAsQBw`(
                `f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda20`,
                p1
            )
            else -> TmgGiftsRepository.`$r8$lambda$CYUkFLm98MZnAMnUxxGqZzA5_EU`(
                `f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda26`,
                p1
            )
        }
    }

    /**
     * The mapped value is the target's return value, unchanged. Apply expects eight different
     * callback classes across its branches, so the class of `f$0` must be checked against the id's
     * branch, not just against Function1. Ids 0, 1, 2, 5, 7, 15, 17, 18, 21, 25 and 28 expect a
     * Lambda20.
     */
    override fun apply(p1: Any): Any =
        when (this.`$r8$classId`) {
            0 -> TmgGiftsRepository.`$r8$lambda$CQpree5Z4b0XntPvBKRbmt2HJ_U`(
                `f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda20`,
                p1
            )
            1 -> TmgGiftsRepository.`$r8$lambda$AnB1eArDZc5WVfXXkKYb09Mo0Jg`(
                `f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda20`,
                p1
            )
            2 -> TmgGiftsRepository.`$r8$lambda$6CAStxwV3f6cOJ8J2XzvFYa36bQ`(
                `f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda20`,
                p1
            )
            // Ids 3 and 23 expect TmgGiftsManager$$ExternalSyntheticLambda4. Ids 12 and 9 expect
            // Lambda26 and Lambda0 respectively.
            3 -> TmgGiftsRepository.`$r8$lambda$hAenE1i2p8oV3deNVAG7InoIhYc`(
                `f$0` as `TmgGiftsManager$$ExternalSyntheticLambda4`,
                p1
            )
            5 -> TmgGiftsRepository.`$r8$lambda$8xNIIwvEzPvUkxy7wDia3h1ZKgM`(
                `f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda20`,
                p1
            )
            7 -> TmgGiftsRepository.`$r8$lambda$X3RIyhQseS_t7BK_t_miBxf0Zgw`(
                `f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda20`,
                p1
            )
            9 -> TmgGiftsRepository.`$r8$lambda$HylDlJdpH3eZTg2w9qJDbVwTvmQ`(
                `f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda0`,
                p1
            )
            12 -> TmgGiftsRepository.`$r8$lambda$S6BmujlW2oz8r4PBXtjoz_ygEww`(
                `f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda26`,
                p1
            )
            // Ids 14 and 24 both expect TmgGiftsRepository$$ExternalSyntheticLambda8 but call
            // different static methods.
            14 -> TmgGiftsRepository.`$r8$lambda$Yedm5B7qXqDEqLl6_9Ga0vpYmE8`(
                `f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda8`,
                p1
            )
            15 -> TmgGiftsRepository.`$r8$lambda$1UIK00XwsMgrLRGc1RlCvBFAdpk`(
                `f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda20`,
                p1
            )
            17 -> TmgGiftsRepository.`$r8$lambda$32MWb_OoT7VRHjtL7WwU_Tm8f2Q`(
                `f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda20`,
                p1
            )
            18 -> TmgGiftsRepository.`$r8$lambda$RsoZnq4qXMM5e7CFueG7l6YLwrs`(
                `f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda20`,
                p1
            )
            // Id 19 is the only branch that expects a callback from the io.wondrous.sns.fans
            // package, FansViewModel$$ExternalSyntheticLambda22, which is the reason for that
            // import.
            19 -> TmgGiftsRepository.`$r8$lambda$ihUlQ9Wp49WL_ievv6SSAZzqUgk`(
                `f$0` as `FansViewModel$$ExternalSyntheticLambda22`,
                p1
            )
            21 -> TmgGiftsRepository.`$r8$lambda$2OtwWzz9OUK3lwwwluyNyUTk3YQ`(
                `f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda20`,
                p1
            )
            // Id 22 expects TmgGiftsManager$$ExternalSyntheticLambda6, unlike ids 3 and 23, which
            // expect Lambda4 from the same manager.
            22 -> TmgGiftsRepository.`$r8$lambda$UMzN0EXmBSYg_qy9GxQatpNqWh8`(
                `f$0` as `TmgGiftsManager$$ExternalSyntheticLambda6`,
                p1
            )
            23 -> TmgGiftsRepository.`$r8$lambda$BJqq_Ao4mdjI1jueROrwPOs2j5M`(
                `f$0` as `TmgGiftsManager$$ExternalSyntheticLambda4`,
                p1
            )
            24 -> TmgGiftsRepository.`$r8$lambda$sVHAXtHgbT4yVvcoGvL1QmfCepw`(
                `f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda8`,
                p1
            )
            25 -> TmgGiftsRepository.`$r8$lambda$2Ski7M7GM0ObX5rTs5whjD_Umtg`(
                `f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda20`,
                p1
            )
            28 -> TmgGiftsRepository.`$r8$lambda$MDuf489I1YTonnhUa3xcDSM_12c`(
                `f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda20`,
                p1
            )
            else -> TmgGiftsRepository.`$r8$lambda$orKbZ_W5gMbRkgu2QDmG6uZIlAM`(
                `f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda31`,
                p1
            )
        }

    /**
     * Ids 6, 11 and 16 and the fallback all require a TmgGiftsManager$$ExternalSyntheticLambda4.
     * For example, an instance built with id 4 and a Lambda20 for accept would reach the fallback
     * here and fail the cast if used as a Predicate.
     */
    override fun test(p1: Any): Boolean =
        when (this.`$r8$classId`) {
            6 -> TmgGiftsRepository.`$r8$lambda$_GVRYmJ17ctxd4OmK_o2lvv3wjU`(
                `f$0` as `TmgGiftsManager$$ExternalSyntheticLambda4`,
                p1
            )
            11 -> TmgGiftsRepository.`$r8$lambda$sLrUPtfWahUOfAp0G8o16Z1iMQM`(
                `f$0` as `TmgGiftsManager$$ExternalSyntheticLambda4`,
                p1
            )
            16 -> TmgGiftsRepository.`$r8$lambda$7KcrG8Q01vovWRAYi9o_i9ZZri8`(
                `f$0` as `TmgGiftsManager$$ExternalSyntheticLambda4`,
                p1
            )
            else -> TmgGiftsRepository.`$r8$lambda$KtAK5MnL_gg9xjHAggLIKOxF3cs`(
                `f$0` as `TmgGiftsManager$$ExternalSyntheticLambda4`,
                p1
            )
        }
}

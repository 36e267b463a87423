/*
 * Bridges the RxJava Function, Consumer and Predicate interfaces to static methods of
 * TmgGiftsRepository, with the integer in `$r8$classId` selecting the target. The callback in
 * `f$0` is declared as a plain Function1, but every branch casts it to one specific concrete class
 * before passing it, with the incoming value, to the chosen method. Each of accept, apply and test
 * reads the id on its own, so one number leads to different targets depending on which interface
 * the caller goes through. The id given at construction must therefore match both that interface
 * and the concrete callback class its branch expects.
 */
package io.wondrous.sns.data.economy

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Rx adapter that forwards to the repository lambda selected by the class id,
 * passing along the wrapped callback.
 */
class `TmgGiftsRepository$$ExternalSyntheticLambda21`(
    @JvmField val `f$0`: Function1<Any?, Any?>,
    @JvmField val `$r8$classId`: Int
) : Function<Any, Any>,
    Consumer<Any>,
    Predicate<Any> {

    /**
     * Ids 0, 6, 9, 12 and 17 expect a TmgGiftsRepository$$ExternalSyntheticLambda20 callback, and
     * every id without its own branch also falls to a branch expecting that class. p1 is a
     * non-null Kotlin parameter, so a null handed in from Java is rejected by the language's
     * parameter check before the switch runs.
     */
    override fun accept(p1: Any) {
        when (this.`$r8$classId`) {
            0 -> TmgGiftsRepository.`$r8$lambda$OFbiQ4FqqVpk4CtM9GK_Gk3mrjo`(
                `f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda20`,
                p1
            )
            6 -> TmgGiftsRepository.`$r8$lambda$LvXaRdTf3cG2uyMZFGGkTZj8bSU`(
                `f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda20`,
                p1
            )
            9 -> TmgGiftsRepository.`$r8$lambda$qq82iOapyZzva1nVRZdv1zczAPA`(
                `f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda20`,
                p1
            )
            // Id 11 is the one accept branch whose callback must be
            // TmgGiftsRepository$$ExternalSyntheticLambda2. An instance built with id 11 and a
            // Lambda20 throws ClassCastException on its first accept.
            11 -> TmgGiftsRepository.`$r8$lambda$c7joOT7JwJskggcIRnWlSPc_Ao4`(
                `f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda2`,
                p1
            )
            12 -> TmgGiftsRepository.`$r8$lambda$qbUQRo4rcO00a4e8MW2j7llb6G4`(
                `f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda20`,
                p1
            )
            17 -> TmgGiftsRepository.`$r8$lambda$PTdYD_Fi9ECadMd0JBIjX8fA7C4`(
                `f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda20`,
                p1
            )
            else -> TmgGiftsRepository.`$r8$lambda$s4fmcq3cHSzAa_iYl07ULm65_eA`(
                `f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda20`,
                p1
            )
        }
    }

    /**
     * The mapped value is whatever the target returns. For example, an instance built with id 0
     * and a Lambda20 works through accept. Used as a Function, though, it has no id-0 branch here,
     * so it reaches the last branch, whose cast to TmgGiftsRepository$$ExternalSyntheticLambda22
     * fails for the Lambda20.
     */
    override fun apply(p1: Any): Any =
        when (this.`$r8$classId`) {
            1 -> TmgGiftsRepository.`$r8$lambda$GVC_GVoyEohIwQh3efCYzptwByc`(
                `f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda22`,
                p1
            )
            // Across apply the callback class varies with the id. Ids 2, 3 and 4 expect Lambda10,
            // ids 1, 7, 20 and the fallback expect Lambda22, and id 10 expects Lambda0.
            2 -> TmgGiftsRepository.`$r8$lambda$vVVZp_dcl5RjbVdNkSeJd1viR94`(
                `f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda10`,
                p1
            )
            3 -> TmgGiftsRepository.`$r8$lambda$bT0ttQSPpC79ItCSQ7rORQVCjz8`(
                `f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda10`,
                p1
            )
            4 -> TmgGiftsRepository.`$r8$lambda$zxN6xSdOZCy4GBcmaz6lkzvKv8M`(
                `f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda10`,
                p1
            )
            5 -> TmgGiftsRepository.`$r8$lambda$ubgd3cTBO6IrDbqCZgQ_MyuWGq4`(
                `f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda20`,
                p1
            )
            7 -> TmgGiftsRepository.`$r8$lambda$OIX4_ys4sqnsvndvdrt0xp7dfrk`(
                `f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda22`,
                p1
            )
            8 -> TmgGiftsRepository.`$r8$lambda$48_sqfcUzCCn1VbMi2qh3omN5eI`(
                `f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda20`,
                p1
            )
            10 -> TmgGiftsRepository.`$r8$lambda$5S2oBLUJqzVVAXuoVm4wGZaofcQ`(
                `f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda0`,
                p1
            )
            13 -> TmgGiftsRepository.`$r8$lambda$co9KkoFsKDXnM8EVd_mWJqdMwMo`(
                `f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda20`,
                p1
            )
            15 -> TmgGiftsRepository.`$r8$lambda$0da2MjC_l2JafI48IhUkBGzbP88`(
                `f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda20`,
                p1
            )
            16 -> TmgGiftsRepository.`$r8$lambda$cABDXYRWdkCxOqXUZzrRIE33DJk`(
                `f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda20`,
                p1
            )
            // Ids 18, 23 and 24 expect a callback of class
            // TmgGiftsManager$$ExternalSyntheticLambda4. The remaining apply ids expect
            // TmgGiftsRepository callback classes.
            18 -> TmgGiftsRepository.`$r8$lambda$EcW6SLnRy_8El3WVy972Wb9xGLw`(
                `f$0` as `TmgGiftsManager$$ExternalSyntheticLambda4`,
                p1
            )
            20 -> TmgGiftsRepository.`$r8$lambda$HtjHJMREAZj6qoWT3p5W9DLasN0`(
                `f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda22`,
                p1
            )
            22 -> TmgGiftsRepository.`$r8$lambda$Fp8yTwM4EddPibRU319nxPd8qDE`(
                `f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda20`,
                p1
            )
            23 -> TmgGiftsRepository.`$r8$lambda$Xff13RbaA546ez550Jx8RNiBSfY`(
                `f$0` as `TmgGiftsManager$$ExternalSyntheticLambda4`,
                p1
            )
            24 -> TmgGiftsRepository.`$r8$lambda$h8Maa_J0_Q8bbrDTnd67vjnwlF8`(
                `f$0` as `TmgGiftsManager$$ExternalSyntheticLambda4`,
                p1
            )
            26 -> TmgGiftsRepository.`$r8$lambda$blcAP7rNvWJuyk9_O_Y0SHujRa0`(
                `f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda20`,
                p1
            )
            27 -> TmgGiftsRepository.`$r8$lambda$EX6esZW_6wfn9i6caLPhPa_rJUM`(
                `f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda20`,
                p1
            )
            28 -> TmgGiftsRepository.`$r8$lambda$ExI_HvfAZC72SD_1FfeqJoDP9rA`(
                `f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda20`,
                p1
            )
            else -> TmgGiftsRepository.`$r8$lambda$cbPjhw7TPQda1QFr_MIyYzIwG6U`(
                `f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda22`,
                p1
            )
        }

    /**
     * Ids 14 and 21 and the fallback all cast the callback to
     * TmgGiftsManager$$ExternalSyntheticLambda4. For test, therefore, the id changes only which
     * static method produces the Boolean, not the callback class required.
     */
    override fun test(p1: Any): Boolean =
        when (this.`$r8$classId`) {
            14 -> TmgGiftsRepository.`$r8$lambda$K1VgpeFCblH7JRk_vMhr6QOHRr0`(
                `f$0` as `TmgGiftsManager$$ExternalSyntheticLambda4`,
                p1
            )
            21 -> TmgGiftsRepository.`$r8$lambda$NM6__Aid0WUbqYbbh_UzPN5yA6E`(
                `f$0` as `TmgGiftsManager$$ExternalSyntheticLambda4`,
                p1
            )
            else -> TmgGiftsRepository.`$r8$lambda$xRelSqPC1qqskXXSya9rXgfIZVs`(
                `f$0` as `TmgGiftsManager$$ExternalSyntheticLambda4`,
                p1
            )
        }
}

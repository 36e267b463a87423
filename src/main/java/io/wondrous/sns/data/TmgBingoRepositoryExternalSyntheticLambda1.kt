/*
 * Lets one object serve as an RxJava Function, Function3 or Consumer and forward each call to a
 * static helper on TmgBattlesRepository or TmgBingoRepository. The stored f$0 is typed only as a
 * Kotlin function, and each branch casts it to the specific function class its helper expects
 * before passing it on with the untyped input. apply and accept each read the same class id on
 * their own, while the three-argument apply ignores it, so which helper runs depends both on the
 * id and on the interface the caller uses.
 */
package io.wondrous.sns.data

import androidx.compose.material.`SwipeableKt$$ExternalSyntheticLambda3`

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3

/**
 * Whoever constructs this must pair the class id with an f$0 of the class that branch casts to,
 * since no branch checks f$0 first; a wrong pairing surfaces as a ClassCastException at the first
 * call.
 */
class `TmgBingoRepository$$ExternalSyntheticLambda1`(
    @JvmField val `f$0`: kotlin.Function<*>,
    @JvmField val `$r8$classId`: Int
) : Function<Any, Any>, Function3<Any, Any, Any, Any>, Consumer<Any> {

    /**
     * o is declared non-null, so Kotlin rejects a null argument on entry before any branch runs;
     * any value a helper returns is discarded.
     */
    override fun accept(o: Any) {
        // Only 8, 9 and 21 have their own branches; any other id, for instance 0 or 22, runs the
        // last branch with f$0 cast to TmgBingoRepository$$ExternalSyntheticLambda9.
        when (`$r8$classId`) {
            8 -> {
                TmgBattlesRepository.`$r8$lambda$qTEIZU_eD8PIp_v7BJyY_iaWyqA`(`f$0` as `TmgBingoRepository$$ExternalSyntheticLambda35`, o)
                return
            }
            9 -> {
                TmgBattlesRepository.`$r8$lambda$YJgL1_qILtGXxWT5rvx9QntCC_k`(`f$0` as `TmgBattlesRepository$$ExternalSyntheticLambda5`, o)
                return
            }
            21 -> {
                TmgBingoRepository.`$r8$lambda$SVD1En_YDfQBAItW_eUu3Xl1oUw`(`f$0` as `TmgBingoRepository$$ExternalSyntheticLambda9`, o)
                return
            }
            else -> {
                TmgBingoRepository.`$r8$lambda$K8UKvZfaqeKbyEVPvXs955tuyto`(`f$0` as `TmgBingoRepository$$ExternalSyntheticLambda9`, o)
                return
            }
        }
    }

    override fun apply(o: Any): Any {
        // Ids 2, 8, 9 and 21 have no branch here and reach the last branch, as does any unlisted
        // id, so an object built with id 21 calls one helper through accept and a different one
        // through apply.
        return when (`$r8$classId`) {
            0 -> TmgBingoRepository.`$r8$lambda$3BixrhnnnUn0gyRwvWpTOx75kpI`(`f$0` as `TmgBingoRepository$$ExternalSyntheticLambda0`, o)
            1 -> TmgBattlesRepository.`$r8$lambda$I5WGumI294bA6NHZBHMUyMd2XxM`(`f$0` as `TmgBattlesRepository$$ExternalSyntheticLambda7`, o)
            3 -> TmgBattlesRepository.`$r8$lambda$s0DvHKuu_tNp0JFKnLz4XXpJCik`(`f$0` as `GiftsRepository$$ExternalSyntheticLambda0`, o)
            4 -> TmgBattlesRepository.`$r8$lambda$cqm_hUa__D5KD0qDBtzpWvrfl_w`(`f$0` as `GiftsRepository$$ExternalSyntheticLambda0`, o)
            5 -> TmgBattlesRepository.`$r8$lambda$Z0esCIJvTqjhvUjS9197Mx0RHKU`(`f$0` as `TmgBattlesRepository$$ExternalSyntheticLambda7`, o)
            6 -> TmgBattlesRepository.`$r8$lambda$s5IW4CY4NZLtnFJCjBfOS0kKRuQ`(`f$0` as `TmgBattlesRepository$$ExternalSyntheticLambda7`, o)
            7 -> TmgBattlesRepository.`$r8$lambda$0hn7UhQ1EHZEAK8ZZPCeZXOOXMY`(`f$0` as `TmgBattlesRepository$$ExternalSyntheticLambda0`, o)
            10 -> TmgBattlesRepository.`$r8$lambda$NbZv2bBQlFXm6Hi3NICWGjQe_kA`(`f$0` as `TmgBattlesRepository$$ExternalSyntheticLambda5`, o)
            11 -> TmgBattlesRepository.`$r8$lambda$rlCHQD2R7kQUPl_NOOyk_Tyjyiw`(`f$0` as `GiftsRepository$$ExternalSyntheticLambda0`, o)
            12 -> TmgBattlesRepository.`$r8$lambda$3jUwbyXFszrApyiY5vhGrl5K5xI`(`f$0` as `GiftsRepository$$ExternalSyntheticLambda0`, o)
            13 -> TmgBattlesRepository.`$r8$lambda$5Hkon_k_3O_HcZLgE_DfquTN__M`(`f$0` as `TmgBattlesRepository$$ExternalSyntheticLambda7`, o)
            14 -> TmgBattlesRepository.`$r8$lambda$rixUwEgXGWSEQVDVxMlE_nvVA80`(`f$0` as `TmgBattlesRepository$$ExternalSyntheticLambda7`, o)
            15 -> TmgBattlesRepository.`$r8$lambda$GvNvQgTLSubW_HJ6ELT7497OCCA`(`f$0` as `TmgBattlesRepository$$ExternalSyntheticLambda7`, o)
            16 -> TmgBattlesRepository.`$r8$lambda$JgZ4eXxp6caDhM9vhOdhi_i5M7I`(`f$0` as `TmgBattlesRepository$$ExternalSyntheticLambda7`, o)
            17 -> TmgBattlesRepository.`$r8$lambda$9FT0OnSTodjzUWD7C62RpDR_768`(`f$0` as `TmgBattlesRepository$$ExternalSyntheticLambda25`, o)
            18 -> TmgBattlesRepository.`$r8$lambda$kVjHjFAku_ANDLkdqwvoKP0Uq38`(`f$0` as `TmgBattlesRepository$$ExternalSyntheticLambda5`, o)
            19 -> TmgBattlesRepository.`$r8$lambda$DpdqHk4wuw4_0R1O1MIBysT6Tgo`(`f$0` as `TmgBattlesRepository$$ExternalSyntheticLambda0`, o)
            20 -> TmgBattlesRepository.`$r8$lambda$DgT6HZch_YhDpyxdYeCpkdYMt5E`(`f$0` as `TmgBattlesRepository$$ExternalSyntheticLambda7`, o)
            22 -> TmgBingoRepository.`$r8$lambda$aLSZDmbkhtP2sKO_0h3p_WrTtt4`(`f$0` as `TmgBingoRepository$$ExternalSyntheticLambda0`, o)
            23 -> TmgBingoRepository.`$r8$lambda$XzMwsaaNSfWFqAR94c3P1fBa0Ug`(`f$0` as `TmgBingoRepository$$ExternalSyntheticLambda13`, o)
            // The only branch whose f$0 cast targets a class outside this package, the
            // androidx.compose.material lambda class imported above.
            24 -> TmgBingoRepository.`$r8$lambda$pvAZa_KVGro1FVgTu5QAHbRjspk`(`f$0` as `SwipeableKt$$ExternalSyntheticLambda3`, o)
            25 -> TmgBingoRepository.`$r8$lambda$kyAi_jcdeJLGYFYLQXpgwiinQQY`(`f$0` as `TmgBingoRepository$$ExternalSyntheticLambda0`, o)
            26 -> TmgBingoRepository.`$r8$lambda$UlGnFfc1BsEDiwusP4_Y_tuPwaE`(`f$0` as `TmgVipRepository$$ExternalSyntheticLambda8`, o)
            27 -> TmgBingoRepository.`$r8$lambda$hxP5u9tC72mP7J3UNbqGc_843YM`(`f$0` as `TmgBingoRepository$$ExternalSyntheticLambda13`, o)
            else -> TmgBingoRepository.`$r8$lambda$3dy29AEMh0sZAGAB1jO3bjIQEes`(`f$0` as `TmgBingoRepository$$ExternalSyntheticLambda9`, o)
        }
    }

    /**
     * Unlike the one-argument methods, this ignores the class id and passes all three inputs in
     * order to a single helper, with f$0 cast to TmgBattlesRepository$$ExternalSyntheticLambda11.
     */
    override fun apply(o: Any, o1: Any, o2: Any): Any {
        return TmgBattlesRepository.`$r8$lambda$XhqxRjKvAKoRim2adx5WgaAZJ2U`(`f$0` as `TmgBattlesRepository$$ExternalSyntheticLambda11`,
            o, o1, o2)
    }
}

/*
 * Lets one object act as an RxJava Consumer or Function and forward each call to a static helper
 * on TmgBingoRepository, TmgClaimCodeRepository or TmgConfigRepository. The stored f$0 is typed
 * only as a one-argument Kotlin function and is cast, per branch, to the function class the chosen
 * helper takes; the untyped input is passed through as is, so any conversion of it happens in the
 * helper. accept and apply read the same class id separately.
 */
package io.wondrous.sns.data

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

import kotlin.jvm.functions.Function1

/**
 * The class id must be paired with an f$0 of the class its branch casts to; a mismatch fails with
 * a ClassCastException on the first call rather than at construction.
 */
class `TmgBingoRepository$$ExternalSyntheticLambda4`(
    @JvmField val `f$0`: Function1<*, *>,
    @JvmField val `$r8$classId`: Int
) : Consumer<Any>, Function<Any, Any> {

    override fun accept(o: Any) {
        // Id 1 has its own helper and every other id, such as 0 or 5, calls the second one; any
        // value either helper returns is discarded.
        when (`$r8$classId`) {
            1 -> {
                TmgBingoRepository.`$r8$lambda$S0RHRO367FrYVx8btvOnDTIPm_w`(`f$0` as `TmgBingoRepository$$ExternalSyntheticLambda9`, o)
                return
            }
            else -> {
                TmgBingoRepository.`$r8$lambda$WFc2Fs0F5d1Gax_S_8JkFDVAHgY`(`f$0` as `TmgBingoRepository$$ExternalSyntheticLambda9`, o)
                return
            }
        }
    }

    override fun apply(o: Any): Any {
        // Ids 1 and 4 have no branch here and, like any id above 28 or below 0, reach the last
        // branch, calling a TmgConfigRepository helper with f$0 cast to
        // TmgConfigRepository$$ExternalSyntheticLambda0.
        return when (`$r8$classId`) {
            0 -> TmgBingoRepository.`$r8$lambda$BxGvKypCCR_DGzyrS90vLb6nSfU`(`f$0` as `TmgBingoRepository$$ExternalSyntheticLambda0`, o)
            2 -> TmgBingoRepository.`$r8$lambda$aphHRW9U6D2SvaHcfz3eMzhjOsI`(`f$0` as `TmgBingoRepository$$ExternalSyntheticLambda0`, o)
            3 -> TmgBingoRepository.`$r8$lambda$AW3a_opbVPrzAwvM_AuC2OKnEDY`(`f$0` as `TmgVipRepository$$ExternalSyntheticLambda8`, o)
            5 -> TmgBingoRepository.`$r8$lambda$kp_U0h6K87xpNYPMUxB0gAcsS18`(`f$0` as `TmgBingoRepository$$ExternalSyntheticLambda35`, o)
            6 -> TmgBingoRepository.`$r8$lambda$Azqs9FG2Z__5QRu3JizaNwY0fSY`(`f$0` as `GiftsRepository$$ExternalSyntheticLambda0`, o)
            7 -> TmgBingoRepository.`$r8$lambda$ou7Dkt_j1KiAbcG9JD0325J2ruE`(`f$0` as `GiftsRepository$$ExternalSyntheticLambda0`, o)
            8 -> TmgBingoRepository.`$r8$lambda$fneM19Ae3RNPEsczCqoKHFDJrvA`(`f$0` as `GiftsRepository$$ExternalSyntheticLambda0`, o)
            9 -> TmgBingoRepository.`$r8$lambda$W1w5Y1yTl6YtplS2kpsrkUc6Z7I`(`f$0` as `GiftsRepository$$ExternalSyntheticLambda0`, o)
            10 -> TmgBingoRepository.`$r8$lambda$QoNmhkWvvyoTVvBELR_o8wTaUU4`(`f$0` as `TmgBingoRepository$$ExternalSyntheticLambda0`, o)
            11 -> TmgBingoRepository.`$r8$lambda$3O8u6x37mXAilugmhNPKh_t4EGo`(`f$0` as `TmgVipRepository$$ExternalSyntheticLambda8`, o)
            // Ids 12 and 13 call TmgClaimCodeRepository helpers and ids 14 upward call
            // TmgConfigRepository helpers; the id alone decides the repository, since the f$0
            // classes repeat across them.
            12 -> TmgClaimCodeRepository.`$r8$lambda$9CTd0vUoVXDdOvoHLDV6XvEfTzA`(`f$0` as `GiftsRepository$$ExternalSyntheticLambda0`, o)
            13 -> TmgClaimCodeRepository.`$r8$lambda$jRXyADQ8R_TeelBcUbQisV2uf8s`(`f$0` as `TmgVipRepository$$ExternalSyntheticLambda8`, o)
            14 -> TmgConfigRepository.`$r8$lambda$tmycNZCz399WfviMUa_PR8VKEL8`(`f$0` as `GiftsRepository$$ExternalSyntheticLambda0`, o)
            // From here the f$0 cast switches between GiftsRepository$$ExternalSyntheticLambda0
            // and TmgConfigRepository$$ExternalSyntheticLambda0 with no fixed pattern, so check
            // the exact branch before choosing which object to pass for an id.
            15 -> TmgConfigRepository.`$r8$lambda$esgTdf6E8okcW78U2aW8BxTxE8Q`(`f$0` as `TmgConfigRepository$$ExternalSyntheticLambda0`, o)
            16 -> TmgConfigRepository.`$r8$lambda$neZGnn9VrlIt07fOUOl_pvQtPH0`(`f$0` as `GiftsRepository$$ExternalSyntheticLambda0`, o)
            17 -> TmgConfigRepository.`$r8$lambda$IeSqDhV2Js_0UaY3xnePRRiSQvM`(`f$0` as `GiftsRepository$$ExternalSyntheticLambda0`, o)
            18 -> TmgConfigRepository.`$r8$lambda$rF_wrortVpVqIEIAnzo5ygTnb8I`(`f$0` as `GiftsRepository$$ExternalSyntheticLambda0`, o)
            19 -> TmgConfigRepository.`$r8$lambda$e2vDBnP31q7jEFfYYl5psONOeps`(`f$0` as `TmgConfigRepository$$ExternalSyntheticLambda0`, o)
            20 -> TmgConfigRepository.`$r8$lambda$CiW0_ppRg1f5VPOvutn65vKjkOc`(`f$0` as `GiftsRepository$$ExternalSyntheticLambda0`, o)
            21 -> TmgConfigRepository.`$r8$lambda$2JV9kFCUs6Sy7HlUfgnJvrvYikg`(`f$0` as `TmgConfigRepository$$ExternalSyntheticLambda0`, o)
            22 -> TmgConfigRepository.`$r8$lambda$DC6yigQQhbgzIXlernOGjvP1KI4`(`f$0` as `GiftsRepository$$ExternalSyntheticLambda0`, o)
            23 -> TmgConfigRepository.`$r8$lambda$O78g8ZhPsOAOlipHQUGSRJC_oeU`(`f$0` as `TmgConfigRepository$$ExternalSyntheticLambda0`, o)
            24 -> TmgConfigRepository.`$r8$lambda$BFwXoH7eC77OadsVp5IXk4aP4EU`(`f$0` as `TmgConfigRepository$$ExternalSyntheticLambda0`, o)
            25 -> TmgConfigRepository.`$r8$lambda$dLrRxrA9wKVxHEUkHo39DCFDXUE`(`f$0` as `GiftsRepository$$ExternalSyntheticLambda0`, o)
            26 -> TmgConfigRepository.`$r8$lambda$YjIAFTJlggxYWK8JbUUoN3qRMqU`(`f$0` as `TmgConfigRepository$$ExternalSyntheticLambda0`, o)
            27 -> TmgConfigRepository.`$r8$lambda$NhOrUXR3PkPwr43BOrSoywUksJY`(`f$0` as `GiftsRepository$$ExternalSyntheticLambda0`, o)
            28 -> TmgConfigRepository.`$r8$lambda$8ImCQ9ECXb0f4Kq_9SyotjIderY`(`f$0` as `TmgConfigRepository$$ExternalSyntheticLambda0`, o)
            else -> TmgConfigRepository.`$r8$lambda$_bn_8gpbKJxfGrYJjzytgHRl6lo`(`f$0` as `TmgConfigRepository$$ExternalSyntheticLambda0`, o)
        }
    }
}

/*
 * Wraps a captured function object so that one instance works as an RxJava Consumer, Function and
 * Predicate at once. Each of the three interface methods switches on the integer tag, casts f$0 to
 * the class that tag expects, and forwards f$0 with the unchanged input to a static
 * TmgGiftsRepository method. The tag sets of test, accept and apply do not overlap. An instance
 * built for one role therefore lands in the else branch if it is called through another.
 */
package io.wondrous.sns.data.economy

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class `TmgGiftsRepository$$ExternalSyntheticLambda1`(
    function: Function1<*, *>,
    i: Int
) : Consumer<Any?>, Function<Any?, Any?>, Predicate<Any?> {
    /**
     * Set once at construction; it picks both the target method and the class f$0 must have.
     */
    @JvmField val `$r8$classId`: Int = i
    /**
     * Declared as Function1 but cast in every branch before use. If it is not the class named by
     * the tag's branch, the call throws ClassCastException.
     */
    @JvmField val `f$0`: Function1<*, *> = function

    /**
     * Tags 12, 18 and 19 have their own branches. Every other tag, 14 for example, casts f$0 to
     * TmgGiftsManager$$ExternalSyntheticLambda4 in the else branch.
     */
    override fun test(o: Any?): Boolean {
        return when (`$r8$classId`) {
            12 -> TmgGiftsRepository.`$r8$lambda$Pial_Vx_hVkYdXfN2081QEpMwe0`(`f$0` as `TmgGiftsManager$$ExternalSyntheticLambda4`, o)
            18 -> TmgGiftsRepository.`$r8$lambda$TJHw_GAUU8_15VxjJL8Uydu6zAk`(`f$0` as `TmgGiftsManager$$ExternalSyntheticLambda4`, o)
            19 -> TmgGiftsRepository.`$r8$lambda$Hy4kEuHxeCpBAvxlCopiyXgjF6s`(`f$0` as `TmgGiftsManager$$ExternalSyntheticLambda4`, o)
            else -> TmgGiftsRepository.`$r8$lambda$xVyyDqM4lpc4S08lovIe_KX_hec`(`f$0` as `TmgGiftsManager$$ExternalSyntheticLambda4`, o)
        }
    }

    /**
     * Returns nothing, so any result of the forwarded method is dropped. Tags 1, 7, 9, 16 and 23
     * expect a TmgGiftsRepository$$ExternalSyntheticLambda10; tag 15 and every unlisted tag expect
     * a TmgGiftsRepository$$ExternalSyntheticLambda2.
     */
    override fun accept(o: Any?) {
        when (`$r8$classId`) {
            1 -> TmgGiftsRepository.`$r8$lambda$vLm5Q7CsQiMq4TFnHX_qz1kUk4c`(`f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda10`, o)
            7 -> TmgGiftsRepository.`$r8$lambda$3zzjC_O_PKJ20FXXvbzt0xSd6W8`(`f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda10`, o)
            9 -> TmgGiftsRepository.`$r8$lambda$9g5_lJxgxf8_kayKLYWCmRcrO9I`(`f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda10`, o)
            15 -> TmgGiftsRepository.`$r8$lambda$8bZ1sVY6TfFpM8z9yr2nu_6uC_c`(`f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda2`, o)
            16 -> TmgGiftsRepository.`$r8$lambda$o1ExoAWrDWrSlnm4OOu36Bnhrh0`(`f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda10`, o)
            23 -> TmgGiftsRepository.`$r8$lambda$Wlv6u8InmjBGlI28yxAwoyv17Hc`(`f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda10`, o)
            else -> TmgGiftsRepository.`$r8$lambda$smQm8ffjSChWwmT2AysNSO3TxrE`(`f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda2`, o)
        }
    }

    /**
     * The widest switch. f$0 may need to be a Lambda0 (tags 0, 14, 25), a TmgGiftsManager Lambda4
     * (3, 11, 21), a Lambda8 (22) or a Lambda10 (2, 4, 5, 6, 8, 10, 13, 17, 20, 27, 28). For any
     * unlisted tag, such as 24, it must be a Lambda18.
     */
    override fun apply(o: Any?): Any? {
        return when (`$r8$classId`) {
            0 -> TmgGiftsRepository.`$r8$lambda$jjy3D5edt_rbM3d_kkp2Oh2fNYg`(`f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda0`, o)
            2 -> TmgGiftsRepository.`$r8$lambda$jzXNhSwBtea9CteqAZ__5yKTYIU`(`f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda10`, o)
            3 -> TmgGiftsRepository.`$r8$lambda$QOwnYt0ObjH_EtPRHtJbCChp_4c`(`f$0` as `TmgGiftsManager$$ExternalSyntheticLambda4`, o)
            4 -> TmgGiftsRepository.`$r8$lambda$5pDJghigfsP_gn4OTLhXI1oYZtg`(`f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda10`, o)
            5 -> TmgGiftsRepository.`$r8$lambda$y19USO_t0FPHx_ibRpQjlvVSg0k`(`f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda10`, o)
            6 -> TmgGiftsRepository.`$r8$lambda$iDJNWvIoWBDbg2qzfJeeTwWZWVI`(`f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda10`, o)
            8 -> TmgGiftsRepository.`$r8$lambda$9Lh6lFJHoxHhaAs8zsBLO_Ogsvk`(`f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda10`, o)
            10 -> TmgGiftsRepository.`$r8$lambda$uqCd0bByVhLMyItJQAs1sTtxspY`(`f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda10`, o)
            11 -> TmgGiftsRepository.`$r8$lambda$PigAm4YL_dHgp2Y6ggG72H4nKc0`(`f$0` as `TmgGiftsManager$$ExternalSyntheticLambda4`, o)
            13 -> TmgGiftsRepository.`$r8$lambda$wdDV53PZ_PWSAN8MeMwnU16KGAs`(`f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda10`, o)
            14 -> TmgGiftsRepository.`$r8$lambda$MOM9LCUb2ldsiMgggl_pA8_JCmk`(`f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda0`, o)
            17 -> TmgGiftsRepository.`$r8$lambda$WWC9iT6PbQi6u5TynM5e0_FatnI`(`f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda10`, o)
            20 -> TmgGiftsRepository.`$r8$lambda$A3nARFCZJGWwh3Z4fqAzPfVx6qw`(`f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda10`, o)
            21 -> TmgGiftsRepository.`$r8$lambda$7P0VbnEXT_goghtV7JY7DrVTpJc`(`f$0` as `TmgGiftsManager$$ExternalSyntheticLambda4`, o)
            22 -> TmgGiftsRepository.`$r8$lambda$b_MzHgTyTMFGFEEebixtFbYBCRw`(`f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda8`, o)
            25 -> TmgGiftsRepository.`$r8$lambda$f5a_sU3RI8gNXVPyMaAaXsUwBHs`(`f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda0`, o)
            27 -> TmgGiftsRepository.`$r8$lambda$cCOQwEqh6zIfFmhwFRYssa6fixs`(`f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda10`, o)
            28 -> TmgGiftsRepository.`$r8$lambda$_xloMKbt6oQvxoN3sGX6PVPaXn4`(`f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda10`, o)
            else -> TmgGiftsRepository.`$r8$lambda$7hQoZn__66HZg96u1yduZIbo0z8`(`f$0` as `TmgGiftsRepository$$ExternalSyntheticLambda18`, o)
        }
    }
}

/*
 * Adapts a stored Kotlin two-argument function to RxJava's BiFunction so it can be passed to
 * operators that combine two values. Each apply call forwards `f$0` and both values to a static
 * helper picked by `$r8$classId`.
 */
package io.wondrous.sns.data.economy

import io.reactivex.functions.BiFunction

// renamed from: io.wondrous.sns.data.economy.TmgGiftsRepository$$ExternalSyntheticLambda55 reason: invalid class name */
/* compiled from: R8$$SyntheticClass */
public final class TmgGiftsRepositoryExternalSyntheticLambda55(function2: Function2<*, *, *>?, i: Int) : BiFunction<Any, Any, Any> {
    // Selects which of the merged lambda bodies this instance runs.
    @JvmField
    public val `$r8$classId`: Int = i
    @JvmField
    public val `f$0`: Function2<*, *, *>? = function2

    /**
     * Every branch casts `f$0` to TmgGiftsRepositoryExternalSyntheticLambda54, so the stored
     * function must be of that class or null. Id 1 also casts the first value to
     * TmgPaymentProductsCacheInvalidation.Diff and calls that class's helper instead of the
     * repository's.
     */
    override fun apply(o: Any, o1: Any): Any {
        return when (`$r8$classId`) {
            0 -> TmgGiftsRepository.`$r8$lambda$fuWcDAmABDON3lxIn0kr_wh3DVo`(`f$0` as TmgGiftsRepositoryExternalSyntheticLambda54?, o, o1)
            1 -> TmgPaymentProductsCacheInvalidation.`$r8$lambda$1wBHCbxJEyybDXIWgBZTOrUaYuw`(`f$0` as TmgGiftsRepositoryExternalSyntheticLambda54?, o as TmgPaymentProductsCacheInvalidation.Diff?, o1)
            2 -> TmgGiftsRepository.`$r8$lambda$ntd8D07U5Ztgp3IDuFqDPgLICa4`(`f$0` as TmgGiftsRepositoryExternalSyntheticLambda54?, o, o1)
            3 -> TmgGiftsRepository.`$r8$lambda$boM9Qm685XiMaa6AfnTsXBaRYx8`(`f$0` as TmgGiftsRepositoryExternalSyntheticLambda54?, o, o1)
            4 -> TmgGiftsRepository.`$r8$lambda$2vm2TBvGK_EF3V6xPz7adeKSoxE`(`f$0` as TmgGiftsRepositoryExternalSyntheticLambda54?, o, o1)
            else -> TmgGiftsRepository.`$r8$lambda$_lESgt3bMrmgIZntQ25C_eNK1sc`(`f$0` as TmgGiftsRepositoryExternalSyntheticLambda54?, o, o1)
        }
    }
}

package io.wondrous.sns.data.economy

import io.reactivex.functions.Predicate

// renamed from: io.wondrous.sns.data.economy.TmgGiftsRepository$$ExternalSyntheticLambda49 reason: invalid class name */
/* compiled from: R8$$SyntheticClass */
public final class TmgGiftsRepositoryExternalSyntheticLambda49(function1: Function1<*, *>?, i: Int) : Predicate<Any> {
    // Selects which of the merged lambda bodies this instance runs.
    @JvmField
    public val `$r8$classId`: Int = i
    @JvmField
    public val `f$0`: Function1<*, *>? = function1

    /**
     * Unlike the other dispatchers, the tested value comes first here and the captured function
     * second. Ids other than 0 to 2 run the last body.
     */
    override fun test(o: Any): Boolean {
        return when (`$r8$classId`) {
            0 -> TmgGiftsRepository.`$r8$lambda$fJsHIxS6_xj_7O_mJyFjndx6Ttc`(o, `f$0`)
            1 -> TmgGiftsRepository.`$r8$lambda$IreiltetMBf_UM3aWr5t_fC6bu8`(o, `f$0`)
            2 -> TmgGiftsRepository.`$r8$lambda$hFT4Zms9wbRrJjfauK3_9JrGghI`(o, `f$0`)
            else -> TmgGiftsRepository.`$r8$lambda$v3trH5XIO4hedB6hcSxyraTpVPY`(o, `f$0`)
        }
    }
}

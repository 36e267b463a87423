package io.wondrous.sns.data.economy

import io.wondrous.sns.data.rx.RxSimpleCache

// renamed from: io.wondrous.sns.data.economy.TmgGiftsRepository$$ExternalSyntheticLambda26 reason: invalid class name */
/* compiled from: R8$$SyntheticClass */
public final class TmgGiftsRepositoryExternalSyntheticLambda26(list: List<*>?, i: Int) : Function1<Any?, Any?> {
    // Selects which of the merged lambda bodies this instance runs.
    @JvmField
    public val `$r8$classId`: Int = i
    @JvmField
    public val `f$0`: List<*>? = list

    /**
     * The cast on o depends on the id: 0 and 2 expect an RxSimpleCache, and 1 and any other id
     * expect a List. A mismatched argument throws ClassCastException.
     */
    override fun invoke(o: Any?): Any? {
        return when (`$r8$classId`) {
            0 -> TmgGiftsRepository.`$r8$lambda$laSsYMp1vaIcnMLXjKOVSvSY_DI`(`f$0`, o as RxSimpleCache<*>?)
            1 -> TmgGiftsRepository.`$r8$lambda$NHCBcTub9U2gBPkZdVoA_A2cTX0`(`f$0`, o as List<*>?)
            2 -> TmgGiftsRepository.`$r8$lambda$8ZDTVPINOX0D5fAW_2Y_2HwNuuY`(`f$0`, o as RxSimpleCache<*>?)
            else -> TmgGiftsRepository.`$r8$lambda$wLbWxYiCXI4FvAUWojCgIBHyu1E`(`f$0`, o as List<*>?)
        }
    }
}

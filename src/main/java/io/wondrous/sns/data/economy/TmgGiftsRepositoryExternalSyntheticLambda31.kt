/*
 * Wraps a TmgGiftsRepository reference as a one-argument Kotlin function, where `$r8$classId`
 * picks which static repository helper receives that reference together with the argument. The
 * argument is cast per case to GiftSource, TmgGiftsSortOrder, GiftsRefreshedStatus or Pair, so an
 * instance works only when fed values of the type its id expects.
 */
package io.wondrous.sns.data.economy

import io.wondrous.sns.data.model.gifts.GiftSource

// renamed from: io.wondrous.sns.data.economy.TmgGiftsRepository$$ExternalSyntheticLambda31 reason: invalid class name */
/* compiled from: R8$$SyntheticClass */
public final class TmgGiftsRepositoryExternalSyntheticLambda31(tmgGiftsRepository: TmgGiftsRepository?, i: Int) : Function1<Any?, Any?> {
    // Selects which of the merged lambda bodies this instance runs.
    @JvmField
    public val `$r8$classId`: Int = i
    @JvmField
    public val `f$0`: TmgGiftsRepository? = tmgGiftsRepository

    /**
     * Each cast targets a nullable type, so a null argument reaches the helper unchanged, while a
     * non-null value of the wrong type throws ClassCastException. For example, id 1 requires a
     * TmgGiftsSortOrder and id 3 a Pair.
     */
    override fun invoke(o: Any?): Any? {
        return when (`$r8$classId`) {
            0 -> TmgGiftsRepository.`$r8$lambda$_C4mFEGceVOQDXLPkvmJ7IO5Rcs`(`f$0`, o as GiftSource?)
            1 -> TmgGiftsRepository.`$r8$lambda$zLMYTEAff_OhhPv8MKNxjQyYdrE`(`f$0`, o as TmgGiftsSortOrder?)
            // Ids 2, 7, 9, 10, 12 and every id above 12 take a GiftsRefreshedStatus, but each runs
            // its own helper.
            2 -> TmgGiftsRepository.`$r8$lambda$jAS8LcwiTvX777j3xuP_CiAr4P0`(`f$0`, o as GiftsRefreshedStatus?)
            3 -> TmgGiftsRepository.`$r8$lambda$ffYk2Vv5iaygT7PpA61MWlcrOVI`(`f$0`, o as Pair<*, *>?)
            4 -> TmgGiftsRepository.`$r8$lambda$52zixTzhA7blwI5oS86kBXoLQUc`(`f$0`, o as TmgGiftsSortOrder?)
            5 -> TmgGiftsRepository.`$r8$lambda$H3S1G6TnHCXP7_v1ADFoLLnfSHY`(`f$0`, o as Pair<*, *>?)
            6 -> TmgGiftsRepository.`$r8$lambda$_PPjL3CFiPwSMghVXUPWIMjqAxE`(`f$0`, o as Pair<*, *>?)
            7 -> TmgGiftsRepository.`$r8$lambda$ipvKtIIet5bOgkk4B_kJJuTUiEo`(`f$0`, o as GiftsRefreshedStatus?)
            8 -> TmgGiftsRepository.`$r8$lambda$DOW18ySs8N5BXgM9Mt4j2L_IWuU`(`f$0`, o as Pair<*, *>?)
            9 -> TmgGiftsRepository.`$r8$lambda$RRof9Cvh6yuvbQtycW3P2YGfvP4`(`f$0`, o as GiftsRefreshedStatus?)
            10 -> TmgGiftsRepository.`$r8$lambda$Qci2ac_lYStlZHnpRlnSjNjKP_o`(`f$0`, o as GiftsRefreshedStatus?)
            11 -> TmgGiftsRepository.`$r8$lambda$4D7VTkdacW5PVuYI0oe2Jo_6rJg`(`f$0`, o as GiftSource?)
            12 -> TmgGiftsRepository.`$r8$lambda$g6PBOYAoHHeYsLxdmRrsREwEu5g`(`f$0`, o as GiftsRefreshedStatus?)
            else -> TmgGiftsRepository.`$r8$lambda$7gfcnATz91aN1X9GDnRRV08AwZE`(`f$0`, o as GiftsRefreshedStatus?)
        }
    }
}

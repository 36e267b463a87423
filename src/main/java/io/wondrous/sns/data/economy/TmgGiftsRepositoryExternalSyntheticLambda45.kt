/*
 * Captures a TmgGiftsRepository and a CurrencyAmount and, when invoked with a SendGiftResponse,
 * passes all three to one of three static repository helpers chosen by `$r8$classId`. The helper's
 * result is returned as the function's result.
 */
package io.wondrous.sns.data.economy

import io.wondrous.sns.api.tmg.economy.response.SendGiftResponse

// renamed from: io.wondrous.sns.data.economy.TmgGiftsRepository$$ExternalSyntheticLambda45 reason: invalid class name */
/* compiled from: R8$$SyntheticClass */
public final class TmgGiftsRepositoryExternalSyntheticLambda45(tmgGiftsRepository: TmgGiftsRepository?, currencyAmount: CurrencyAmount?, i: Int) : Function1<Any?, Any?> {
    // Selects which of the merged lambda bodies this instance runs.
    @JvmField
    public val `$r8$classId`: Int = i
    @JvmField
    public val `f$0`: TmgGiftsRepository? = tmgGiftsRepository
    @JvmField
    public val `f$1`: CurrencyAmount? = currencyAmount

    /**
     * The cast to SendGiftResponse? lets a null response through but throws ClassCastException for
     * any other non-null type. Ids 0 and 1 are handled explicitly, and every other id, such as 2,
     * goes to the last helper.
     */
    override fun invoke(o: Any?): Any? {
        when (`$r8$classId`) {
            0 -> {
                val currencyAmount = `f$1`
                val response = o as SendGiftResponse?
                return TmgGiftsRepository.`$r8$lambda$vXBHq_vfaIMluH_G6WaaaroGpXg`(`f$0`, currencyAmount, response)
            }
            1 -> {
                val currencyAmount = `f$1`
                val response = o as SendGiftResponse?
                return TmgGiftsRepository.`$r8$lambda$nkBELn3DwLalN4jCu38SlX3HF4E`(`f$0`, currencyAmount, response)
            }
            else -> {
                val currencyAmount = `f$1`
                val response = o as SendGiftResponse?
                return TmgGiftsRepository.`$r8$lambda$HIiO3PtB4aPxduYQukFmLA21L_I`(`f$0`, currencyAmount, response)
            }
        }
    }
}

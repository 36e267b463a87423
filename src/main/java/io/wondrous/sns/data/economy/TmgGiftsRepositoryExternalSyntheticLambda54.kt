/*
 * Exposes several two-argument combiners as a Kotlin Function2 with no captured state.
 * `$r8$classId` picks which static helper of TmgGiftsRepository or
 * TmgPaymentProductsCacheInvalidation receives the cast pair, and the helper's result is returned.
 */
package io.wondrous.sns.data.economy

import io.wondrous.sns.data.config.ConsumablesConfig
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.model.UserInventory
import io.wondrous.sns.economy.ProductUrl

// renamed from: io.wondrous.sns.data.economy.TmgGiftsRepository$$ExternalSyntheticLambda54 reason: invalid class name */
/* compiled from: R8$$SyntheticClass */
public final class TmgGiftsRepositoryExternalSyntheticLambda54(i: Int) : Function2<Any?, Any?, Any?> {
    // Selects which of the merged lambda bodies this instance runs.
    @JvmField
    public val `$r8$classId`: Int = i

    /**
     * Argument order matters: id 1 expects a TmgPaymentProductsCacheInvalidation.Diff and then a
     * UserInventory, and id 2 a ProductUrl and then a Set. Swapped non-null inputs throw
     * ClassCastException. Id 0 and the else branch take the same List and TmgGiftUrl pair but call
     * different helpers.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        return when (`$r8$classId`) {
            0 -> TmgGiftsRepository.`$r8$lambda$JUW5BEjXF7yPMOU0mVXwkG3Qu8I`(o as List<*>?, o1 as TmgGiftUrl?)
            1 -> TmgPaymentProductsCacheInvalidation.`$r8$lambda$k_4gOsOsbFrWBcsh8CSCAKf_ZBE`(o as TmgPaymentProductsCacheInvalidation.Diff?, o1 as UserInventory?)
            2 -> TmgGiftsRepository.`$r8$lambda$mNZVNohTXLOPTAIoe1t9NwiC7Tc`(o as ProductUrl?, o1 as Set<*>?)
            3 -> TmgGiftsRepository.`$r8$lambda$OeVG7DzBa2_A_4eZGD_Xk6qU_XE`(o as LiveConfig?, o1 as ConsumablesConfig?)
            4 -> TmgGiftsRepository.`$r8$lambda$3UaX3jh552sYieM__ihz_E7lduY`(o as List<*>?, o1 as List<*>?)
            else -> TmgGiftsRepository.`$r8$lambda$efVuoxxJBeBSb8eq4nuVEaiiEWQ`(o as List<*>?, o1 as TmgGiftUrl?)
        }
    }
}

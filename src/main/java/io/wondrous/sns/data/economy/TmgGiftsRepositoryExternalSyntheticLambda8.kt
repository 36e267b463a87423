/*
 * Captures a TmgGiftsRepository and a UserInventory in a one-argument function that passes both,
 * plus the call's argument, to one of four static repository helpers selected by `$r8$classId`.
 */
package io.wondrous.sns.data.economy

import io.wondrous.sns.data.model.UserInventory

// renamed from: io.wondrous.sns.data.economy.TmgGiftsRepository$$ExternalSyntheticLambda8 reason: invalid class name */
/* compiled from: R8$$SyntheticClass */
public final class TmgGiftsRepositoryExternalSyntheticLambda8(tmgGiftsRepository: TmgGiftsRepository?, userInventory: UserInventory?, i: Int) : Function1<Any?, Any?> {
    // Selects which of the merged lambda bodies this instance runs.
    @JvmField
    public val `$r8$classId`: Int = i
    @JvmField
    public val `f$0`: TmgGiftsRepository? = tmgGiftsRepository
    @JvmField
    public val `f$1`: UserInventory? = userInventory

    /**
     * Ids 0, 1 and any id above 2 expect a List, while id 2 expects a Boolean, and a non-null
     * value of the other type throws ClassCastException. Every call passes the same inventory
     * object given at construction.
     */
    override fun invoke(o: Any?): Any? {
        when (`$r8$classId`) {
            0 -> {
                val userInventory = `f$1`
                val list = o as List<*>?
                return TmgGiftsRepository.`$r8$lambda$QPkHAxjAalf9hK23Req72_RAhDg`(`f$0`, userInventory, list)
            }
            1 -> {
                val userInventory = `f$1`
                val list = o as List<*>?
                return TmgGiftsRepository.`$r8$lambda$MDRop_mGe9F0fK4ykAd8cUklO4c`(`f$0`, userInventory, list)
            }
            2 -> {
                val userInventory = `f$1`
                val b = o as Boolean?
                return TmgGiftsRepository.`$r8$lambda$kz41I8B_UW8OMo4gwxzAmek3C8w`(`f$0`, userInventory, b)
            }
            else -> {
                val userInventory = `f$1`
                val list = o as List<*>?
                return TmgGiftsRepository.`$r8$lambda$WJ_lA2uleKmwrH0WuCNzBu17LGo`(`f$0`, userInventory, list)
            }
        }
    }
}

/*
 * Pairs a TmgGiftsRepository with a GiftSource as a one-argument function. Its tag is set by which
 * constructor runs rather than passed in.
 */
package io.wondrous.sns.data.economy

import io.wondrous.sns.data.model.gifts.GiftSource

class `TmgGiftsRepository$$ExternalSyntheticLambda18` : Function1<Any?, Any?> {
    @JvmField val `$r8$classId`: Int
    @JvmField val `f$0`: TmgGiftsRepository
    @JvmField val `f$1`: GiftSource

    constructor(repository: TmgGiftsRepository, source: GiftSource) {
        `$r8$classId` = 0
        `f$0` = repository
        `f$1` = source
    }

    /**
     * The swapped argument order selects tag 1, whose invoke takes a String and passes source
     * before repository.
     */
    constructor(source: GiftSource, repository: TmgGiftsRepository) {
        `$r8$classId` = 1
        `f$1` = source
        `f$0` = repository
    }

    override fun invoke(o: Any?): Any? {
        return when (`$r8$classId`) {
            0 -> TmgGiftsRepository.`$r8$lambda$i_ZUNQCuVKRM_qi_T259UqEMZCA`(`f$0`, `f$1`, o as List<*>?)
            else -> TmgGiftsRepository.`$r8$lambda$ZimmCC7mV3Cb8FMZ5IQg_UApcGE`(`f$1`, `f$0`, o as String?)
        }
    }
}

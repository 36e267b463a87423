/*
 * Binds a TmgBingoGame and a TmgBingoRepository so a later list result can go to one of two static
 * helpers, with the game first, the repository second and the list last.
 */
package io.wondrous.sns.data

import io.wondrous.sns.api.tmg.gift.bingo.response.TmgBingoGame

import kotlin.jvm.functions.Function1

class `TmgBingoRepository$$ExternalSyntheticLambda13`(
    @JvmField val `f$0`: TmgBingoGame,
    @JvmField val `f$1`: TmgBingoRepository,
    @JvmField val `$r8$classId`: Int
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        // Id 0 picks the first helper and every other id the second; both casts check only List
        // because of erasure.
        return when (`$r8$classId`) {
            0 -> {
                val repository = `f$1`
                val list = o as List<Nothing>
                TmgBingoRepository.`$r8$lambda$XL5GHjx6JIau9EdM0CzhDyMP6TI`(`f$0`, repository, list)
            }
            else -> {
                val repository = `f$1`
                val list = o as List<Nothing>
                TmgBingoRepository.`$r8$lambda$bWnm_D4_bfpl2FBw5sTP4XrWX0o`(`f$0`, repository, list)
            }
        }
    }
}

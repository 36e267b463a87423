/*
 * Binds a TmgGiftsRepository and a String to static methods and passes both ahead of the invoked
 * value. The stored id picks both the target and the cast applied to that value. Ids 0 to 7 go to
 * methods on TmgGiftsRepository. Any other id goes to a method on
 * TmgGiftsRepository$favoritesCache$1, with the value treated as a List.
 */
package io.wondrous.sns.data.economy

/**
 * Single-argument callback bound to a repository and a string argument; forwards to the
 * lambda selected by the class id.
 */
class `TmgGiftsRepository$$ExternalSyntheticLambda22`(
    @JvmField val `f$0`: TmgGiftsRepository,
    @JvmField val `f$1`: String,
    @JvmField val `$r8$classId`: Int
) : Function1<Any?, Any?> {

    /**
     * A value whose class differs from the branch's cast throws ClassCastException, for example a
     * Map given to id 0, which expects a Pair. A null passes each nullable cast and reaches the
     * target.
     */
    override fun invoke(p1: Any?): Any? =
        when (this.`$r8$classId`) {
            0 -> TmgGiftsRepository.`$r8$lambda$LWoQkYwBjes895du3Avmusy8B7c`(
                this.`f$0`,
                this.`f$1`,
                p1 as Pair<*, *>?
            )
            1 -> TmgGiftsRepository.`$r8$lambda$a0elGrLnmoDCIZc5FLFaFPXoq0k`(
                this.`f$0`,
                this.`f$1`,
                p1 as Map<*, *>?
            )
            2 -> TmgGiftsRepository.`$r8$lambda$ejeRUmz6bTMSboS1qY_8Pk6mLyk`(
                this.`f$0`,
                this.`f$1`,
                p1 as Throwable?
            )
            3 -> TmgGiftsRepository.`$r8$lambda$_VlHTiXKF0DQY30KMHY1ai_KkV8`(
                this.`f$0`,
                this.`f$1`,
                p1 as Map<*, *>?
            )
            4 -> TmgGiftsRepository.`$r8$lambda$Cv_e8MOuy_rihYLkGNdzew10yBc`(
                this.`f$0`,
                this.`f$1`,
                p1 as Pair<*, *>?
            )
            5 -> TmgGiftsRepository.`$r8$lambda$RQ0YSW4TfzyqLIAjJjsGJNnzW3M`(
                this.`f$0`,
                this.`f$1`,
                p1 as Map<*, *>?
            )
            6 -> TmgGiftsRepository.`$r8$lambda$j0AyDg9aXBWVBWfxCXwdFYO65Ao`(
                this.`f$0`,
                this.`f$1`,
                p1 as Throwable?
            )
            7 -> TmgGiftsRepository.`$r8$lambda$_zzw1NnkwQ25rXx2kMSnXXS95_U`(
                this.`f$0`,
                this.`f$1`,
                p1 as Throwable?
            )
            else -> `TmgGiftsRepository$favoritesCache$1`.`$r8$lambda$bs8m8sOrr6erBnw77HEoYCOMpJQ`(
                this.`f$0`,
                this.`f$1`,
                p1 as List<*>?
            )
        }
}

package io.wondrous.sns.data.economy

import java.util.concurrent.Callable

// renamed from: io.wondrous.sns.data.economy.TmgGiftsRepository$$ExternalSyntheticLambda28 reason: invalid class name */
/* compiled from: R8$$SyntheticClass */
public final class TmgGiftsRepositoryExternalSyntheticLambda28(tmgGiftsRepository: TmgGiftsRepository?, i: Int) : Callable<Any?> {
    // Selects which of the merged lambda bodies this instance runs.
    @JvmField
    public val `$r8$classId`: Int = i
    @JvmField
    public val `f$0`: TmgGiftsRepository? = tmgGiftsRepository

    /**
     * Takes no input, so the result depends only on the captured repository, which may be null.
     * Any id other than 0 or 1 runs the last body rather than failing.
     */
    override fun call(): Any? {
        return when (`$r8$classId`) {
            0 -> TmgGiftsRepository.`$r8$lambda$L2vcuW_LFs58zgZyAJEM1bT0Dq8`(`f$0`)
            1 -> TmgGiftsRepository.`$r8$lambda$uDrjWnzcAjbRVcMHeqfWcWjQ3vg`(`f$0`)
            else -> TmgGiftsRepository.`$r8$lambda$d2rNq6WzSiH2VM1ggtcVqQLDhng`(`f$0`)
        }
    }
}

/*
 * Turns a single-argument call into a call on one of many static methods of TmgGiftsRepository,
 * chosen by the integer stored at construction. The repository held in `f$0` goes in as the first
 * argument. The incoming value goes in as the second, after a cast to the parameter type the
 * chosen target expects. The object holds no mutable state, so repeated invocations hand the same
 * repository to the same target. Whoever builds it must pair the id with the kind of value that
 * will later be passed to invoke.
 */
package io.wondrous.sns.data.economy

/**
 * Single-argument callback that forwards to the repository lambda selected by the class id.
 */
class `TmgGiftsRepository$$ExternalSyntheticLambda20`(
    @JvmField val `f$0`: TmgGiftsRepository,
    @JvmField val `$r8$classId`: Int
) : Function1<Any?, Any?> {

    /**
     * The result is whatever the selected static method returns, passed back unchanged. Ids 0
     * through 28 each have their own branch. Any other value, such as 29 or -1, falls through to
     * the final branch, which treats the argument as a Throwable.
     */
    override fun invoke(p1: Any?): Any? =
        when (this.`$r8$classId`) {
            // A cast to Pair<*, *>? checks only that the value is a Pair, not the types of its two
            // elements, so a Pair with unexpected contents reaches the target as is. A null
            // argument passes the nullable cast. A value of any other class raises
            // ClassCastException before the target runs.
            0 -> TmgGiftsRepository.`$r8$lambda$E7_Mr7WtMUxzfXnzUcKMiVOY_30`(
                this.`f$0`,
                p1 as Pair<*, *>?
            )
            1 -> TmgGiftsRepository.`$r8$lambda$A78uXu_oAj1hozCZvAkO_fRPcXQ`(
                this.`f$0`,
                p1 as TmgGiftsSortOrder?
            )
            // Several ids share an argument type: for example, 0, 2, 4, 5 and 6 all take a Pair.
            // So the id, not the runtime type of the value, decides which target receives it.
            2 -> TmgGiftsRepository.`$r8$lambda$t8INua5ML9LQLrz2BL4QE092o1U`(
                this.`f$0`,
                p1 as Pair<*, *>?
            )
            // Ids 3, 7, 12, 13, 16, 17, 20 and 24 take a Throwable, as does the fallback branch.
            // Passing a non-Throwable value with one of these ids fails at the cast.
            3 -> TmgGiftsRepository.`$r8$lambda$YXp5ZBVoVJD7R7079fkvFuUL_Qc`(
                this.`f$0`,
                p1 as Throwable?
            )
            4 -> TmgGiftsRepository.`$r8$lambda$fxMrrfTE_QZnZ4xYB7XUmipZ1g4`(
                this.`f$0`,
                p1 as Pair<*, *>?
            )
            5 -> TmgGiftsRepository.`$r8$lambda$Ql5PE1flvk2vac7ulmNUxm6vpt8`(
                this.`f$0`,
                p1 as Pair<*, *>?
            )
            6 -> TmgGiftsRepository.`$r8$lambda$6bYfs3BA4pR1bR0DNTOkYS8W_VY`(
                this.`f$0`,
                p1 as Pair<*, *>?
            )
            7 -> TmgGiftsRepository.`$r8$lambda$IIq8JtUOi9C9oKAeoy9KIZkCKl0`(
                this.`f$0`,
                p1 as Throwable?
            )
            8 -> TmgGiftsRepository.`$r8$lambda$1JrgSQaBMDhcCIVjcxFYldiJolQ`(
                this.`f$0`,
                p1 as TmgGiftsSortOrder?
            )
            9 -> TmgGiftsRepository.`$r8$lambda$JSy5egPPQ87OLdDiPx8nmKyXG8A`(
                this.`f$0`,
                p1 as Pair<*, *>?
            )
            10 -> TmgGiftsRepository.`$r8$lambda$nV20aNOZh3yCzFqlRZwj31qI_6w`(
                this.`f$0`,
                p1 as GiftsRefreshedStatus?
            )
            11 -> TmgGiftsRepository.`$r8$lambda$_ToHv4mijpxWX_subXF_NHtj8Os`(
                this.`f$0`,
                p1 as GiftsRefreshedStatus?
            )
            12 -> TmgGiftsRepository.`$r8$lambda$Tl5g7Zt5bD_FK7imz1ufkjxIUjw`(
                this.`f$0`,
                p1 as Throwable?
            )
            13 -> TmgGiftsRepository.`$r8$lambda$adfzYN_mlFMqJcONkVGuGPIJv7U`(
                this.`f$0`,
                p1 as Throwable?
            )
            14 -> TmgGiftsRepository.`$r8$lambda$17AdHrR_Nzr0T_BWFqAT0AKoLdA`(
                this.`f$0`,
                p1 as TmgGiftsSortOrder?
            )
            15 -> TmgGiftsRepository.`$r8$lambda$Ots70zfihCslb_M3vJJ4xyKYGCc`(
                this.`f$0`,
                p1 as Pair<*, *>?
            )
            16 -> TmgGiftsRepository.`$r8$lambda$DYC3SSTTiV4QlevE2NcKOzrffNo`(
                this.`f$0`,
                p1 as Throwable?
            )
            17 -> TmgGiftsRepository.`$r8$lambda$gwQ8MPusbwcyHB_pJdHeq0z3bGg`(
                this.`f$0`,
                p1 as Throwable?
            )
            18 -> TmgGiftsRepository.`$r8$lambda$a6i66_0u_PEcVR198Avvbm4BN7k`(
                this.`f$0`,
                p1 as Pair<*, *>?
            )
            19 -> TmgGiftsRepository.`$r8$lambda$azDIj1ys_FyboHceoPo9BFU5S74`(
                this.`f$0`,
                p1 as Pair<*, *>?
            )
            20 -> TmgGiftsRepository.`$r8$lambda$6HenZ_GwGOv09isC3bXNUx92sa8`(
                this.`f$0`,
                p1 as Throwable?
            )
            21 -> TmgGiftsRepository.`$r8$lambda$7F56QWE_DOvZgQnEEwtUPvVlABY`(
                this.`f$0`,
                p1 as Pair<*, *>?
            )
            // Id 22 is the one branch that takes a Boolean?. A boxed Boolean or null passes, and
            // anything else fails the cast.
            22 -> TmgGiftsRepository.`$r8$lambda$A8kEzwIaiTX_eO1Z7dPBhfxmLLk`(
                this.`f$0`,
                p1 as Boolean?
            )
            23 -> TmgGiftsRepository.`$r8$lambda$aoDu_QOkn8jJT_EzOB7uCsrARVQ`(
                this.`f$0`,
                p1 as Pair<*, *>?
            )
            24 -> TmgGiftsRepository.`$r8$lambda$I7lcY35wUpPLmd7jwejh9rm0vQY`(
                this.`f$0`,
                p1 as Throwable?
            )
            25 -> TmgGiftsRepository.`$r8$lambda$PF5CfZ7nODyficyxkngqiEXWV4M`(
                this.`f$0`,
                p1 as Pair<*, *>?
            )
            // Id 26 checks only that the value is a List, so the element types are not verified at
            // this point.
            26 -> TmgGiftsRepository.`$r8$lambda$IFspUmua39L1VKdYdl10jRxb6uI`(
                this.`f$0`,
                p1 as List<*>?
            )
            27 -> TmgGiftsRepository.`$r8$lambda$b8oFZNya_ft99nwxj_l_mrjPY_E`(
                this.`f$0`,
                p1 as GiftsRefreshedStatus?
            )
            28 -> TmgGiftsRepository.`$r8$lambda$y_MWUe4jNEHIpk42pjxNcg6TS5E`(
                this.`f$0`,
                p1 as TmgGiftsSortOrder?
            )
            else -> TmgGiftsRepository.`$r8$lambda$JEkBzfyJ9p8c0nbIj21sPB74Wac`(
                this.`f$0`,
                p1 as Throwable?
            )
        }
}

/*
 * Adapts one stored Kotlin function object to the RxJava Function, Predicate and Consumer
 * interfaces, sending each call to a static TmgGiftsRepository helper chosen by `$r8$classId`.
 * Each helper receives `f$0`, cast to the class that case expects, plus the incoming value. Ids 0,
 * 4, 7, 8, 12, 16, 21 and 25 are handled by accept, ids 2, 17 and 22 by test, and the ids listed
 * in apply by apply. In each method, the else branch takes every id not listed there.
 */
package io.wondrous.sns.data.economy

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

// renamed from: io.wondrous.sns.data.economy.TmgGiftsRepository$$ExternalSyntheticLambda3 reason: invalid class name */
/* compiled from: R8$$SyntheticClass */
public final class TmgGiftsRepositoryExternalSyntheticLambda3(function1: Function1<*, *>?, i: Int) : Function<Any, Any>, Predicate<Any>, Consumer<Any> {
    // Selects which of the merged lambda bodies this instance runs.
    @JvmField
    public val `$r8$classId`: Int = i
    /**
     * Stored as a bare Function1 and narrowed only inside each branch; if it is neither null nor
     * the class a branch casts to, that branch throws ClassCastException before the helper runs.
     */
    @JvmField
    public val `f$0`: Function1<*, *>? = function1

    /**
     * Consumer entry point, whose result is discarded. An id not listed here, such as 1, falls to
     * the else branch, which casts `f$0` to TmgGiftsRepositoryExternalSyntheticLambda2, so each
     * instance must be handed only to the RxJava operator kind its id belongs to.
     */
    override fun accept(o: Any) {
        when (`$r8$classId`) {
            // Ids 0, 25 and the else branch all cast to TmgGiftsRepositoryExternalSyntheticLambda2
            // but call different helpers, so the id, not the stored object's class, picks the
            // behaviour.
            0 -> TmgGiftsRepository.`$r8$lambda$zELSnSHI_k1tzmejZ4vlHNWqH40`(`f$0` as TmgGiftsRepositoryExternalSyntheticLambda2?, o)
            // Ids 4, 12, 16 and 21 share the TmgGiftsRepositoryExternalSyntheticLambda31 cast and
            // differ only in which helper they call.
            4 -> TmgGiftsRepository.`$r8$lambda$l3GJ6aSNkPh4xo8Ic3Ay966eUjo`(`f$0` as TmgGiftsRepositoryExternalSyntheticLambda31?, o)
            7 -> TmgGiftsRepository.`$r8$lambda$t2L2ri8HzO5ernN6tjqnuD0gOos`(`f$0` as TmgGiftsRepositoryExternalSyntheticLambda43?, o)
            8 -> TmgGiftsRepository.`$r8$lambda$TDle85cAwYyMjvrp0B72PI0b2p4`(`f$0` as TmgGiftsRepositoryExternalSyntheticLambda45?, o)
            12 -> TmgGiftsRepository.`$r8$lambda$Dhoayq2qwHMpWK63YpbVQLyX8KI`(`f$0` as TmgGiftsRepositoryExternalSyntheticLambda31?, o)
            16 -> TmgGiftsRepository.`$r8$lambda$0NMxCgdkKqhi7J9l1yE_A1Aq6ao`(`f$0` as TmgGiftsRepositoryExternalSyntheticLambda31?, o)
            21 -> TmgGiftsRepository.`$r8$lambda$KvdOt0w7lda1ll1r4HCDPW7sA24`(`f$0` as TmgGiftsRepositoryExternalSyntheticLambda31?, o)
            25 -> TmgGiftsRepository.`$r8$lambda$wT0BIsFnRfMyfHTNBECi7MomOoo`(`f$0` as TmgGiftsRepositoryExternalSyntheticLambda2?, o)
            else -> TmgGiftsRepository.`$r8$lambda$_A1Dk67kIvB7flicau6G8fmGBzM`(`f$0` as TmgGiftsRepositoryExternalSyntheticLambda2?, o)
        }
    }

    /**
     * Function entry point: the helper's return value becomes the mapped item. For example, id 9
     * casts `f$0` to TmgGiftsSortHelperExternalSyntheticLambda0 and returns whatever the helper
     * produces from it and `o`.
     */
    override fun apply(o: Any): Any {
        return when (`$r8$classId`) {
            1 -> TmgGiftsRepository.`$r8$lambda$fnckpHOxcp6VoMtKzu_qFXfYYWg`(`f$0` as TmgGiftsRepositoryExternalSyntheticLambda31?, o)
            3 -> TmgGiftsRepository.`$r8$lambda$DPJO00V5_wbJRVqI86VLlE0ZJe0`(`f$0` as TmgGiftsRepositoryExternalSyntheticLambda31?, o)
            5 -> TmgGiftsRepository.`$r8$lambda$nDcKiXNvKUGI3SaOZeZS_uoiaa0`(`f$0` as TmgGiftsRepositoryExternalSyntheticLambda31?, o)
            6 -> TmgGiftsRepository.`$r8$lambda$e1tTiU9_yjstMbR4II5SBanrDu8`(`f$0` as TmgGiftsRepositoryExternalSyntheticLambda18?, o)
            9 -> TmgGiftsRepository.`$r8$lambda$vk2e01IWvLt_vIQ1zuGkdVdq_po`(`f$0` as TmgGiftsSortHelperExternalSyntheticLambda0?, o)
            10 -> TmgGiftsRepository.`$r8$lambda$d_egvucQx_0iE4fne1P59VpNPoA`(`f$0` as TmgGiftsRepositoryExternalSyntheticLambda22?, o)
            11 -> TmgGiftsRepository.`$r8$lambda$Q405UAArrLAXVUEiz1PYhu3AtFg`(`f$0` as TmgGiftsRepositoryExternalSyntheticLambda26?, o)
            13 -> TmgGiftsRepository.`$r8$lambda$6zbvBYObX1vChauM7svdqhy0wYc`(`f$0` as TmgGiftsRepositoryExternalSyntheticLambda31?, o)
            // Id 14 and the else branch both cast to TmgGiftsRepositoryExternalSyntheticLambda0,
            // so an unlisted id such as 0 succeeds here only if `f$0` is of that class or null.
            14 -> TmgGiftsRepository.`$r8$lambda$53_XjwRNF0Lq7NK7QOqS0Jbzk4I`(`f$0` as TmgGiftsRepositoryExternalSyntheticLambda0?, o)
            15 -> TmgGiftsRepository.`$r8$lambda$HgF8KdmmKfgu5gM39wdobtI_eQA`(`f$0` as TmgGiftsSortHelperExternalSyntheticLambda0?, o)
            18 -> TmgGiftsRepository.`$r8$lambda$t8OLUYtgx_7_5KsZz3_2zTjKidM`(`f$0` as TmgGiftsRepositoryExternalSyntheticLambda26?, o)
            19 -> TmgGiftsRepository.`$r8$lambda$ff5WvOooexpR7ex3AsKZ9TUYADs`(`f$0` as TmgGiftsRepositoryExternalSyntheticLambda31?, o)
            20 -> TmgGiftsRepository.`$r8$lambda$SK6_jjYE3fCB7HIiFQC6osXD6_I`(`f$0` as TmgGiftsSortHelperExternalSyntheticLambda0?, o)
            23 -> TmgGiftsRepository.`$r8$lambda$PTe0vTdCLl83wMnjALT17xlLf9A`(`f$0` as TmgGiftsRepositoryExternalSyntheticLambda31?, o)
            24 -> TmgGiftsRepository.`$r8$lambda$NTGD2yP_rcwjHUiSIAM5pckrBGY`(`f$0` as TmgGiftsRepositoryExternalSyntheticLambda31?, o)
            27 -> TmgGiftsRepository.`$r8$lambda$ui0Jj23uFP99_lu3n_a9UYUPIS8`(`f$0` as TmgGiftsRepositoryExternalSyntheticLambda31?, o)
            else -> TmgGiftsRepository.`$r8$lambda$KEkD7DFuWIFlCy0YBKyGZvKGzmg`(`f$0` as TmgGiftsRepositoryExternalSyntheticLambda0?, o)
        }
    }

    /**
     * Predicate entry point; the Boolean from the helper decides whether RxJava keeps the item. Id
     * 2 is the only case that expects TmgGiftsManagerExternalSyntheticLambda4, while ids 17, 22
     * and the else branch cast to TmgGiftsSortHelperExternalSyntheticLambda0.
     */
    override fun test(o: Any): Boolean {
        return when (`$r8$classId`) {
            2 -> TmgGiftsRepository.`$r8$lambda$89f3DCRM1okTYmVZivO7aky_UG4`(`f$0` as TmgGiftsManagerExternalSyntheticLambda4?, o)
            17 -> TmgGiftsRepository.`$r8$lambda$pW_bTUrlbQuTtwBaGFx3QSHdeY8`(`f$0` as TmgGiftsSortHelperExternalSyntheticLambda0?, o)
            22 -> TmgGiftsRepository.`$r8$lambda$WcK9bXGpmH_BZ3zyz0ozG65VebY`(`f$0` as TmgGiftsSortHelperExternalSyntheticLambda0?, o)
            else -> TmgGiftsRepository.`$r8$lambda$UFe_Fo_git9UY6R0Rt_fANh0ADE`(`f$0` as TmgGiftsSortHelperExternalSyntheticLambda0?, o)
        }
    }
}

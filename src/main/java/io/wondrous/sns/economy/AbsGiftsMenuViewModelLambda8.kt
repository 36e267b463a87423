/*
 * Adapts one captured target object to RxJava's Function, Predicate and Consumer interfaces. The
 * integer classId chooses, inside each of test, accept and apply, which type the target is cast to
 * and which type its result is cast to. The target is only read, never changed. A classId that
 * does not match the target's real type fails with ClassCastException when the method is called,
 * not at construction. Ids with no case of their own fall to each method's else branch.
 */
package io.wondrous.sns.economy

import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.wondrous.sns.data.config.GiftStreakingConfig
import io.wondrous.sns.data.model.VideoGiftProduct
import sns.option.Option

/**
 * Shared adapter for several call sites; [classId] selects which wrapped function is used.
 */
class AbsGiftsMenuViewModelLambda8(
    val target: Any, val classId: Int
) : Function<Any, Any>, Predicate<Any>, Consumer<Any> {
    /**
     * Ids 4 and 23 delegate to a wrapped AbsGiftsMenuViewModelLambda3 and id 9 checks category
     * tags. Ids 27, 28 and every other id delegate to an EconomyViewModelLambda2. The delegated
     * result must be a Boolean.
     */
    override fun test(product: Any): Boolean {
        return when (classId) {
            4 -> (this.target as AbsGiftsMenuViewModelLambda3).invoke(product) as Boolean
            // Here the target is a list of wanted tags. The product passes when that list is
            // empty, or when its categoryTags share at least one entry with it. A null
            // categoryTags fails whenever tags are wanted. Example: wanted [a, b] with tags [b]
            // passes, wanted [a] with tags null fails, and wanted [] passes whatever the tags.
            9 -> {
                val target = this.target as List<kotlin.String>
                val categoryTags: kotlin.collections.List<kotlin.String>? = (product as io.wondrous.sns.data.model.VideoGiftProduct).categoryTags
                kotlin.run test@{ ->
                    if (!target.isEmpty()) {
                        if (categoryTags == null) {
                            return@test false
                        }
                        for (element in target) {
                            val target: kotlin.String = element

                            if (categoryTags.contains(target)) {
                                return@test true
                            }
                        }

                        return@test false
                    } else {
                        return@test true
                    }
                }
            }
            23 -> (this.target as AbsGiftsMenuViewModelLambda3).invoke(product) as Boolean
            27 -> (this.target as EconomyViewModelLambda2).invoke(product) as Boolean
            28 -> (this.target as EconomyViewModelLambda2).invoke(product) as Boolean
            else -> (this.target as EconomyViewModelLambda2).invoke(product) as Boolean
        }
    }

    /**
     * Id 11 forwards the value to an AbsPurchasableMenuDialogFragmentLambda0, and any other id
     * forwards it to an AbsPurchasableMenuViewModelLambda2. Any return value is dropped.
     */
    override fun accept(it: Any) {
        when (classId) {
            11 -> (this.target as AbsPurchasableMenuDialogFragmentLambda0).invoke(it)
            else -> {
                (this.target as AbsPurchasableMenuViewModelLambda2).invoke(it)
            }
        }
    }

    /**
     * Each id casts the target to a known function type and casts its result to the listed type,
     * so a mismatch surfaces here as ClassCastException. Ids with no case, such as 4, 9, 11 and
     * 23, fall through to the else branch. That branch expects an EconomyViewModelLambda2
     * returning an SnsCurrencyButtonAction.
     */
    override fun apply(it: Any): Any {
        return when (classId) {
            0 -> (this.target as AbsGiftsMenuViewModelLambda3).invoke(it) as GiftStreakingConfig
            1 -> (this.target as AbsGiftsMenuViewModelLambda3).invoke(it) as Option<*>
            2 -> (this.target as AbsGiftsMenuViewModelLambda0).invoke(it) as Boolean
            3 -> (this.target as AbsGiftsMenuViewModelLambda3).invoke(it) as Boolean
            5 -> (this.target as AbsGiftsMenuViewModelLambda3).invoke(it) as String
            6 -> (this.target as AbsGiftsMenuViewModelLambda3).invoke(it) as Option<*>
            7 -> (this.target as EconomyViewModelLambda0).invoke(it) as Option<*>
            8 -> (this.target as AbsGiftsMenuViewModelLambda90).invoke(it) as LockableVideoGiftProduct
            10 -> (this.target as UnlockablesViewModelLambda31).invoke(it) as List<*>
            12 -> (this.target as EconomyViewModelLambda0).invoke(it) as Boolean
            13 -> (this.target as AbsPurchasableMenuViewModelLambda2).invoke(it) as SingleSource<*>
            14 -> (this.target as AbsGiftsMenuViewModelLambda3).invoke(it) as Boolean
            15 -> (this.target as AbsGiftsMenuViewModelLambda3).invoke(it) as Boolean
            16 -> (this.target as AbsGiftsMenuViewModelLambda3).invoke(it) as String
            17 -> (this.target as AbsPurchasableMenuViewModelLambda2).invoke(it) as ObservableSource<*>
            18 -> (this.target as AbsPurchasableMenuViewModelLambda2).invoke(it) as ObservableSource<*>
            19 -> (this.target as AbsPurchasableMenuViewModelLambda2).invoke(it) as SnsWallet
            20 -> (this.target as AbsPurchasableMenuViewModelLambda2).invoke(it) as ObservableSource<*>
            21 -> (this.target as AbsGiftsMenuViewModelLambda3).invoke(it) as ObservableSource<*>
            22 -> (this.target as AbsGiftsMenuViewModelLambda3).invoke(it) as Long
            24 -> (this.target as AbsGiftsMenuViewModelLambda3).invoke(it) as SnsCurrencyButtonAction
            else -> {
                (this.target as EconomyViewModelLambda2).invoke(it) as SnsCurrencyButtonAction
            }
        }
    }
}

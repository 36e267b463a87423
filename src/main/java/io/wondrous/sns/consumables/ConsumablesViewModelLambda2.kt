/*
 * Routes calls made through RxJava function interfaces into a stored Kotlin function object. The
 * one-argument apply and test cast target to a type chosen by classId. The three-, four- and
 * five-argument apply overloads each cast to one fixed type whatever classId is. So classId has to
 * match the runtime type of target, or the cast throws ClassCastException when the method is
 * called, not at construction. Instances keep no mutable state.
 */
package io.wondrous.sns.consumables

import com.rensavik.android.adapter.CommentsAdapterLambda5

import io.wondrous.sns.chat.ChatViewModelKtLambda56
import io.wondrous.sns.chat.ChatViewModelKtLambda68

import kotlinx.coroutines.channels.`BufferedChannel$$ExternalSyntheticLambda2`

import sns.vip.upsell.VipUpsellViewModelLambda3

/**
 * Adapts the wrapped Kotlin function to the Rx function interfaces; [classId] selects the wrapped function.
 */
class ConsumablesViewModelLambda2(
    val target: kotlin.Function<*>,
    val classId: Int,
) : io.reactivex.functions.Function<Any?, Any?>, io.reactivex.functions.Function3<Any?, Any?, Any?, Any?>, io.reactivex.functions.Function4<Any?, Any?, Any?, Any?, Any?>, io.reactivex.functions.Function5<Any?, Any?, Any?, Any?, Any?, Any?>, io.reactivex.functions.Predicate<Any?> {
    /**
     * Each branch casts target and returns what its invoke gives back. Ids 1, 8, 12 and 15 expect
     * ConsumablesViewModelLambda20; ids 5, 7, 9, 10 and 13 expect ConsumablesViewModelLambda31;
     * ids 2 and 6 expect ChatViewModelKtLambda56; id 14 expects ConsumablesViewModelLambda3; ids
     * 16 to 26 expect ConsumablesViewModelLambda5. Ids with no branch here, such as 0, 3, 4, 11 or
     * anything above 26, fall through to the else branch.
     */
    override fun apply(t: Any?): Any? {
        return when (classId) {
            1 -> {
                target as ConsumablesViewModelLambda20
                target.invoke(t)
            }
            2 -> {
                target as ChatViewModelKtLambda56
                target.invoke(t)
            }
            5 -> {
                target as ConsumablesViewModelLambda31
                target.invoke(t)
            }
            6 -> {
                target as ChatViewModelKtLambda56
                target.invoke(t)
            }
            7 -> {
                target as ConsumablesViewModelLambda31
                target.invoke(t)
            }
            8 -> {
                target as ConsumablesViewModelLambda20
                target.invoke(t)
            }
            9 -> {
                target as ConsumablesViewModelLambda31
                target.invoke(t)
            }
            10 -> {
                target as ConsumablesViewModelLambda31
                target.invoke(t)
            }
            12 -> {
                target as ConsumablesViewModelLambda20
                target.invoke(t)
            }
            13 -> {
                target as ConsumablesViewModelLambda31
                target.invoke(t)
            }
            14 -> {
                target as ConsumablesViewModelLambda3
                target.invoke(t)
            }
            15 -> {
                target as ConsumablesViewModelLambda20
                target.invoke(t)
            }
            16 -> {
                target as ConsumablesViewModelLambda5
                target.invoke(t)
            }
            17 -> {
                target as ConsumablesViewModelLambda5
                target.invoke(t)
            }
            18 -> {
                target as ConsumablesViewModelLambda5
                target.invoke(t)
            }
            19 -> {
                target as ConsumablesViewModelLambda5
                target.invoke(t)
            }
            20 -> {
                target as ConsumablesViewModelLambda5
                target.invoke(t)
            }
            21 -> {
                target as ConsumablesViewModelLambda5
                target.invoke(t)
            }
            22 -> {
                target as ConsumablesViewModelLambda5
                target.invoke(t)
            }
            23 -> {
                target as ConsumablesViewModelLambda5
                target.invoke(t)
            }
            // For ids 24 and 25, invoke runs for its effect only: its result is discarded and
            // apply always returns false to the downstream operator.
            24 -> {
                target as ConsumablesViewModelLambda5
                target.invoke(t)
                false
            }
            25 -> {
                target as ConsumablesViewModelLambda5
                target.invoke(t)
                false
            }
            26 -> {
                target as ConsumablesViewModelLambda5
                target.invoke(t)
            }
            else -> {
                // This covers every id not listed above, so a target of any type other than
                // ChatViewModelKtLambda68 fails here on the cast.
                target as ChatViewModelKtLambda68
                target.invoke(t)
            }
        }
    }

    /**
     * Used as an Rx Predicate. Only ids 11 and 0 get their own branches, and every other id casts
     * to ConsumablesViewModelLambda5. The invoke result must be a non-null Boolean, or the cast
     * throws instead of returning.
     */
    override fun test(t: Any?): Boolean {
        return when (classId) {
            11 -> {
                target as ConsumablesViewModelLambda5
                target.invoke(t) as Boolean
            }
            0 -> {
                target as ChatViewModelKtLambda56
                target.invoke(t) as Boolean
            }
            else -> {
                target as ConsumablesViewModelLambda5
                target.invoke(t) as Boolean
            }
        }
    }

    /**
     * classId has no part in the multi-argument overloads, and the three arguments are passed
     * through unchanged in the same order.
     */
    override fun apply(t1: Any?, t2: Any?, t3: Any?): Any? {
        target as `BufferedChannel$$ExternalSyntheticLambda2`
        return target.invoke(t1, t2, t3)
    }

    /**
     * The four values go to VipUpsellViewModelLambda3 in their received order.
     */
    override fun apply(t1: Any?, t2: Any?, t3: Any?, t4: Any?): Any? {
        target as VipUpsellViewModelLambda3
        return target.invoke(t1, t2, t3, t4)
    }

    /**
     * The five values go to CommentsAdapterLambda5 in their received order, whatever classId
     * holds.
     */
    override fun apply(
        t1: Any?,
        t2: Any?,
        t3: Any?,
        t4: Any?,
        t5: Any?,
    ): Any? {
        target as CommentsAdapterLambda5
        return target.invoke(t1, t2, t3, t4, t5)
    }
}

/*
 * Lets one Kotlin function serve as an RxJava Predicate, Function or Consumer. Each interface
 * method calls function.invoke and casts the result to the type the call site chosen by classId
 * expects. The branches differ only in that cast, so a wrong classId or a wrong result type throws
 * ClassCastException when the operator runs, not when the adapter is built. Case 23 of apply
 * discards the result and returns true.
 */
package io.wondrous.sns.battles

import io.reactivex.CompletableSource
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.wondrous.sns.battles.topfans.TopFansTabsData

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Adapts a Kotlin function to RxJava's [Predicate], [Function] and [Consumer].
 * [classId] selects the call site the adapter was created for.
 */
class BattlesViewModelRxAdapter(
    @JvmField val function: Function1<Any?, Any?>,
    @JvmField val classId: Int
) : Predicate<Any>, Function<Any, Any>, Consumer<Any> {

    override fun accept(o: Any) {
        when (classId) {
            // Both branches invoke the function and ignore its result.
            6 -> function.invoke(o)
            else -> function.invoke(o)
        }
    }

    override fun apply(o: Any): Any {
        return when (classId) {
            // Each cast only checks the result's type; the value is still returned as Any.
            0 -> function.invoke(o) as Boolean
            2 -> function.invoke(o) as Long
            3 -> function.invoke(o) as Long
            7 -> function.invoke(o) as Boolean
            // A List result that is not a CopyOnWriteArrayList fails this cast.
            11 -> function.invoke(o) as CopyOnWriteArrayList<*>
            12 -> function.invoke(o) as CopyOnWriteArrayList<*>
            13 -> function.invoke(o) as Boolean
            14 -> function.invoke(o) as Boolean
            15 -> function.invoke(o) as Boolean
            16 -> function.invoke(o) as ObservableSource<*>
            17 -> function.invoke(o) as Boolean
            19 -> function.invoke(o) as TopFansTabsData
            21 -> function.invoke(o) as ObservableSource<*>
            22 -> function.invoke(o) as Pair<*, *>
            23 -> {
                // Runs only for its side effect; the operator receives true whatever the function
                // returns.
                function.invoke(o)
                true
            }
            24 -> function.invoke(o) as Pair<*, *>
            25 -> function.invoke(o) as ObservableSource<*>
            26 -> function.invoke(o) as CompletableSource
            27 -> function.invoke(o) as Boolean
            else -> function.invoke(o) as Boolean
        }
    }

    override fun test(o: Any): Boolean {
        // Every branch, the default included, requires a Boolean, so a null or non-Boolean result
        // throws.
        return when (classId) {
            1 -> function.invoke(o) as Boolean
            4 -> function.invoke(o) as Boolean
            5 -> function.invoke(o) as Boolean
            8 -> function.invoke(o) as Boolean
            10 -> function.invoke(o) as Boolean
            18 -> function.invoke(o) as Boolean
            20 -> function.invoke(o) as Boolean
            else -> function.invoke(o) as Boolean
        }
    }
}

/*
 * Wraps one single-argument Kotlin function so that Rx operators can use it as a mapper, a filter
 * or a side-effect consumer. Each of the three interface methods calls the stored function once
 * with the incoming item. The value of classId only chooses which cast is applied to the
 * function's result. A result of an unexpected type fails at that cast and does not pass through
 * silently.
 */
package io.wondrous.sns.broadcast

import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.wondrous.sns.data.config.RsvpBadgeConfig
import sns.option.Option

/**
 * Adapts a Kotlin function to the Rx [Function], [Predicate] and [Consumer] interfaces;
 * [classId] selects the expected result type of the wrapped function.
 */
class BroadcastViewModelExternalSyntheticLambda23(
    @JvmField val function: Function1<Any?, Any?>,
    @JvmField val classId: Int
) : Function<Any, Any?>, Predicate<Any>, Consumer<Any?> {

    /**
     * Every branch casts to non-null Boolean, so the item passes only when the function returns
     * true. A null result throws instead of counting as false.
     */
    override fun test(p0: Any): Boolean {
        return when (classId) {
            0 -> function(p0) as Boolean
            2 -> function(p0) as Boolean
            4 -> function(p0) as Boolean
            8 -> function(p0) as Boolean
            11 -> function(p0) as Boolean
            18 -> function(p0) as Boolean
            else -> function(p0) as Boolean
        }
    }

    /**
     * The function's return value is discarded. Only its side effect matters, and every classId
     * runs it in the same way.
     */
    override fun accept(p0: Any?) {
        when (classId) {
            15 -> function(p0)
            16 -> function(p0)
            23 -> function(p0)
            24 -> function(p0)
            25 -> function(p0)
            26 -> function(p0)
            else -> function(p0)
        }
    }

    /**
     * The casts are to nullable types, so a null result comes back from apply unchanged.
     */
    override fun apply(p0: Any): Any? {
        return when (classId) {
            // For example, classId 1 expects a Pair. Any other result type throws
            // ClassCastException inside the Rx chain, and Rx delivers that exception to onError.
            1 -> function(p0) as Pair<*, *>?
            3 -> function(p0) as Pair<*, *>?
            5 -> function(p0) as ObservableSource<*>?
            6 -> function(p0) as BroadcastViewModel.StreamPromptManagerConfig?
            7 -> function(p0) as RsvpBadgeConfig?
            9 -> function(p0) as String?
            10 -> function(p0) as ObservableSource<*>?
            12 -> function(p0) as ObservableSource<*>?
            13 -> function(p0) as Boolean?
            14 -> function(p0) as ObservableSource<*>?
            17 -> function(p0) as Boolean?
            19 -> function(p0) as Boolean?
            20 -> function(p0) as Boolean?
            21 -> function(p0) as ObservableSource<*>?
            22 -> function(p0) as Option<*>?
            else -> function(p0) as Boolean?
        }
    }
}

/*
 * Wraps one Kotlin function so it can act as an Rx Predicate, Function or Consumer. All three call
 * the same function: test casts the result to Boolean and accept discards it.
 */
package com.meetme.broadcast.service

import io.reactivex.MaybeSource
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import org.reactivestreams.Publisher

// Shared adapter for Rx predicates, mappers and consumers; classId selects the cast applied in apply()
class StreamingViewModelLambda1(
    val function: (Any?) -> Any,
    val classId: Int
) : Predicate<Any>, Function<Any, Any>, Consumer<Any> {
    override fun test(o: Any): Boolean {
        return function(o) as Boolean
    }

    override fun accept(o: Any) {
        function(o)
    }

    override fun apply(o: Any): Any {
        // Each cast only checks the result type. Ids not listed, such as 3, 5 or 6, fall to the
        // Publisher cast, and a mismatched result throws ClassCastException.
        val x = when (classId) {
            2 -> function(o) as Publisher<*>
            4, 9, 11, 12 -> function(o) as SingleSource<*>
            8 -> function(o) as JoinOptions
            14 -> function(o) as Boolean
            16, 18 -> function(o) as MaybeSource<*>
            25 -> function(o) as Int
            else -> function(o) as Publisher<*>
        }
        return x
    }
}

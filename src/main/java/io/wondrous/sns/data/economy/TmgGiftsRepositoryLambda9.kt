/*
 * Each interface method passes the value straight to function, so one instance can serve as an Rx
 * consumer, mapper or filter.
 */
package io.wondrous.sns.data.economy

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import kotlin.jvm.functions.Function1

/**
 * Adapts a Kotlin function to the Rx [Consumer], [Function] and [Predicate] interfaces.
 */
class TmgGiftsRepositoryLambda9(
    val function: Function1<Any?, Any?>,
    val classId: Int
) : Consumer<Any?>, Function<Any?, Any?>, Predicate<Any?> {

    override fun accept(value: Any?) {
        // The function's result is discarded here.
        function.invoke(value)
    }

    override fun apply(value: Any?): Any? {
        return function.invoke(value)
    }

    override fun test(value: Any?): Boolean {
        // Here function must return a Boolean, or the cast throws.
        return function.invoke(value) as Boolean
    }
}

package io.wondrous.sns.broadcast.guest

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate

/**
 * Adapts a Kotlin lambda to the RxJava functional interfaces.
 * [classId] selects the per-call-site behaviour where it differs.
 */
class GuestViewModelExternalSyntheticLambda8(
    val function: kotlin.Function<*>,
    val classId: Int) : Function<Any, Any>, Predicate<Any>, Consumer<Any>, Function3<Any, Any, Any, Any> {

    /**
     * The unchecked cast checks only the arity: a lambda that takes a different number of
     * arguments throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(p0: Any): Any {
        return (function as (Any) -> Any).invoke(p0)
    }

    @Suppress("UNCHECKED_CAST")
    override fun test(p0: Any): Boolean {
        // For ids other than 8 the lambda must return a Boolean, or the cast throws
        // ClassCastException.
        val lambda = function as (Any) -> Any?
        return when (classId) {
            // Unit-returning lambda used as a predicate that always passes
            8 -> {
                // The lambda's result is discarded and only its side effect runs.
                lambda.invoke(p0)
                true
            }
            else -> lambda.invoke(p0) as Boolean
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(p0: Any) {
        (function as (Any) -> Any?).invoke(p0)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(p0: Any, p1: Any, p2: Any): Any {
        return (function as (Any, Any, Any) -> Any).invoke(p0, p1, p2)
    }
}

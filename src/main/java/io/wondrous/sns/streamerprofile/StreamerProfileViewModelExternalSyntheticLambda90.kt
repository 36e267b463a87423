/*
 * Exposes one stored Kotlin function as an RxJava BiPredicate over two values or as a one-argument
 * Function.
 */
package io.wondrous.sns.streamerprofile

import io.reactivex.functions.BiPredicate
import io.reactivex.functions.Function

// Adapts Kotlin functions to RxJava's BiPredicate and Function.
class StreamerProfileViewModelExternalSyntheticLambda90(
    private val function: kotlin.Function<*>,
    private val classId: Int
) : BiPredicate<Any, Any>, Function<Any, Any?> {
    override fun apply(data: Any): Any? = ((function as ((Any?) -> Any?))(data))

    /**
     * Both branches call the function with both values, so it must take two arguments and return a
     * Boolean or a cast fails.
     */
    override fun test(t1: Any, t2: Any): Boolean = when (classId) {
        0 -> ((function as ((Any?, Any?) -> Any?))(t1, t2)) as Boolean
        else -> ((function as ((Any?, Any?) -> Any?))(t1, t2)) as Boolean
    }
}

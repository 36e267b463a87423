/*
 * Wraps one Kotlin lambda so RxJava can use it as a predicate, mapper, consumer or three-argument
 * combiner. Each callback casts the stored function to the arity it needs and then invokes it. The
 * one-argument mapper also casts the result to a type chosen by classId, so a mismatch shows up as
 * a ClassCastException at call time.
 */
package io.wondrous.sns.nextguest

import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate

import kotlin.Pair

/**
 * Adapts a Kotlin function to the RxJava callback interfaces; [classId] selects the type the result is cast to.
 */
class NextGuestFunctionAdapter(
        private val function: kotlin.Function<*>,
        private val classId: Int
) : Predicate<Any>, io.reactivex.functions.Function<Any, Any?>,
        Consumer<Any?>, Function3<Any, Any, Any, Pair<*, *>?> {

    /**
     * The interface cast is checked on every call, so a lambda of another arity fails only when it
     * is invoked.
     */
    @Suppress("UNCHECKED_CAST")
    private fun invokeFunction(t: Any?): Any? = (function as Function1<Any?, Any?>).invoke(t)

    /**
     * Consumer runs the function only for its side effect and drops its result.
     */
    override fun accept(t: Any?) {
        invokeFunction(t)
    }

    /**
     * The result must be a kotlin.Pair or null, or the cast throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(p0: Any, p1: Any, p2: Any) =
            (function as kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?>).invoke(p0, p1, p2) as Pair<*, *>?

    override fun apply(t: Any): Any? {
        // Every branch invokes the function once; the cast only checks the result's type and
        // returns the same value.
        return when (classId) {
            2 -> invokeFunction(t) as SingleSource<*>?
            4, 19, 22, 23, 25, 26 -> invokeFunction(t) as ObservableSource<*>?
            6 -> invokeFunction(t) as NextGuestState.Waiting?
            7 -> invokeFunction(t) as String?
            10, 12, 13 -> invokeFunction(t) as NextGuestState.GameEnded?
            14, 15 -> invokeFunction(t) as Int?
            16 -> {
                invokeFunction(t)
                // The function's result is dropped and 0 is emitted instead, so a Unit-returning
                // lambda still yields a non-null item.
                0
            }
            21 -> invokeFunction(t) as Boolean?
            24 -> invokeFunction(t) as NextGuestState.ContestantInBox?
            else -> invokeFunction(t) as NextGuestState?
        }
    }

    /**
     * The !! throws NullPointerException if the function returns null, because Predicate must
     * return a primitive boolean.
     */
    @Suppress("UNCHECKED_CAST")
    override fun test(t: Any) = (function as Function1<Any?, Boolean?>).invoke(t)!!
}

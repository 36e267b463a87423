/*
 * Wraps a stored Kotlin function so RxJava can use it as a one-argument consumer, a one-argument
 * mapper or a three-argument combiner. Each override casts [function] to the number of arguments
 * it needs and calls it. In accept and the one-argument apply, every classId branch makes the same
 * call, so classId does not change the outcome there. The three-argument apply does not read
 * classId at all.
 */
package io.wondrous.sns.chat

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3

/**
 * Adapts a Kotlin function to RxJava's [Consumer], [Function] and [Function3].
 * [classId] tells which call site created the instance.
 */
class ChatViewModelKtExternalSyntheticLambda2(
    @JvmField val function: kotlin.Function<*>,
    @JvmField val classId: Int,
) : Consumer<Any?>, Function<Any, Any?>, Function3<Any, Any, Any, Any?> {

    /**
     * Consumer returns nothing, so the function's result is dropped. Any exception it throws
     * passes to the caller.
     */
    override fun accept(p0: Any?) {
        val i = classId
        @Suppress("UNCHECKED_CAST")
        val lambda = function as (Any?) -> Any?
        when (i) {
            0 -> lambda.invoke(p0)
            1 -> lambda.invoke(p0)
            23 -> lambda.invoke(p0)
            else -> lambda.invoke(p0)
        }
    }

    /**
     * Returns the function's result unchanged. For example, classId 12 has no branch of its own,
     * so it falls to else and gives the same result as classId 2.
     */
    override fun apply(p0: Any): Any? {
        @Suppress("UNCHECKED_CAST")
        val lambda = function as (Any) -> Any?
        val i = classId
        return when (i) {
            2 -> lambda.invoke(p0)
            3 -> lambda.invoke(p0)
            4 -> lambda.invoke(p0)
            5 -> lambda.invoke(p0)
            6 -> lambda.invoke(p0)
            7 -> lambda.invoke(p0)
            8 -> lambda.invoke(p0)
            9 -> lambda.invoke(p0)
            10 -> lambda.invoke(p0)
            11 -> lambda.invoke(p0)
            13 -> lambda.invoke(p0)
            14 -> lambda.invoke(p0)
            15 -> lambda.invoke(p0)
            16 -> lambda.invoke(p0)
            17 -> lambda.invoke(p0)
            18 -> lambda.invoke(p0)
            19 -> lambda.invoke(p0)
            20 -> lambda.invoke(p0)
            21 -> lambda.invoke(p0)
            22 -> lambda.invoke(p0)
            24 -> lambda.invoke(p0)
            25 -> lambda.invoke(p0)
            26 -> lambda.invoke(p0)
            27 -> lambda.invoke(p0)
            else -> lambda.invoke(p0)
        }
    }

    /**
     * [function] must take three arguments. They are passed on in the order p0, p1, p2.
     */
    override fun apply(p0: Any, p1: Any, p2: Any): Any? {
        @Suppress("UNCHECKED_CAST")
        val lambda = function as (Any, Any, Any) -> Any?
        return lambda.invoke(p0, p1, p2)
    }
}

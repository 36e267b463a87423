/*
 * Wraps one Kotlin function so it can be handed to RxJava operators as a mapper, a three-argument
 * combiner, a consumer or a predicate. Each callback method casts the stored function to its own
 * arity and calls it. In the one-argument apply, classId decides which type the result is cast to,
 * so a function that returns something else fails with ClassCastException at the call.
 */
package io.wondrous.sns.broadcast.guest

import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.data.config.GuestStreamingConfig
import io.wondrous.sns.data.config.MultiGuestConfig
import sns.option.Option

/**
 * Adapts a Kotlin function to the RxJava callback interfaces; [classId] selects the expected result type.
 */
class GuestViewModelLambda2(
    val function: Function<*>,
    val classId: Int
) : io.reactivex.functions.Function<Any, Any>, Function3<Any, Any, Any, Any>, Consumer<Any>, Predicate<Any> {
    /**
     * Every branch invokes the function the same way and discards its result, so classId does not
     * change what accept does.
     */
    override fun accept(value: Any): Unit = when (classId) {
            7 -> (function as (Any) -> Unit).invoke(value)
            18 -> (function as (Any) -> Unit).invoke(value)
            else -> (function as (Any) -> Unit).invoke(value)
        }

    /**
     * The result is cast to the type tied to classId. For example, id 0 must yield a Boolean and
     * id 2 a SingleSource. Ids with no branch, such as 10, 19 or 21, fall to else and must yield a
     * MultiGuestConfig.
     */
    override fun apply(value: Any): Any =
        when (classId) {
            0 -> (function as (Any) -> Any).invoke(value) as Boolean
            1 -> (function as (Any) -> Any).invoke(value) as Option<*>
            2 -> (function as (Any) -> Any).invoke(value) as SingleSource<*>
            3 -> (function as (Any) -> Any).invoke(value) as GuestStreamingConfig
            4 -> (function as (Any) -> Any).invoke(value) as ObservableSource<*>
            5 -> (function as (Any) -> Any).invoke(value) as ObservableSource<*>
            8 -> (function as (Any) -> Any).invoke(value) as Boolean
            9 -> (function as (Any) -> Any).invoke(value) as Boolean
            11 -> (function as (Any) -> Any).invoke(value) as Boolean
            12 -> (function as (Any) -> Any).invoke(value) as ObservableSource<*>
            14 -> (function as (Any) -> Any).invoke(value) as Boolean
            15 -> (function as (Any) -> Any).invoke(value) as GuestContentStatus.Broadcasting
            16 -> (function as (Any) -> Any).invoke(value) as Boolean
            17 -> (function as (Any) -> Any).invoke(value) as ObservableSource<*>
            20 -> (function as (Any) -> Any).invoke(value) as Boolean
            22 -> (function as (Any) -> Any).invoke(value) as ObservableSource<*>
            23 -> (function as (Any) -> Any).invoke(value) as ObservableSource<*>
            24 -> (function as (Any) -> Any).invoke(value) as ObservableSource<*>
            25 -> (function as (Any) -> Any).invoke(value) as Boolean
            26 -> (function as (Any) -> Any).invoke(value) as ObservableSource<*>
            27 -> (function as (Any) -> Any).invoke(value) as Unit
            28 -> (function as (Any) -> Any).invoke(value) as ObservableSource<*>
            else -> (function as (Any) -> Any).invoke(value) as MultiGuestConfig
        }

    /**
     * Id 6 treats the function as producing a BroadcastMode, and every other id treats it as
     * producing a Boolean. These are the two kinds of result that GuestViewModelLambda26 returns.
     */
    override fun apply(p1: Any, p2: Any, p3: Any): Any =
        when (classId) {
            6 -> (function as (Any, Any, Any) -> BroadcastMode).invoke(p1, p2, p3)
            else -> (function as (Any, Any, Any) -> Boolean).invoke(p1, p2, p3)
        }

    /**
     * Both branches are identical, so the predicate result is just the function's Boolean for any
     * classId.
     */
    override fun test(p1: Any): Boolean =
        when (classId) {
            13 -> (function as (Any) -> Boolean).invoke(p1)
            else -> (function as (Any) -> Boolean).invoke(p1)
        }
}

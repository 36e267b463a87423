/*
 * Wraps a Kotlin function value so that it can be passed wherever RxJava expects a Function,
 * Consumer, Predicate or BiPredicate. The arity value is a tag set by whoever constructs the
 * wrapper; in apply it only picks which type the result is cast to, and the call is the same
 * one-argument invocation for every tag. A function whose shape or result type doesn't match the
 * method used fails with a cast error when it is invoked.
 */
package sns.data.db.profile

import io.reactivex.ObservableSource
import io.reactivex.functions.BiPredicate
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.wondrous.sns.data.config.EmptyBalanceCustomization

import org.reactivestreams.Publisher

import sns.anim.scene.data.AnimationMedia
import sns.option.Option

@Suppress("IMPLICIT_CAST_TO_ANY")
internal class ProfileDaoLambda1(private val function: kotlin.Function<*>, private val arity: Int) : Function<Any, Any?>, Consumer<Any?>, Predicate<Any>,
    BiPredicate<Any, Any> {
    @Throws(Exception::class)
    override fun apply(p1: Any): Any? = when (arity) {
        0 -> (function as (Any) -> Any?)(p1) as Option<*>
        1 -> (function as (Any) -> Any?)(p1) as Option<*>
        2 -> (function as (Any) -> Any?)(p1) as AnimationMedia
        3 -> (function as (Any) -> Any?)(p1) as AnimationMedia
        4 -> (function as (Any) -> Any?)(p1) as String
        5 -> (function as (Any) -> Any?)(p1) as ObservableSource<*>
        8 -> (function as (Any) -> Any?)(p1) as ObservableSource<*>
        10 -> (function as (Any) -> Any?)(p1) as ObservableSource<*>
        11 -> (function as (Any) -> Any?)(p1) as ObservableSource<*>
        13 -> (function as (Any) -> Any?)(p1) as Option<*>
        14 -> (function as (Any) -> Any?)(p1) as Long
        15 -> (function as (Any) -> Any?)(p1) as Option<*>
        16 -> (function as (Any) -> Any?)(p1) as ObservableSource<*>
        17 -> (function as (Any) -> Any?)(p1) as Option<*>
        18 -> (function as (Any) -> Any?)(p1) as ObservableSource<*>
        19 -> (function as (Any) -> Any?)(p1) as ObservableSource<*>
        // The only branch whose cast accepts null; every other tag casts to a non-null type, so a
        // null result fails.
        20 -> (function as (Any) -> Any?)(p1) as EmptyBalanceCustomization?
        21 -> (function as (Any) -> Any?)(p1) as ObservableSource<*>
        22 -> (function as (Any) -> Any?)(p1) as CharSequence
        23 -> (function as (Any) -> Any?)(p1) as Long
        24 -> (function as (Any) -> Any?)(p1) as ObservableSource<*>
        26 -> (function as (Any) -> Any?)(p1) as ObservableSource<*>
        27 -> (function as (Any) -> Any?)(p1) as String
        28 -> (function as (Any) -> Any?)(p1) as Publisher<*>
        else -> (function as (Any) -> Any?)(p1) as ObservableSource<*>
    }
    @Throws(Exception::class)
    override fun test(p1: Any): Boolean = when (arity) {
        6 -> (function as (Any) -> Any?)(p1) as Boolean
        12 -> (function as (Any) -> Any?)(p1) as Boolean
        else -> (function as (Any) -> Any?)(p1) as Boolean
    }
    @Throws(Exception::class)
    override fun accept(p1: Any?) {
        (function as (Any?) -> Any?)(p1)
    }
    @Throws(Exception::class)
    override fun test(p1: Any, p2: Any): Boolean = (function as (Any, Any) -> Any?)(p1, p2) as Boolean
}

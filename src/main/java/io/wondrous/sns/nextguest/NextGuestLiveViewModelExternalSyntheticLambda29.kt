/*
 * Adapts one wrapped Kotlin function to the RxJava Function, Predicate and Consumer interfaces, so
 * one object can be handed to map, flatMap, filter or subscribe calls. Each of the three methods
 * switches on the same integer, which picks the cast applied to the wrapped function and to its
 * result. The integer must suit the interface the object is used through. For example, the game
 * status code builds it with 23 and passes it to flatMapSingle, where apply casts the result to
 * SingleSource. A function of another class than the branch expects fails with ClassCastException.
 */
package io.wondrous.sns.nextguest

import androidx.room.`AmbiguousColumnResolver$$ExternalSyntheticLambda1`
import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.wondrous.sns.live.`SimpleSnsLiveBuilder$$ExternalSyntheticLambda7`
import io.wondrous.sns.live.`SimpleSnsLiveBuilder$$ExternalSyntheticLambda9`
import io.wondrous.sns.paging.`PaginationDataSource$$ExternalSyntheticLambda4`

/**
 * Adapts a Kotlin function to the RxJava functional interfaces; [switching_field] selects which
 * function type is wrapped and how its result is cast.
 */
class `NextGuestLiveViewModel$$ExternalSyntheticLambda29`(
    @JvmField val function: Function1<*, *>,
    @JvmField val switching_field: Int
) : Function<Any, Any>, Predicate<Any>, Consumer<Any?> {

    // io.reactivex.functions.Function
    override fun apply(o: Any): Any {
        // The result comes from invoking the wrapped function once and casting its return value.
        // Any value not listed here, including those meant for test or accept, falls to the last
        // branch, which expects the Lambda2 class.
        return when (switching_field) {
            // Case 0 turns the input into a String, so it suits a map step rather than a flatMap
            // step.
            0 -> (function as `NextGuestLiveViewModel$$ExternalSyntheticLambda6`).invoke(o) as String
            1 -> (function as `NextGuestLiveViewModel$$ExternalSyntheticLambda2`).invoke(o) as ObservableSource<*>
            3 -> (function as `NextGuestLiveViewModel$$ExternalSyntheticLambda285`).invoke(o) as ObservableSource<*>
            5, 6 -> (function as `NextGuestLiveViewModel$$ExternalSyntheticLambda2`).invoke(o) as ObservableSource<*>
            7 -> (function as `NextGuestLiveViewModel$$ExternalSyntheticLambda293`).invoke(o) as ObservableSource<*>
            // Cases 8 and 12 return a boxed Boolean through apply, so the stream receives the
            // Boolean as an item rather than filtering on it.
            8 -> (function as `NextGuestLiveViewModel$$ExternalSyntheticLambda6`).invoke(o) as Boolean
            9 -> (function as `NextGuestLiveViewModel$$ExternalSyntheticLambda293`).invoke(o) as ObservableSource<*>
            10 -> (function as `NextGuestLiveViewModel$$ExternalSyntheticLambda293`).invoke(o) as SingleSource<*>
            11 -> (function as `SimpleSnsLiveBuilder$$ExternalSyntheticLambda7`).invoke(o) as ObservableSource<*>
            12 -> (function as `NextGuestLiveViewModel$$ExternalSyntheticLambda6`).invoke(o) as Boolean
            13 -> (function as `NextGuestLiveViewModel$$ExternalSyntheticLambda2`).invoke(o) as ObservableSource<*>
            // Case 14 maps the input to a NextGuestState value.
            14 -> (function as `NextGuestLiveViewModel$$ExternalSyntheticLambda285`).invoke(o) as NextGuestState
            // Case 18 maps the input to a boxed Int.
            18 -> (function as `PaginationDataSource$$ExternalSyntheticLambda4`).invoke(o) as Int
            21 -> (function as `NextGuestLiveViewModel$$ExternalSyntheticLambda2`).invoke(o) as ObservableSource<*>
            // Case 23 casts to SingleSource because the game status code passes this object to
            // ObservableFlatMapSingle, which needs a Single for each item.
            23 -> (function as `NextGuestLiveViewModel$$ExternalSyntheticLambda293`).invoke(o) as SingleSource<*>
            25 -> (function as `AmbiguousColumnResolver$$ExternalSyntheticLambda1`).invoke(o) as ObservableSource<*>
            else -> (function as `NextGuestLiveViewModel$$ExternalSyntheticLambda2`).invoke(o) as ObservableSource<*>
        }
    }

    // io.reactivex.functions.Predicate
    override fun test(o: Any): Boolean {
        // A value with no branch here falls back to the Lambda2 cast, as cases 2 and 24 do, and
        // its result must be a Boolean.
        return when (switching_field) {
            2 -> (function as `NextGuestLiveViewModel$$ExternalSyntheticLambda2`).invoke(o) as Boolean
            4 -> (function as `NextGuestLiveViewModel$$ExternalSyntheticLambda6`).invoke(o) as Boolean
            15 -> (function as `NextGuestLiveViewModel$$ExternalSyntheticLambda6`).invoke(o) as Boolean
            16 -> (function as `NextGuestLiveViewModel$$ExternalSyntheticLambda6`).invoke(o) as Boolean
            17 -> (function as `SimpleSnsLiveBuilder$$ExternalSyntheticLambda9`).invoke(o) as Boolean
            19 -> (function as `NextGuestLiveViewModel$$ExternalSyntheticLambda6`).invoke(o) as Boolean
            24 -> (function as `NextGuestLiveViewModel$$ExternalSyntheticLambda2`).invoke(o) as Boolean
            else -> (function as `NextGuestLiveViewModel$$ExternalSyntheticLambda2`).invoke(o) as Boolean
        }
    }

    // io.reactivex.functions.Consumer
    override fun accept(o: Any?) {
        // Any result of the wrapped function is discarded. Every branch casts to the same class,
        // so the integer does not change what happens here.
        when (switching_field) {
            20 -> {
                (function as `NextGuestLiveViewModel$$ExternalSyntheticLambda2`).invoke(o)
                return
            }
            22 -> {
                (function as `NextGuestLiveViewModel$$ExternalSyntheticLambda2`).invoke(o)
                return
            }
            26 -> {
                (function as `NextGuestLiveViewModel$$ExternalSyntheticLambda2`).invoke(o)
                return
            }
            else -> {
                (function as `NextGuestLiveViewModel$$ExternalSyntheticLambda2`).invoke(o)
                return
            }
        }
    }
}

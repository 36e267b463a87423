/*
 * Implements the Rx Function, Consumer and Predicate interfaces in one class. Which of apply, test
 * or accept Rx calls, together with classId, decides how function is cast and how its result is
 * typed. apply casts the result to Boolean, SingleSource, Publisher, Event or List. test either
 * returns the call's Boolean or runs the call only for its effect and returns true. accept
 * discards the result. If classId is paired with the wrong function type, the cast throws
 * ClassCastException when the call runs.
 */
package io.wondrous.sns.broadcast

import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.wondrous.sns.data.TmgBingoRepositoryLambda35
import io.wondrous.sns.data.model.Event
import org.reactivestreams.Publisher

/**
 * Adapts a Kotlin function to the Rx function, consumer and predicate interfaces;
 * [classId] selects which wrapped lambda and result type apply.
 */
class BroadcastViewModelLambda3(
    val function: Function1<Any, Any>,
    val classId: Int
) : Function<Any, Any>, Consumer<Any>, Predicate<Any> {

    override fun apply(p1: Any): Any {
        // Any id not matched here, such as 5 when used through apply, falls to the else branch,
        // which expects Lambda37 to return a List.
        return when (classId) {
            // The Boolean is returned boxed as Any, since apply is typed Any to Any.
            1 -> (this.function as BroadcastViewModelLambda24).invoke(p1) as Boolean
            2 -> (this.function as BroadcastViewModelLambda55).invoke(p1) as SingleSource<*>
            3 -> (this.function as BroadcastViewModelLambda373).invoke(p1) as Publisher<*>
            23 -> (this.function as BroadcastViewModelLambda4).invoke(p1) as Event<*>
            20 -> (this.function as TmgBingoRepositoryLambda35).invoke(p1) as Publisher<*>
            7 -> (this.function as BroadcastViewModelLambda37).invoke(p1) as Publisher<*>
            // Ids 7 and 28 both run Lambda37 and expect a Publisher, while the else branch expects
            // a List from that same type.
            28 -> (this.function as BroadcastViewModelLambda37).invoke(p1) as Publisher<*>
            else -> (this.function as BroadcastViewModelLambda37).invoke(p1) as List<*>
        }
    }

    override fun test(p1: Any): Boolean {
        // Ids 5, 10, 13, 17 and 21 call Lambda37 only for its side effect, so those filters pass
        // every item. The other ids filter on Lambda4's Boolean.
        return when (classId) {
            6 -> (this.function as BroadcastViewModelLambda4).invoke(p1) as Boolean
            // The return value of the call is ignored. Only whether it throws matters.
            10 -> {
                (this.function as BroadcastViewModelLambda37).invoke(p1)
                return true
            }
            11 -> (this.function as BroadcastViewModelLambda4).invoke(p1) as Boolean
            14 -> (this.function as BroadcastViewModelLambda4).invoke(p1) as Boolean
            13 -> {
                (this.function as BroadcastViewModelLambda37).invoke(p1)
                return true
            }
            18 -> (this.function as BroadcastViewModelLambda4).invoke(p1) as Boolean
            17 -> {
                (this.function as BroadcastViewModelLambda37).invoke(p1)
                return true
            }
            24 -> (this.function as BroadcastViewModelLambda4).invoke(p1) as Boolean
            21 -> {
                (this.function as BroadcastViewModelLambda37).invoke(p1)
                return true
            }
            5 -> {
                (this.function as BroadcastViewModelLambda37).invoke(p1)
                return true
            }
            else -> return (this.function as BroadcastViewModelLambda4).invoke(p1) as Boolean
        }
    }

    override fun accept(p1: Any) {
        when (classId) {
            // Every id except 0 reaches Lambda37, whether through this list or through the else
            // branch, so the two paths behave the same.
            4, 8, 9, 12, 16, 19, 22, 25, 15 -> (this.function as BroadcastViewModelLambda37).invoke(p1)
            // Id 0 is the only consumer id that expects a Lambda2.
            0 -> (this.function as BroadcastViewModelLambda2).invoke(p1)
            else -> (this.function as BroadcastViewModelLambda37).invoke(p1)
        }
    }
}

/*
 * Routes Rx callbacks to one wrapped one-argument function. classId decides which concrete
 * function type the wrapper is cast to and which result type is checked. One instance can act as a
 * Predicate, a Consumer or a Function, but each method reads its own set of ids, so the id must
 * fit the interface it is used through. Casts are checked at runtime, so a wrong function type or
 * result type raises ClassCastException before anything is returned.
 */
package io.wondrous.sns.broadcast.guest

import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.wondrous.sns.api.parse.ParseVideoApiExternalSyntheticLambda0
import io.wondrous.sns.block.BlockDurationMenuFragmentExternalSyntheticLambda1
import io.wondrous.sns.data.model.broadcast.guest.GuestDisplay
import sns.option.Option

// Adapts a wrapped function to the Rx interfaces; classId selects the expected function type and result.
class GuestViewModelExternalSyntheticLambda18(
    private val function: (Any?) -> Any?,
    private val classId: Int
) : Consumer<Any>, Function<Any, Any>, Predicate<Any> {
    /**
     * Every classId takes the same path: the function is treated as
     * GuestUserRoleExternalSyntheticLambda0 and its result must be a Boolean. For the same input,
     * ids 0, 4, 11 and 7 all give the same answer.
     */
    override fun test(o: Any): Boolean {
        val lambda = function as GuestUserRoleExternalSyntheticLambda0
        when (classId) {
            0 -> {
                return lambda.invoke(o) as Boolean
            }
            4 -> {
                return lambda.invoke(o) as Boolean
            }
            11 -> {
                return lambda.invoke(o) as Boolean
            }
            else -> {
                return lambda.invoke(o) as Boolean
            }
        }
    }

    /**
     * Whatever the wrapped function returns is dropped. For example, take id 13 with a
     * GuestViewModelExternalSyntheticLambda184 built with its own id 0: a Disposable passed here
     * leads to the heartbeat call on the broadcast tracker.
     */
    override fun accept(o: Any?) {
        when (classId) {
            1, 8 -> {
                (function as GuestViewModelExternalSyntheticLambda12).invoke(o)
                return
            }
            13 -> {
                (function as GuestViewModelExternalSyntheticLambda184).invoke(o)
                return
            }
            else -> {
                (function as GuestViewModelExternalSyntheticLambda191).invoke(o)
                return
            }
        }
    }

    /**
     * The id picks both the function type and the expected result type. The cast result is
     * returned as Any, so the cast only checks the type. Ids not listed, such as 17, 25 or the ids
     * used by test and accept, fall to the last branch and expect an ObservableSource.
     */
    override fun apply(o: Any): Any {
        when (classId) {
            2, 3 -> {
                return (function as GuestViewModelExternalSyntheticLambda12).invoke(o) as ObservableSource<*>
            }
            5, 12 -> {
                return (function as GuestUserRoleExternalSyntheticLambda0).invoke(o) as List<*>
            }
            6 -> {
                return (function as GuestUserRoleExternalSyntheticLambda0).invoke(o) as Pair<*, *>
            }
            7 -> {
                return (function as GuestViewModelExternalSyntheticLambda12).invoke(o) as Boolean
            }
            9 -> {
                return (function as GuestUserRoleExternalSyntheticLambda0).invoke(o) as SingleSource<*>
            }
            10, 14 -> {
                return (function as GuestViewModelExternalSyntheticLambda12).invoke(o) as SingleSource<*>
            }
            15 -> {
                return (function as BlockDurationMenuFragmentExternalSyntheticLambda1).invoke(o) as SingleSource<*>
            }
            16 -> {
                // For example, id 16 with a GuestViewModelExternalSyntheticLambda191 built with id
                // 0 turns an incoming SnsVideoGuestBroadcast into Broadcasting or Loading.
                return (function as GuestViewModelExternalSyntheticLambda191).invoke(o) as GuestContentStatus
            }
            18 -> {
                return (function as GuestViewModelExternalSyntheticLambda7).invoke(o) as SingleSource<*>
            }
            19, 21 -> {
                return (function as ParseVideoApiExternalSyntheticLambda0).invoke(o) as GuestViewModel.GuestActionResult
            }
            20, 27 -> {
                return (function as GuestViewModelExternalSyntheticLambda200).invoke(o) as ObservableSource<*>
            }
            28 -> {
                return (function as GuestViewModelExternalSyntheticLambda200).invoke(o) as GuestDisplay
            }
            22 -> {
                return (function as GuestUserRoleExternalSyntheticLambda0).invoke(o) as Option<*>
            }
            23 -> {
                return (function as GuestViewModelExternalSyntheticLambda184).invoke(o) as SingleSource<*>
            }
            24 -> {
                return (function as GuestUserRoleExternalSyntheticLambda0).invoke(o) as Unit
            }
            26 -> {
                return (function as ParseVideoApiExternalSyntheticLambda0).invoke(o) as String
            }
            else -> {
                return (function as BlockDurationMenuFragmentExternalSyntheticLambda1).invoke(o) as ObservableSource<*>
            }
        }
    }
}

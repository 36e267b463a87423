/*
 * Lets a one-argument lambda serve RxJava as a Function, Predicate or Consumer, depending on which
 * interface the receiving operator calls. The selector is fixed at construction, and each of the
 * three methods branches on it to choose which lambda class to cast to and which result type to
 * return. The lists of ids in the three methods are separate. Calling a method with an id meant
 * for another method lands in that method's default branch.
 */
package io.wondrous.sns.miniprofile

import coil3.request.`ImageRequests_androidKt$$ExternalSyntheticLambda2`
import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.wondrous.sns.data.model.broadcast.report.ReportBroadcastData
import io.wondrous.sns.mysterywheel.`GameGiftViewModel$$ExternalSyntheticLambda0`
import kotlin.Pair
import sns.option.Option

/** Adapts a one-argument lambda to an Rx function, predicate or consumer; [classId] selects the wrapped lambda. */
class `MiniProfileViewModel$$ExternalSyntheticLambda3`(
    private val function: Function1<*, *>,
    private val classId: Int
) : Function<Any, Any?>, Predicate<Any>, Consumer<Any?> {
    
    /**
     * Called when the instance is used as a filter condition. The lambda's result is cast to
     * non-null Boolean, so a null result throws instead of being read as false.
     */
    override fun test(p0: Any): Boolean {
        // Only selector 7 wraps a different lambda class. Every other id, listed here or not, goes
        // to the same lambda class, so ids meant for apply or accept also take the default branch
        // here.
        when(classId) {
            2 -> return (function as `GameGiftViewModel$$ExternalSyntheticLambda0`).invoke(p0) as Boolean
            6 -> return (function as `GameGiftViewModel$$ExternalSyntheticLambda0`).invoke(p0) as Boolean
            7 -> return (function as `ImageRequests_androidKt$$ExternalSyntheticLambda2`).invoke(p0) as Boolean
            8 -> return (function as `GameGiftViewModel$$ExternalSyntheticLambda0`).invoke(p0) as Boolean
            10 -> return (function as `GameGiftViewModel$$ExternalSyntheticLambda0`).invoke(p0) as Boolean
            13 -> return (function as `GameGiftViewModel$$ExternalSyntheticLambda0`).invoke(p0) as Boolean
            else -> return (function as `GameGiftViewModel$$ExternalSyntheticLambda0`).invoke(p0) as Boolean
        }
    }
    
    /**
     * Called when the instance is used as a mapping step. Ids 1, 5, 12, 17, 20, 27 and 28 yield an
     * ObservableSource, and 22 and 24 yield a SingleSource, which fits flatMap-style operators.
     * The remaining ids yield plain values.
     */
    override fun apply(p0: Any): Any? {
        // For example, classId 22 invokes the lambda with p0 and returns the SingleSource it
        // builds. Ids not listed, such as 19 or 26, fall to the default branch, which returns a
        // Boolean.
        when(classId) {
            1 -> return (function as `MiniProfileViewModel$$ExternalSyntheticLambda0`).invoke(p0) as ObservableSource<*>?
            3 -> return (function as `MiniProfileViewModel$$ExternalSyntheticLambda35`).invoke(p0) as Boolean?
            4 -> return (function as `GameGiftViewModel$$ExternalSyntheticLambda0`).invoke(p0) as Option<*>?
            5 -> return (function as `MiniProfileViewModel$$ExternalSyntheticLambda2`).invoke(p0) as ObservableSource<*>?
            11 -> return (function as `GameGiftViewModel$$ExternalSyntheticLambda0`).invoke(p0) as ReportBroadcastData?
            12 -> return (function as `MiniProfileViewModel$$ExternalSyntheticLambda35`).invoke(p0) as ObservableSource<*>?
            14 -> return (function as `GameGiftViewModel$$ExternalSyntheticLambda0`).invoke(p0) as ReportBroadcastData?
            15 -> return (function as `GameGiftViewModel$$ExternalSyntheticLambda0`).invoke(p0) as Option<*>?
            16 -> return (function as `GameGiftViewModel$$ExternalSyntheticLambda0`).invoke(p0) as Option<*>?
            17 -> return (function as `MiniProfileViewModel$$ExternalSyntheticLambda2`).invoke(p0) as ObservableSource<*>?
            18 -> return (function as `GameGiftViewModel$$ExternalSyntheticLambda0`).invoke(p0) as Boolean?
            20 -> return (function as `MiniProfileViewModel$$ExternalSyntheticLambda2`).invoke(p0) as ObservableSource<*>?
            21 -> return (function as `GameGiftViewModel$$ExternalSyntheticLambda0`).invoke(p0) as Pair<*,*>?
            22 -> return (function as `MiniProfileViewModel$$ExternalSyntheticLambda2`).invoke(p0) as SingleSource<*>?
            23 -> return (function as `GameGiftViewModel$$ExternalSyntheticLambda0`).invoke(p0) as String?
            24 -> return (function as `MiniProfileViewModel$$ExternalSyntheticLambda2`).invoke(p0) as SingleSource<*>?
            27 -> return (function as `MiniProfileViewModel$$ExternalSyntheticLambda6`).invoke(p0) as ObservableSource<*>?
            28 -> return (function as `MiniProfileViewModel$$ExternalSyntheticLambda2`).invoke(p0) as ObservableSource<*>?
            else -> return (function as `GameGiftViewModel$$ExternalSyntheticLambda0`).invoke(p0) as Boolean?
        }
    }
    
    /**
     * Called as a side-effect callback, so the lambda's return value is discarded. This is the
     * only method whose parameter is nullable, so p0 may be null.
     */
    override fun accept(p0: Any?) {
        // Ids 0 and 9 go to one lambda class, while 25 and every other id go to another.
        when(classId) {
            0 -> (function as `MiniProfileViewModel$$ExternalSyntheticLambda2`).invoke(p0)
            9 -> (function as `MiniProfileViewModel$$ExternalSyntheticLambda2`).invoke(p0)
            25 -> (function as `MiniProfileViewModel$$ExternalSyntheticLambda6`).invoke(p0)
            else -> (function as `MiniProfileViewModel$$ExternalSyntheticLambda6`).invoke(p0)
        }
    }
}

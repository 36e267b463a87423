/*
 * Wraps one stored Kotlin function so it can be passed to RxJava 2 as a mapper, a side-effect
 * consumer or a filter predicate. The integer id decides how each call casts the stored function
 * and its result, so an instance only works through the interface matching the id it was built
 * with. A wrong pairing fails at call time with ClassCastException.
 */
package io.wondrous.sns.nextguest

import io.reactivex.MaybeSource
import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Adapts a Kotlin function to the Rx functional interfaces; [classId] selects the call site
 * and with it the expected function type and result type.
 */
class NextGuestLiveViewModelExternalSyntheticLambda3(
    val function: Function1<*, *>,
    val classId: Int
) : Function<Any, Any>, Consumer<Any?>, Predicate<Any> {
    /**
     * The declaration mirrors the Rx 2 interfaces, whose methods may throw checked exceptions, so
     * Java callers see the same contract.
     */
    @Throws(Exception::class)
    override fun test(obj: Any): Boolean {
        // Ids 5, 26 and 27 treat the function as the Lambda6 type; every other id, listed or not,
        // casts to Lambda4, so an unknown id such as 30 still goes through Lambda4 rather than
        // failing here.
        return when (classId) {
            // The result must be a non-null Boolean; a null or non-Boolean result throws instead
            // of being read as false.
            4 -> (function as NextGuestLiveViewModelExternalSyntheticLambda4).invoke(obj) as Boolean
            5 -> (function as NextGuestLiveViewModelExternalSyntheticLambda6).invoke(obj) as Boolean
            7 -> (function as NextGuestLiveViewModelExternalSyntheticLambda4).invoke(obj) as Boolean
            11 -> (function as NextGuestLiveViewModelExternalSyntheticLambda4).invoke(obj) as Boolean
            17 -> (function as NextGuestLiveViewModelExternalSyntheticLambda4).invoke(obj) as Boolean
            26 -> (function as NextGuestLiveViewModelExternalSyntheticLambda6).invoke(obj) as Boolean
            27 -> (function as NextGuestLiveViewModelExternalSyntheticLambda6).invoke(obj) as Boolean
            else -> (function as NextGuestLiveViewModelExternalSyntheticLambda4).invoke(obj) as Boolean
        }
    }

    @Throws(Exception::class)
    override fun apply(obj: Any): Any {
        // Any id not listed falls to the Lambda4 branch and expects an ObservableSource.
        return when (classId) {
            // Id 1 expects a String, and id 21 expects a NextGuestState.Waiting; the other ids
            // expect an Rx source to be flattened by the caller.
            1 -> (function as NextGuestLiveViewModelExternalSyntheticLambda6).invoke(obj) as String
            // Casts to a source type check only the raw class; the element type is erased and is
            // not checked here.
            3 -> (function as NextGuestLiveViewModelExternalSyntheticLambda4).invoke(obj) as ObservableSource<*>
            6 -> (function as NextGuestLiveViewModelExternalSyntheticLambda4).invoke(obj) as ObservableSource<*>
            8 -> (function as NextGuestLiveViewModelExternalSyntheticLambda4).invoke(obj) as ObservableSource<*>
            10 -> (function as NextGuestLiveViewModelExternalSyntheticLambda4).invoke(obj) as SingleSource<*>
            14 -> (function as NextGuestLiveViewModelExternalSyntheticLambda4).invoke(obj) as SingleSource<*>
            16 -> (function as NextGuestLiveViewModelExternalSyntheticLambda4).invoke(obj) as SingleSource<*>
            // Id 18 is the only id here that expects a MaybeSource.
            18 -> (function as NextGuestLiveViewModelExternalSyntheticLambda4).invoke(obj) as MaybeSource<*>
            20 -> (function as NextGuestLiveViewModelExternalSyntheticLambda4).invoke(obj) as SingleSource<*>
            21 -> (function as NextGuestLiveViewModelExternalSyntheticLambda6).invoke(obj) as NextGuestState.Waiting
            22 -> (function as NextGuestLiveViewModelExternalSyntheticLambda4).invoke(obj) as ObservableSource<*>
            23 -> (function as NextGuestLiveViewModelExternalSyntheticLambda6).invoke(obj) as ObservableSource<*>
            25 -> (function as NextGuestLiveViewModelExternalSyntheticLambda4).invoke(obj) as ObservableSource<*>
            else -> (function as NextGuestLiveViewModelExternalSyntheticLambda4).invoke(obj) as ObservableSource<*>
        }
    }

    /**
     * Unlike test and apply, accept takes a nullable argument, and whatever the function returns
     * is discarded.
     */
    @Throws(Exception::class)
    override fun accept(obj: Any?) {
        when (classId) {
            // Id 0 is the only id that casts to the Lambda2 type; every other id goes through
            // Lambda4.
            0 -> (function as NextGuestLiveViewModelExternalSyntheticLambda2).invoke(obj)
            2 -> (function as NextGuestLiveViewModelExternalSyntheticLambda4).invoke(obj)
            9 -> (function as NextGuestLiveViewModelExternalSyntheticLambda4).invoke(obj)
            12 -> (function as NextGuestLiveViewModelExternalSyntheticLambda4).invoke(obj)
            13 -> (function as NextGuestLiveViewModelExternalSyntheticLambda4).invoke(obj)
            15 -> (function as NextGuestLiveViewModelExternalSyntheticLambda4).invoke(obj)
            19 -> (function as NextGuestLiveViewModelExternalSyntheticLambda4).invoke(obj)
            else -> (function as NextGuestLiveViewModelExternalSyntheticLambda4).invoke(obj)
        }
    }
}

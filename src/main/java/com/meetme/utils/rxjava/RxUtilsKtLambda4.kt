/*
 * Runs one of several behaviours chosen by classId, each calling the stored zero-argument function
 * or skipping it. Ids 0, 6, 7 and 8 cast the argument to Boolean and pick between the function's
 * Observable and a fixed fallback; 1 to 5 call it for side effects and return Unit; any other id
 * returns its result.
 */
package com.meetme.utils.rxjava

import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableEmpty

import sns.option.Option

/**
 * Shared lambda implementation; [classId] selects which behaviour [invoke] runs.
 */
class RxUtilsKtLambda4(val function: Function0<Any?>, val classId: Int) : Function1<Any, Any?> {
    override fun invoke(p1: Any): Any? {
        return when (classId) {
            0 -> {
                val isPremium = p1 as Boolean
                if (isPremium) {
                    function() as Observable<*>
                } else {
                    Observable.just(Option.None)
                }
            }
            1,
            2,
            3,
            4,
            5,
            -> {
                function()
                Unit
            }
            6 -> {
                val isPremium = p1 as Boolean
                if (isPremium) function() as Observable<*> else ObservableEmpty.INSTANCE
            }
            7 -> {
                val hasPremium = p1 as Boolean
                // Inverted: the function runs only when the flag is false.
                if (!hasPremium) function() as Observable<*> else ObservableEmpty.INSTANCE
            }
            8 -> {
                val hasPremium = p1 as Boolean
                if (hasPremium) function() as Observable<*> else Observable.just(false)
            }
            else -> {
                function()
            }
        }
    }
}

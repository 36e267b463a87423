/*
 * Wraps a Kotlin two-argument function so RxJava operators that take a BiFunction can call it.
 * Each call passes both inputs to the wrapped function and casts the result to a type picked by an
 * integer id, so a result of the wrong type throws instead of flowing downstream.
 */
package io.wondrous.sns.battles

import io.reactivex.functions.BiFunction
import io.wondrous.sns.battles.challenges.BattlesOutgoingChallengeState

import sns.option.Option

/**
 * Adapts a two-argument function to an RxJava [BiFunction]; [classId] selects the expected result type.
 */
class BattlesViewModelBiFunction(
    private val function: Function2<Any?, Any?, Any?>,
    private val classId: Int
) : BiFunction<Any, Any, Any> {

    /**
     * Calls the wrapped function once per pair of inputs. The cast only checks the type: with
     * classId 18, a result of 5 is returned as is, while a result of "5" throws
     * ClassCastException.
     */
    override fun apply(a: Any, b: Any): Any {
        return when (classId) {
            0       -> function.invoke(a, b) as BattlesOutgoingChallengeState
            1       -> function.invoke(a, b) as Boolean
            2       -> function.invoke(a, b) as Boolean
            3       -> function.invoke(a, b) as Boolean
            // This id and the List and Boolean ids below also cast the first argument, so a wrong
            // input type fails before the function runs.
            4       -> function.invoke(a as Set<*>, b) as Set<*>
            5       -> function.invoke(a, b) as String
            6       -> function.invoke(a, b) as String
            7       -> function.invoke(a, b) as String
            8       -> function.invoke(a, b) as Long
            9       -> function.invoke(a, b) as Option<*>
            10      -> function.invoke(a, b) as Boolean
            11      -> function.invoke(a, b) as Pair<*, *>
            // The result must be the Unit object itself.
            12      -> function.invoke(a, b) as Unit
            13      -> function.invoke(a, b) as Boolean
            14      -> function.invoke(a, b) as BattlesOutgoingChallengeState
            15      -> function.invoke(a, b) as BattlesOutgoingChallengeState
            16      -> function.invoke(a, b) as Pair<*, *>
            17      -> function.invoke(a, b) as Pair<*, *>
            18      -> function.invoke(a, b) as Int
            19      -> function.invoke(a, b) as Long
            20      -> function.invoke(a, b) as Boolean
            21      -> function.invoke(a, b) as Pair<*, *>
            22      -> function.invoke(a, b) as Boolean
            23      -> function.invoke(a, b) as List<*>
            24      -> function.invoke(a as List<*>, b) as List<*>
            25      -> function.invoke(a as List<*>, b) as List<*>
            26      -> function.invoke(a as Boolean, b) as Boolean
            27      -> function.invoke(a, b) as Pair<*, *>
            28      -> function.invoke(a, b) as String
            else    -> function.invoke(a, b) as Pair<*, *>
        }
    }
}

/*
 * Wraps one Kotlin function so RxJava operators can take it either as a mapping Function or as a
 * filtering Predicate. The classId given at construction picks a when branch, but every branch,
 * else included, casts the function to a one-argument lambda and calls it with the element. So the
 * id never changes the result. apply returns whatever the function returns, and test also needs
 * that result to be a Boolean.
 */
package io.wondrous.sns.streamerprofile

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

// Adapts a Kotlin function to RxJava's Function and Predicate; every variant forwards to the wrapped function.
class StreamerProfileViewModelExternalSyntheticLambda17(
    private val function: Function1<*, *>,
    private val classId: Int
) : Predicate<Any>, Function<Any, Any?> {
    /**
     * Listed ids such as 0 or 28 and unlisted ids such as 3 all reach the same call, so apply(x)
     * always equals function(x).
     */
    override fun apply(data: Any): Any? = when (classId) {
        0 -> ((function as ((Any?) -> Any?))(data))
        2 -> ((function as ((Any?) -> Any?))(data))
        5 -> ((function as ((Any?) -> Any?))(data))
        6 -> ((function as ((Any?) -> Any?))(data))
        8 -> ((function as ((Any?) -> Any?))(data))
        10 -> ((function as ((Any?) -> Any?))(data))
        12 -> ((function as ((Any?) -> Any?))(data))
        13 -> ((function as ((Any?) -> Any?))(data))
        14 -> ((function as ((Any?) -> Any?))(data))
        15 -> ((function as ((Any?) -> Any?))(data))
        16 -> ((function as ((Any?) -> Any?))(data))
        17 -> ((function as ((Any?) -> Any?))(data))
        20 -> ((function as ((Any?) -> Any?))(data))
        21 -> ((function as ((Any?) -> Any?))(data))
        22 -> ((function as ((Any?) -> Any?))(data))
        24 -> ((function as ((Any?) -> Any?))(data))
        25 -> ((function as ((Any?) -> Any?))(data))
        27 -> ((function as ((Any?) -> Any?))(data))
        28 -> ((function as ((Any?) -> Any?))(data))
        else -> ((function as Function1<Any?, Any?>)(data))
    }

    /**
     * The Boolean cast fails when the function returns any other value, so only functions that
     * return a Boolean can be used through test.
     */
    override fun test(data: Any): Boolean = when (classId) {
        1 -> ((function as ((Any?) -> Any?))(data)) as Boolean
        3 -> ((function as ((Any?) -> Any?))(data)) as Boolean
        4 -> ((function as ((Any?) -> Any?))(data)) as Boolean
        7 -> ((function as ((Any?) -> Any?))(data)) as Boolean
        9 -> ((function as ((Any?) -> Any?))(data)) as Boolean
        11 -> ((function as ((Any?) -> Any?))(data)) as Boolean
        18 -> ((function as ((Any?) -> Any?))(data)) as Boolean
        19 -> ((function as ((Any?) -> Any?))(data)) as Boolean
        23 -> ((function as ((Any?) -> Any?))(data)) as Boolean
        else -> ((function as Function1<Any?, Any?>)(data)) as Boolean
    }
}

/*
 * Lets one Kotlin function act for RxJava as a mapping Function or as a filter Predicate, and both
 * calls hand the element straight to it.
 */
package io.wondrous.sns.streamerprofile

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

// Adapts a Kotlin function to RxJava's Function and Predicate.
class StreamerProfileViewModelExternalSyntheticLambda37(
    private val function: Function1<*, *>,
    private val classId: Int
) : Function<Any, Any?>, Predicate<Any> {
    override fun apply(data: Any): Any? = when (classId) {
        0 -> ((function as ((Any?) -> Any?))(data))
        1 -> ((function as ((Any?) -> Any?))(data))
        2 -> ((function as ((Any?) -> Any?))(data))
        else -> ((function as Function1<Any?, Any?>)(data))
    }

    /**
     * Unlike apply, this ignores classId, and the function must return a Boolean or the cast
     * fails.
     */
    override fun test(data: Any): Boolean = ((function as ((Any?) -> Any?))(data)) as Boolean
}

package io.wondrous.sns.broadcast

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Adapts a Kotlin function to the RxJava [Predicate], [Consumer] and [Function] interfaces.
 * [classId] selects which adapted lambda this instance stands for.
 */
class BroadcastViewModelExternalSyntheticLambda58(
    function: Function1<Any?, Any?>,
    classId: Int
) : Predicate<Any>, Consumer<Any?>, Function<Any, Any?> {
    @JvmField
    val classId: Int = classId

    @JvmField
    val function: Function1<Any?, Any?> = function

    /**
     * The function's result is discarded, so any wrapped function can serve as a Consumer.
     */
    override fun accept(o: Any?) {
        function.invoke(o)
    }

    override fun apply(o: Any): Any? {
        return function.invoke(o)
    }

    override fun test(o: Any): Boolean {
        // For any other classId the result must be a Boolean; a non-Boolean or null result throws.
        return when (classId) {
            // These wrap functions without a boolean result; they always pass.
            1, 23 -> {
                function.invoke(o)
                true
            }
            else -> function.invoke(o) as Boolean
        }
    }
}

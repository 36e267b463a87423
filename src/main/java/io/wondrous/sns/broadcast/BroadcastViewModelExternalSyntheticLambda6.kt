package io.wondrous.sns.broadcast

import io.reactivex.functions.BiFunction

/**
 * Adapts a two-argument Kotlin function to the RxJava [BiFunction] interface.
 * [classId] selects which adapted lambda this instance stands for.
 */
class BroadcastViewModelExternalSyntheticLambda6(
    function: Function2<Any?, Any?, Any?>,
    classId: Int
) : BiFunction<Any, Any, Any?> {
    @JvmField
    val classId: Int = classId

    @JvmField
    val function: Function2<Any?, Any?, Any?> = function

    /**
     * Both arguments pass through unchanged and in order; classId does not affect this call.
     */
    override fun apply(o: Any, o1: Any): Any? {
        return function.invoke(o, o1)
    }
}

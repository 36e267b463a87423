/*
 * Wraps a two-argument function as an RxJava BiFunction and casts its result to the type chosen by
 * classId: ids 0 and 4 expect Boolean, 1 LiveDataEvent, 2 ChatType, 3 and 5 Option, and any other
 * id Pair.
 */
package io.wondrous.sns.chat.input

import io.reactivex.functions.BiFunction
import io.wondrous.sns.data.model.LiveDataEvent
import sns.option.Option

/**
 * Adapts a two-argument function to a [BiFunction], casting its result to the type selected by [classId].
 */
class ChatInputViewModelBiFunction(
    private val function: Function2<Any?, Any?, Any?>,
    private val classId: Int
) : BiFunction<Any, Any, Any> {

    /**
     * A null result, or one of the wrong type, fails the cast and throws inside the Rx operator
     * that calls this.
     */
    override fun apply(p0: Any, p1: Any): Any {
        return when (this.classId) {
            0 -> function.invoke(p0, p1) as Boolean
            1 -> function.invoke(p0, p1) as LiveDataEvent<*>
            2 -> function.invoke(p0, p1) as ChatType
            3 -> function.invoke(p0, p1) as Option<*>
            4 -> function.invoke(p0, p1) as Boolean
            5 -> function.invoke(p0, p1) as Option<*>
            else -> function.invoke(p0, p1) as Pair<*, *>
        }
    }

}

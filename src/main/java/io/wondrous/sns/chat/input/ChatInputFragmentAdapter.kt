/*
 * Lets a plain Kotlin function be handed to RxJava as a Function, Consumer, Predicate or
 * Function3. Each method casts fn to the arity it needs, calls it, and casts the result to the
 * type that operator expects. If fn has the wrong shape, or returns null where a non-null type is
 * cast, the call throws when it runs rather than when the adapter is built.
 */
package io.wondrous.sns.chat.input

import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate
import io.wondrous.sns.data.config.NewGifterBonusConfig
import io.wondrous.sns.data.model.LiveDataEvent
import sns.option.Option

/**
 * Exposes a wrapped Kotlin function through the RxJava interface that [classId] selects.
 */
@Suppress("UNCHECKED_CAST")
class ChatInputFragmentAdapter(
    private val fn: kotlin.Function<*>,
    private val classId: Int
) : Function<Any, Any>,
    Consumer<Any>,
    Predicate<Any>,
    Function3<Any, Any, Any, Any> {

    /**
     * Runs fn only for its effect; whatever it returns is dropped.
     */
    override fun accept(target: Any) {
        (fn as (Any) -> Any?).invoke(target)
    }

    override fun apply(target: Any): Any {
        // classId only chooses the cast on the result. For example, classId 0 with
        // ChatInputFragmentMapper(0) turns an Option into the Boolean from isDefined.
        val function = fn as (Any) -> Any?
        return when (classId) {
            0 -> function.invoke(target) as Boolean
            1 -> function.invoke(target) as ChatInputViewModel.SentGiftResult
            2 -> function.invoke(target) as ChatInputViewModel.SentMessage
            3 -> function.invoke(target) as ChatInputViewModel.OutgoingMessage
            4 -> function.invoke(target) as LiveDataEvent<*>
            5 -> function.invoke(target) as Boolean
            7 -> function.invoke(target) as Pair<*, *>
            // Cases 8 and 28 run fn and then replace its result with a fixed value: 0L here and
            // false below.
            8 -> {
                function.invoke(target)
                0L
            }
            9 -> function.invoke(target) as Boolean
            10 -> function.invoke(target) as Boolean
            11 -> function.invoke(target) as LiveDataEvent<*>
            12 -> function.invoke(target) as Boolean
            14 -> function.invoke(target) as ObservableSource<*>
            16 -> function.invoke(target) as Option<*>
            18 -> function.invoke(target) as SingleSource<*>
            21 -> function.invoke(target) as Boolean
            23 -> function.invoke(target) as ObservableSource<*>
            24 -> function.invoke(target) as NewGifterBonusConfig
            27 -> function.invoke(target) as Boolean
            28 -> {
                function.invoke(target)
                false
            }
            else -> function.invoke(target) as ObservableSource<*>
        }
    }

    /**
     * fn must return a non-null Boolean, or the cast throws.
     */
    override fun test(target: Any): Boolean {
        return (fn as (Any) -> Any?).invoke(target) as Boolean
    }

    /**
     * Needs a three-argument fn whose result is a Triple.
     */
    override fun apply(target: Any, target2: Any, target3: Any): Any {
        return (fn as (Any, Any, Any) -> Any?).invoke(target, target2, target3) as Triple<*, *, *>
    }
}

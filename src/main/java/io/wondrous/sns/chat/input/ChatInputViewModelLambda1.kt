/*
 * Adapts the chat input code's Kotlin function objects to RxJava's Consumer, Function, Predicate
 * and Function3, so one instance can go to subscribe, map, filter or a three-source combiner. Each
 * interface method casts the stored function to the class its id expects and forwards the
 * arguments. An id paired with a function of another class throws ClassCastException.
 */
package io.wondrous.sns.chat.input

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate

class ChatInputViewModelLambda1(@JvmField val function: kotlin.Function<*>, @JvmField val id: Int) : Function<Any?, Any?>, Consumer<Any?>, Predicate<Any?>, Function3<Any?, Any?, Any?, Any?>
{
  override fun accept(t: Any?) {
    when(id) {
      // Every accept branch, fallback included, forwards to ChatInputViewModelLambda0, so here the
      // id does not change the outcome.
      15 -> (function as ChatInputViewModelLambda0).invoke(t)
      24 -> (function as ChatInputViewModelLambda0).invoke(t)
      else -> (function as ChatInputViewModelLambda0).invoke(t)
    }
  }

  override fun apply(t: Any?): Any? {
    return when(id) {
      // Ids not listed below, such as 10, 15, 17, 20, 21, 24 and 26, fall through to
      // ChatInputViewModelLambda79.
      1 -> (function as ChatInputViewModelLambda79).invoke(t)
      2 -> (function as ChatInputFragmentLambda46).invoke(t)
      3 -> (function as ChatInputViewModelLambda2).invoke(t)
      4 -> (function as ChatInputFragmentLambda46).invoke(t)
      5 -> (function as ChatInputViewModelLambda0).invoke(t)
      6 -> (function as ChatInputFragmentLambda46).invoke(t)
      7 -> (function as ChatInputViewModelLambda0).invoke(t)
      8 -> (function as ChatInputFragmentLambda46).invoke(t)
      9 -> (function as ChatInputViewModelLambda79).invoke(t)
      11 -> (function as ChatInputViewModelLambda0).invoke(t)
      12 -> (function as ChatInputFragmentLambda46).invoke(t)
      13 -> (function as ChatInputViewModelLambda0).invoke(t)
      14 -> (function as ChatInputFragmentLambda46).invoke(t)
      16 -> (function as ChatInputFragmentLambda46).invoke(t)
      18 -> (function as ChatInputViewModelLambda52).invoke(t)
      19 -> (function as ChatInputViewModelLambda52).invoke(t)
      22 -> (function as ChatInputViewModelLambda0).invoke(t)
      23 -> (function as ChatInputViewModelLambda52).invoke(t)
      25 -> (function as ChatInputViewModelLambda52).invoke(t)
      else -> (function as ChatInputViewModelLambda79).invoke(t)
    }
  }

  override fun test(t: Any?): Boolean {
    return when(id) {
      // The result is cast to Boolean, so a null or non-Boolean return from the wrapped function
      // makes the filter throw.
      10 -> (function as ChatInputFragmentLambda46).invoke(t) as Boolean
      17 -> (function as ChatInputViewModelLambda52).invoke(t) as Boolean
      21 -> (function as ChatInputViewModelLambda52).invoke(t) as Boolean
      26 -> (function as ChatInputViewModelLambda52).invoke(t) as Boolean
      else -> (function as ChatInputFragmentLambda46).invoke(t) as Boolean
    }
  }

  override fun apply(t1: Any?, t2: Any?, t3: Any?): Any? {
    // The id is ignored, and the function is always treated as ChatInputViewModelLambda4.
    return (function as ChatInputViewModelLambda4).invoke(t1, t2, t3)
  }
}

/*
 * Adapts Kotlin function objects to RxJava's Function, Consumer, Predicate and Function3
 * interfaces through one class, with id choosing which receiver type is expected and how its
 * result is cast. Only the interface method that matches the id does useful work. The receiver is
 * cast on each call, so a mismatched id and receiver fail with ClassCastException when the stream
 * invokes the adapter, not at construction.
 */
package io.wondrous.sns.broadcast

import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate
import io.wondrous.sns.battles.BattlesViewModelLambda173
import io.wondrous.sns.data.TmgPromotionRepositoryLambda10
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.SnsVideo

/**
 * Adapts a Kotlin function held by [BroadcastViewModel] to the RxJava functional interfaces;
 * [id] selects the wrapped function and the expected result type.
 */
class BroadcastViewModelLambda45(val receiver: kotlin.Function<*>, val id: Int) : Function<Any, Any>, Consumer<Any>, Predicate<Any>, Function3<Any, Any, Any, Any> {
  /**
   * Casts the wrapped function's result to the type the downstream operator expects; ids not
   * listed fall through to the LiveDataEvent cast.
   */
  override fun apply(t1: Any): Any = when (id) {
    1 -> (receiver as BroadcastViewModelLambda37).invoke(t1) as List<*>
    3 -> (receiver as BattlesViewModelLambda173).invoke(t1) as StreamerVideoViewConfig
    6 -> (receiver as TmgPromotionRepositoryLambda10).invoke(t1) as Boolean
    7 -> (receiver as BroadcastViewModelLambda355).invoke(t1) as Boolean
    10 -> (receiver as BroadcastViewModelLambda57).invoke(t1) as ObservableSource<*>
    // The result is discarded, so this mapping always emits true whatever the function returned.
    12 -> {
      (receiver as BroadcastViewModelLambda4).invoke(t1)
      true
    }
    14 -> (receiver as BroadcastViewModelLambda475).invoke(t1) as Int
    // As with id 12, the function runs only for its effect, and the value emitted is the constant
    // 1.
    15 -> {
      (receiver as BroadcastViewModelLambda4).invoke(t1)
      1
    }
    16 -> (receiver as BroadcastViewModelLambda4).invoke(t1) as SnsVideo
    17 -> (receiver as BroadcastViewModelLambda4).invoke(t1) as Boolean
    18 -> (receiver as BroadcastViewModelLambda4).invoke(t1) as Boolean
    19 -> (receiver as BroadcastViewModelLambda4).invoke(t1) as Boolean
    21 -> (receiver as BroadcastViewModelLambda37).invoke(t1) as ObservableSource<*>
    22 -> (receiver as BroadcastViewModelLambda57).invoke(t1) as ObservableSource<*>
    24 -> (receiver as BroadcastViewModelLambda57).invoke(t1) as ObservableSource<*>
    27 -> (receiver as BroadcastViewModelLambda4).invoke(t1) as Throwable
    else -> (receiver as BroadcastViewModelLambda4).invoke(t1) as LiveDataEvent<*>
  }

  /**
   * Any result of the wrapped function is dropped because Consumer returns nothing; ids not listed
   * expect a BroadcastViewModelLambda373 receiver.
   */
  override fun accept(it: Any) {
    when (id) {
      2 -> (receiver as BroadcastViewModelLambda37).invoke(it)
      4 -> (receiver as BroadcastViewModelLambda37).invoke(it)
      5 -> (receiver as BroadcastViewModelLambda37).invoke(it)
      else -> (receiver as BroadcastViewModelLambda373).invoke(it)
    }
  }

  override fun test(t: Any): Boolean = when (id) {
    0 -> (receiver as BroadcastViewModelLambda4).invoke(t) as Boolean
    9 -> (receiver as BroadcastViewModelLambda4).invoke(t) as Boolean
    11 -> (receiver as BroadcastViewModelLambda4).invoke(t) as Boolean
    13 -> (receiver as BroadcastViewModelLambda357).invoke(t) as Boolean
    23 -> (receiver as BroadcastViewModelLambda4).invoke(t) as Boolean
    else -> (receiver as BroadcastViewModelLambda4).invoke(t) as Boolean
  }

  /**
   * Combines three values through BroadcastViewModelLambda49; id 20 expects a Pair and all other
   * ids a Boolean.
   */
  override fun apply(t1: Any, t2: Any, t3: Any): Any {
    val lambda = receiver as BroadcastViewModelLambda49
    return when (id) {
      20 -> lambda.invoke(t1, t2, t3) as Pair<*, *>
      25 -> lambda.invoke(t1, t2, t3) as Boolean
      else -> lambda.invoke(t1, t2, t3) as Boolean
    }
  }
}

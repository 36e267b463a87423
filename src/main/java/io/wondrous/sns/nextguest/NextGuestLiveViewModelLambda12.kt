/*
 * Bridges Kotlin function objects into RxJava's Function, Predicate, Consumer and Function4, so
 * one wrapper instance can be handed to any of those operators. Each method casts the stored
 * function to the concrete lambda type its classId calls for, invokes it with the argument, and
 * casts the result to the type the operator expects. Both fields are fixed at construction, so the
 * creator must pair each classId with a matching function. A mismatched pairing fails with
 * ClassCastException only when the operator first calls in.
 */
package io.wondrous.sns.nextguest

import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function4
import io.reactivex.functions.Predicate
import io.wondrous.sns.broadcast.ads.VideoAdsViewModelLambda27
import io.wondrous.sns.nextdate.NextDateUserRoleLambda0
import sns.option.Option

/** Adapts a wrapped Kotlin function to the Rx interfaces; [classId] selects the cast applied to it. */
class NextGuestLiveViewModelLambda12(
    @JvmField val function: kotlin.Function<*>,
    @JvmField val classId: Int) : Function<Any, Any?>, Predicate<Any>, Consumer<Any?>, Function4<Any, Any, Any, Any, Any?> {
  /**
   * Every branch casts the result to non-null Boolean, so a lambda that returns null or a
   * non-Boolean throws instead of filtering. Ids 3 and 5 go through NextDateUserRoleLambda0. Every
   * other id, listed or not, goes through NextGuestLiveViewModelLambda21.
   */
  override fun test(t: Any) : Boolean {
    when (classId) {
      3 -> return (function as NextDateUserRoleLambda0).invoke(t) as Boolean
      5 -> return (function as NextDateUserRoleLambda0).invoke(t) as Boolean
      11 -> return (function as NextGuestLiveViewModelLambda21).invoke(t) as Boolean
      21 -> return (function as NextGuestLiveViewModelLambda21).invoke(t) as Boolean
      24 -> return (function as NextGuestLiveViewModelLambda21).invoke(t) as Boolean
      else -> return (function as NextGuestLiveViewModelLambda21).invoke(t) as Boolean
    }
  }

  /**
   * The casts only check the type at runtime, and the nullable targets let a null result pass
   * through to the operator. Unlisted ids fall to the same ObservableSource case as ids 0 and 7.
   */
  override fun apply(t: Any): Any? {
    when (classId) {
      0 -> return (function as NextGuestLiveViewModelLambda10).invoke(t) as ObservableSource<*>?
      1 -> return (function as NextDateUserRoleLambda0).invoke(t) as Int?
      2 -> return (function as NextDateUserRoleLambda0).invoke(t) as NextGuestJoinState.InQueue?
      6 -> return (function as NextGuestLiveViewModelLambda10).invoke(t) as Boolean?
      7 -> return (function as NextGuestLiveViewModelLambda10).invoke(t) as ObservableSource<*>?
      9 -> return run {
        (function as NextDateUserRoleLambda0).invoke(t)
        // Ids 9 and 10 run the function only for its side effect and discard its value, so id 9
        // always emits true and id 10 always emits false.
        true
      }
      10 -> return run {
        (function as NextDateUserRoleLambda0).invoke(t)
        false
      }
      12 -> return (function as NextGuestLiveViewModelLambda21).invoke(t) as Boolean?
      13 -> return (function as NextGuestLiveViewModelLambda21).invoke(t) as Boolean?
      14 -> return run {
        (function as NextGuestLiveViewModelLambda21).invoke(t)
        // The lambda's result is dropped here as well, and false is emitted for every input.
        false
      }
      15 -> return (function as NextGuestLiveViewModelLambda21).invoke(t) as Boolean?
      16 -> return (function as NextGuestLiveViewModelLambda21).invoke(t) as Boolean?
      22 -> return (function as NextGuestLiveViewModelLambda21).invoke(t) as NextGuestJoinState?
      23 -> return (function as NextGuestLiveViewModelLambda21).invoke(t) as NextGuestJoinState.InQueue?
      25 -> return (function as NextGuestLiveViewModelLambda21).invoke(t) as NextGuestJoinState.StreamingNow?
      27 -> return (function as NextGuestLiveViewModelLambda21).invoke(t) as NextGuestJoinState.CanJoin?
      28 -> return (function as NextGuestLiveViewModelLambda21).invoke(t) as NextGuestJoinState.Gone?
      else -> return (function as NextGuestLiveViewModelLambda10).invoke(t) as ObservableSource<*>?
    }
  }

  /**
   * The four-argument path ignores classId. It always expects a VideoAdsViewModelLambda27 and
   * returns its result as an Option.
   */
  override fun apply(t1: Any, t2: Any, t3: Any, t4: Any): Any? {
    return (function as VideoAdsViewModelLambda27).invoke(t1, t2, t3, t4) as Option<*>?
  }

  /**
   * Every id, listed or not, invokes a NextGuestLiveViewModelLambda10 and discards the return
   * value, so the branches differ only in which id reached them.
   */
  override fun accept(t: Any?) {
    when (classId) {
      4 -> (function as NextGuestLiveViewModelLambda10).invoke(t)
      8 -> (function as NextGuestLiveViewModelLambda10).invoke(t)
      17 -> (function as NextGuestLiveViewModelLambda10).invoke(t)
      18 -> (function as NextGuestLiveViewModelLambda10).invoke(t)
      else -> (function as NextGuestLiveViewModelLambda10).invoke(t)
    }
  }
}

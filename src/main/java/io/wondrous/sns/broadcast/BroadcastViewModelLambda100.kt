/*
 * Wraps one Kotlin function so RxJava operators can use it as a mapper, a filter or a side-effect
 * callback. The classId picks which concrete lambda class the function is cast to and which result
 * type is expected. apply and test each switch on classId, while accept uses a single lambda
 * class. The caller must pair each classId with a function of the matching class, because a
 * mismatch fails with ClassCastException only when the operator first calls it.
 */
package io.wondrous.sns.broadcast

import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.wondrous.sns.data.config.FavoritesPushNotificationsConfig
import io.wondrous.sns.data.config.SpotlightConfig
import io.wondrous.sns.data.config.TopStreamerConfig
import io.wondrous.sns.levels.model.ViewerLevelChanged
import org.reactivestreams.Publisher
import sns.live.subs.data.StreamerSubscriptionConfig

// Adapts a Kotlin lambda to an Rx Function, Predicate or Consumer, chosen by classId.
class BroadcastViewModelLambda100(
  val function: Function1<Any, Any?>,
  val classId: Int
) : Function<Any, Any>, Predicate<Any>, Consumer<Any> {
  /**
   * Ignores classId: the function must be a BroadcastNotificationsUseCaseLambda4, and whatever it
   * returns is dropped.
   */
  public override fun accept(value: Any) {
    (this.function as BroadcastNotificationsUseCaseLambda4).invoke(value)
  }

  /**
   * Ids 0, 6, 12, 14 and 16 are not listed here because test handles them. Any unlisted id, such
   * as 8 or 25, falls to the else branch, which casts to BroadcastViewModelLambda11 and expects a
   * Boolean.
   */
  public override fun apply(value: Any): Any? = when (classId) {
    // Ids 1 and 2 call the same lambda class and differ only in the result cast: Publisher suits
    // Flowable operators and SingleSource suits Single ones.
    1 -> (this.function as BroadcastLevelsViewModelLambda3).invoke(value) as Publisher<*>
    2 -> (this.function as BroadcastLevelsViewModelLambda3).invoke(value) as SingleSource<*>
    3 -> (this.function as BroadcastViewModelLambda55).invoke(value) as ViewerLevelChanged
    4 -> (this.function as BroadcastViewModelLambda11).invoke(value) as
        FavoritesPushNotificationsConfig
    5 -> (this.function as BroadcastNotificationsUseCaseLambda4).invoke(value) as
        ObservableSource<*>
    7 -> (this.function as BroadcastNotificationsUseCaseLambda4).invoke(value) as
        ObservableSource<*>
    9 -> (this.function as BroadcastNotificationsUseCaseLambda4).invoke(value) as
        ObservableSource<*>
    10 -> (this.function as BroadcastViewModelLambda11).invoke(value) as BroadcastNotificationsToast
    11 -> (this.function as BroadcastViewModelLambda11).invoke(value) as Boolean
    13 -> (this.function as BroadcastViewModelLambda55).invoke(value) as FavoritesPushNotificationsConfig
    15 -> (this.function as BroadcastNotificationsUseCaseLambda4).invoke(value) as
        ObservableSource<*>
    17 -> (this.function as BroadcastViewModelLambda55).invoke(value) as
        ObservableSource<*>
    18 -> (this.function as BroadcastViewModelLambda11).invoke(value) as Boolean
    19 -> (this.function as BroadcastViewModelLambda55).invoke(value) as Boolean
    20 -> (this.function as BroadcastViewModelLambda11).invoke(value) as TopStreamerConfig
    21 -> (this.function as BroadcastViewModelLambda11).invoke(value) as Boolean
    22 -> (this.function as BroadcastViewModelLambda11).invoke(value) as SpotlightConfig
    23 -> (this.function as BroadcastViewModelLambda11).invoke(value) as StreamerSubscriptionConfig
    24 -> (this.function as BroadcastViewModelLambda2).invoke(value) as Boolean
    26 -> (this.function as BroadcastViewModelLambda11).invoke(value) as Boolean
    27 -> (this.function as BroadcastViewModelLambda11).invoke(value) as Boolean
    28 -> (this.function as BroadcastViewModelLambda11).invoke(value) as Int
    else -> (this.function as BroadcastViewModelLambda11).invoke(value) as Boolean
  }

  /**
   * Only ids 0, 6, 12, 14 and 16 choose their own lambda class. Every other id, including those
   * that apply handles, casts to BroadcastViewModelLambda4.
   */
  public override fun test(value: Any): Boolean = when (classId) {
    0 -> (this.function as BroadcastViewModelLambda7).invoke(value) as Boolean
    6 -> (this.function as BroadcastViewModelLambda11).invoke(value) as Boolean
    12 -> (this.function as BroadcastViewModelLambda11).invoke(value) as Boolean
    14 -> (this.function as BroadcastViewModelLambda11).invoke(value) as Boolean
    16 -> (this.function as BroadcastViewModelLambda11).invoke(value) as Boolean
    else -> (this.function as BroadcastViewModelLambda4).invoke(value) as Boolean
  }
}

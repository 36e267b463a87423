/*
 * Holds the single-argument mapping and filtering steps of the next-guest view model, one per
 * classId. Each step casts its untyped argument to the type it expects. Most steps turn client
 * status, game state, errors or Option values into Booleans or NextGuestJoinState values, which
 * the Rx adapter then casts again. An argument of the wrong type fails with ClassCastException
 * rather than falling back to a default, and ids above 28 use the else branch.
 */
package io.wondrous.sns.nextguest

import com.maticoo.sdk.video.exo.VLambda4
import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableEmpty
import io.wondrous.sns.data.exception.nextdate.NextDateGameNotFoundException
import io.wondrous.sns.data.exception.nextdate.NextDateNoNextContestantException
import io.wondrous.sns.data.model.nextguest.NextGuestClientStatus
import io.wondrous.sns.data.model.nextguest.SnsNextGuestFeature
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestFavoriteUpdatedPersonalMessage
import io.wondrous.sns.data.rx.Result
import kotlin.Pair
import sns.option.Option

/** Groups the view model's single-argument lambdas; [classId] selects which one runs. */
class NextGuestLiveViewModelLambda21(@JvmField val classId: Int) : Function1<Any?, Any?> {
  override fun invoke(p0: Any?): Any? {
    when (classId) {
      0 -> {
        val p1 = p0 as Pair<*, *>
        // Ids 0 to 2 read one side of a paired emission: ids 0 and 1 use the second element, and
        // id 2 uses the first.
        return NextGuestLiveViewModel.isGameActive(p1.second as NextGuestState)
      }
      1 -> {
        val p1 = p0 as Pair<*, *>
        return !(p1.second as Boolean)
      }
      2 -> {
        val p1 = p0 as Pair<*, *>
        // A queue count of zero gives false. Any other count, including a negative one, gives
        // true.
        return (p1.first as NextGuestClientStatus).numberInQueue != 0
      }
      3 -> {
        val it = p0 as Boolean
        return !it
      }
      4 -> {
        val it = p0 as NextGuestState
        // Always false whatever the state, so a filter built on this id passes nothing.
        return false
      }
      5 -> {
        val it = p0 as NextGuestClientStatus
        return it.isFavorited
      }
      6 -> {
        val it = p0 as NextGuestFavoriteUpdatedPersonalMessage
        return it.isFavorite
      }
      7 -> {
        val it = p0 as Option<*>?
        return VLambda4.m(it, "it")
      }
      8 -> {
        val it = p0 as Option<*>
        return it.get() as NextGuestJoinState?
      }
      9 -> {
        val numberInQueue = p0 as Int
        // A count of 3 becomes InQueue(3).
        return NextGuestJoinState.InQueue(numberInQueue)
      }
      10 -> {
        val it = p0 as Boolean
        return it
      }
      11 -> {
        val it = p0 as Boolean
        // The Boolean is ignored, and every input maps to StreamingNow. Ids 13, 14 and 16 likewise
        // ignore their input and return a fixed state.
        return NextGuestJoinState.StreamingNow
      }
      12 -> {
        val it = p0 as NextGuestState
        return it is NextGuestState.Waiting
      }
      13 -> {
        val it = p0 as NextGuestState
        return NextGuestJoinState.CanJoin
      }
      14 -> {
        val it = p0 as NextGuestState.GameEnded
        return NextGuestJoinState.Gone
      }
      15 -> {
        val it = p0 as NextGuestState
        return it is NextGuestState.GameEnded
      }
      16 -> {
        val it = p0 as NextGuestState
        return NextGuestJoinState.Gone
      }
      17 -> {
        val it = p0 as Result<*>
        // A success is unwrapped into a one-item stream. A failure becomes an empty stream, so the
        // failure never reaches downstream as an error.
        return if (it.isSuccess) Observable.just(it.data) else ObservableEmpty.INSTANCE
      }
      18 -> {
        val it = p0 as Throwable
        // Ids 18 to 21 return true for every error except NextDateNoNextContestantException.
        return !(it is NextDateNoNextContestantException)
      }
      19 -> {
        val it = p0 as Throwable
        return !(it is NextDateNoNextContestantException)
      }
      20 -> {
        val it = p0 as Throwable
        return !(it is NextDateNoNextContestantException)
      }
      21 -> {
        val it = p0 as Throwable
        return !(it is NextDateNoNextContestantException)
      }
      22 -> {
        val it = p0 as Throwable
        // True for every error except NextDateGameNotFoundException.
        return !(it is NextDateGameNotFoundException)
      }
      23 -> {
        val it = p0 as Boolean
        return it
      }
      24 -> {
        val it = p0 as NextGuestJoinState
        // True for every join state except CanJoin.
        return it != NextGuestJoinState.CanJoin
      }
      25 -> {
        val it = p0 as Option<*>?
        return VLambda4.m(it, "it")
      }
      26 -> {
        val it = p0 as Option<*>?
        return VLambda4.m(it, "it")
      }
      27 -> {
        val it = p0 as Option<*>
        return it.get() as SnsNextGuestFeature?
      }
      28 -> {
        val it = p0 as Option<*>
        // True only when the Option holds no value.
        return it.isEmpty
      }
      else -> {
        val it = p0 as Option<*>
        // Any id not listed above treats its input as an Option and reads out a String.
        return it.get() as String?
      }
    }
  }

  constructor(model: NextGuestLiveViewModel) : this(0)
}

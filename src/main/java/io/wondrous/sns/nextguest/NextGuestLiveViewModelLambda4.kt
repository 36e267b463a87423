/*
 * Supplies the bodies of many small stream callbacks for NextGuestLiveViewModel through a single
 * function object, choosing the body by classId. Each branch casts its argument to the type that
 * branch expects and reads or changes state on the model: debug logging, the join-line snackbar
 * flag and subject, queue counts, broadcast id, and calls on the game controller's repository and
 * use cases. Branches return one of the following: booleans for filtering, Unit after logging, or
 * Rx streams and result-wrapped repository calls for chaining.
 */
package io.wondrous.sns.nextguest

import android.util.Log
import com.meetme.util.Strings
import com.meetme.utils.rxjava.onErrorComplete
import com.meetme.utils.rxjava.toResult
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.model.nextdate.NextDateContestantEndReason
import io.wondrous.sns.data.model.nextguest.SnsNextGuestFeature
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestStartedMessage

class NextGuestLiveViewModelLambda4(
    private val model: NextGuestLiveViewModel,
    private val classId : Int
) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        // A value of classId outside 0 to 24 falls to the else branch. An argument of the wrong
        // type for its branch throws ClassCastException at the cast.
        return when(classId) {
            0 -> { val p = p as Throwable
            
        if (model.isDebugging) {
            Log.e("NextGuestViewModel", "NextGuest state unhandled error", p)
            }
            Unit
            }
            1 -> { val p = p as sns.option.Option<SnsNextGuestFeature>
            // The option argument is ignored, so the result depends only on the broadcaster flag.
            model.isBroadcaster
            }
            2 -> { val p = p as String
            
            
            if (model.isDebugging) {
                Log.i("NextGuestViewModel", "Next Guest unsupported on fetching metadata")
                } 
            Unit
            }
            3 -> { val p = p as String
            model.gameController.incompatibleFeatureUseCase.execute(p)}
            4 -> { val p = p as NextGuestState
            
            
            // The flag alternates between calls. For example, the first Waiting state with the
            // flag false shows the snackbar and sets the flag. The next Waiting state finds it
            // true, clears it, and joins the queue. A third Waiting state shows the snackbar
            // again.
            if (p !is NextGuestState.ContestantInBox &&
                p !is NextGuestState.Loading &&
                !model.joinLineSnackbarShown.get()) {
                // Show the snack-bar for the first time
                if (model.isDebugging) {
                    Log.i("NextGuestViewModel", "Show Join Line snackbar for the 1st user in queue")
                    }
                model.joinLineSnackbarShown.set(true)
                model.showJoinLineSnackbarSubject.onNext(Unit)
                Observable.empty<Any>()
                } else {
                    model.joinLineSnackbarShown.set(false)
                    // The `!!` throws if the state has no gameId.
                    model.gameController.nextGuestRepository
                        .joinToGuestQueue(p.gameId!!, Strings.fromUnsignedInt(model.currentUserStreamUid.get()))
                        .toObservable()
                        .toResult()
                             }
            }
            5 -> { val p = p as NextGuestState
            
            p is NextGuestState.Waiting && model.isBroadcaster }
            6 -> { val p = p as NextGuestState
            
            // Waits for the first positive queue count, then completes because of take(1).
            model.queueUpdate
                .filter {
                    it > 0
                }
                .take(1)}
            7 -> { val p = p as Int
            
            if (model.isDebugging) {
                Log.i("NextGuestViewModel", "Auto 'Next' call for first participant in queue")
                }
                Unit }
            8 -> { val p = p as Int
            // The queue count is ignored, and the contestant always ends with reason NEXT.
            model.gameController.nextGuestRepository.nextContestant(NextDateContestantEndReason.NEXT).toResult()}
            9 -> { val p = p as Unit
            
            val showNueUseCase = model.gameController.showNueUseCase
            // The config is mapped to whether NUE is enabled, read on the io scheduler. False
            // values are dropped.
            showNueUseCase.configRepository.nextGuestConfig
                .map {
                    showNueUseCase.isNueEnabled(it)
                }
                .subscribeOn(Schedulers.io())
                .filter {
                    it
                }
                .switchMap {
                    model.gameController.isContestantInBox
                }
                .switchMap {
                    model.gameController.isUserInActiveGame
                }}
            10 -> { val p = p as NextGuestState
            
                // This is true only for a broadcaster whose contestant left the box for a reason
                // other than NEXT. A NEXT exit is excluded here.
                model.isBroadcaster && 
                p is NextGuestState.ContestantLeftBox &&
                p.endReason != NextDateContestantEndReason.NEXT}
            11 -> { val p = p as NextGuestState
            
            if (model.isDebugging) {
                // The cast throws unless the state is ContestantLeftBox.
                Log.i("NextGuestViewModel", "Auto 'Next' call. Reason: ${(p as NextGuestState.ContestantLeftBox).endReason}")
                }
            Unit
            }
            12 -> { val p = p as NextGuestState
            // The contestant ends with the same reason the previous one left with, and the cast
            // has the same ContestantLeftBox requirement.
            model.gameController.nextGuestRepository.nextContestant((p as NextGuestState.ContestantLeftBox).endReason).toResult()}
            13 -> { val p = p as Unit
            
            
            if (model.isDebugging) {
                Log.i("NextGuestViewModel", "Broadcaster called 'Next' by button click")
                }
            Unit
            }
            14 -> { val p = p as Unit
            model.gameController.nextGuestRepository.nextContestant(NextDateContestantEndReason.NEXT).toResult()
                  }
            15 -> { val p = p as NextGuestState
            model.isBroadcaster}
            16 -> { val p = p as NextGuestState
            
            // Only the Loading state waits for the first timeout signal. Any other state yields an
            // empty Maybe, so it never triggers the timeout path.
            if (p is NextGuestState.Loading) {
                    model.loadingTimeoutSubject.firstElement()
                } else {
                    Maybe.empty<Unit>()
                }}
            17 -> { val p = p as Unit
            
            if (model.isDebugging) {
                Log.i("NextGuestViewModel", "Loading timeout called")
                }
            Unit
            }
            18 -> { val p = p as Unit
            // The timeout ends the current contestant with the LOADING_TIMEOUT reason.
            model.gameController.nextGuestRepository.nextContestant(NextDateContestantEndReason.LOADING_TIMEOUT).toResult() 
            
            }
            19 -> { val p = p as NextGuestState
            model.broadcastId }
            20 -> { val p = p as String
            
            if (model.isDebugging) {
                Log.i("NextGuestViewModel", "Subscribe on privateRealtimeMessages. broadcastId = $p")
            }
            Unit}
            21 -> { val p = p as String
            
            // An error from the private message stream ends it quietly instead of failing the
            // chain.
            model.gameController.nextGuestRepository.nextGuestPrivateMessages(p).onErrorComplete().toObservable()}
            22 -> { val p = p as Unit
            model.broadcastId }
            23 -> { val p = p as NextGuestState
            // Once leaving completes, a single Unit is emitted so the result wrapper has a value.
            // A null gameId throws.
            model.gameController.nextGuestRepository.leaveQueue(p.gameId!!)
                .andThen(Observable.just(Unit))
                .toResult()}
            24 -> { val p = p as NextGuestStartedMessage
            // The message content is ignored; only the model's support flag is returned.
            model.isNextGuestFeatureSupported }
            else -> { val p = p as SnsNextGuestFeature
            model.isNextGuestFeatureSupported }
        }
    }
}

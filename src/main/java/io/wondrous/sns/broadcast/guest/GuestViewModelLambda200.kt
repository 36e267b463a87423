/*
 * One class plays three roles chosen by classId. Branch 0 receives the previous display and builds
 * the update stream. Branch 1 saves the new display for a broadcast id. Any other id handles a
 * save failure. Branch 0 creates branch-1 and branch-2 instances on the fly, and gives the
 * fallback the previous display rather than the new one.
 */
package io.wondrous.sns.broadcast.guest

import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableOnErrorReturn
import io.wondrous.sns.data.model.broadcast.guest.GuestDisplay
import kotlin.jvm.functions.Function1

/**
 * Emits the new guest display, then saves it for the current broadcast.
 * If saving fails, the failure is reported and the previous guest display is emitted instead.
 */
class GuestViewModelLambda200 (
    val model: GuestViewModel,
    val display: GuestDisplay?,
    val classId: Int
) : Function1<Any, Any> {
    /**
     * Fixes classId at 0, so display is the newly chosen display.
     */
    constructor(display: GuestDisplay?, model: GuestViewModel) : this(model, display, 0)

    override fun invoke(p1: Any): Any = when (classId) {
            0 -> {
                val previousGuestDisplay = p1 as GuestDisplay
                val updateDisplay = model.broadcastId
                    .flatMap(GuestViewModelLambda18(GuestViewModelLambda200(model, display, 1), 27))
                // The new display is emitted at once, before the save runs. If the save errors,
                // onErrorReturn swaps the error for the previous display and the stream completes
                // instead of failing.
                Observable.concat(
                    Observable.just(display),
                    ObservableOnErrorReturn(
                        updateDisplay,
                        GuestViewModelLambda18(GuestViewModelLambda200(model, previousGuestDisplay, 2), 28)
                    )
                )
            }
            1 -> {
                val id = p1 as String
                // The display!! assertion throws if this instance was built with a null display.
                model.metadataRepository.updateGuestDisplay(id, display!!).toObservable()
            }
            else -> {
                val e = p1 as Throwable
                // The failure subject is signalled before the previous display is returned, and
                // the Throwable itself goes unused.
                model.guestDisplayChangeFailedSubject.onNext(Unit)
                display!!
            }
        }
}

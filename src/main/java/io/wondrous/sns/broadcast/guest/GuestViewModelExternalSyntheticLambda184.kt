/*
 * Binds a GuestViewModel and a captured string into a one-argument function for Rx chains. With
 * classId 0 it takes a Disposable, logs only when debugging, reports a heartbeat to the broadcast
 * tracker and returns Unit. Any other id takes a broadcast id and returns whatever removeAllGuests
 * gives for it.
 */
package io.wondrous.sns.broadcast.guest

import android.util.Log
import io.reactivex.disposables.Disposable

class GuestViewModelExternalSyntheticLambda184(
    private val model: GuestViewModel,
    private val broadcastId: String,
    private val classId: Int
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (classId) {
            0 -> {
                val disposable = o as Disposable
                if (model.isDebugging) {
                    Log.i(
                        "GuestViewModel",
                        "Heartbeat: Sending guest heartbeat for broadcast $broadcastId"
                    )
                }
                model.broadcastTracker.onGuestBroadcastHeartbeat()
                return Unit
            }
            else -> {
                val incomingBroadcastId = o as String
                // "active_and_pending" is passed on as no filter (null)
                return model.guestRepository.removeAllGuests(
                    incomingBroadcastId,
                    if (broadcastId.hashCode() == 2142857078 &&
                        broadcastId == "active_and_pending"
                    ) null else broadcastId
                )
            }
        }
    }

}

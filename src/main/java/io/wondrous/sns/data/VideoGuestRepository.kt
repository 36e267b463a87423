/*
 * Declares guest broadcast operations: requesting, accepting, terminating and replacing guests,
 * listing pending and active guests, removing all guests, updating mute states and observing guest
 * events. Every method except the synchronous guest id lookup is marked @CheckResult, so lint
 * flags callers that drop the returned Single or Flowable without subscribing.
 */
package io.wondrous.sns.data

import androidx.annotation.CheckResult
import io.reactivex.Flowable
import io.reactivex.Single
import io.wondrous.sns.data.model.Event
import io.wondrous.sns.data.model.SnsVideoGuestBroadcast

interface VideoGuestRepository {

    /**
     * Returns the current guest id for the given broadcast if the user is currently broadcasting.
     * If not, a null value will be returned.
     */
    fun guestIdIfCurrentlyBroadcasting(broadcastId: String): String?

    @CheckResult
    fun acceptGuestBroadcastRequest(guestBroadcastId: String): Single<SnsVideoGuestBroadcast>

    @CheckResult
    fun requestToGuestBroadcast(broadcastId: String, clientId: String): Single<SnsVideoGuestBroadcast>

    @CheckResult
    fun terminateGuestBroadcast(guestBroadcastId: String): Single<SnsVideoGuestBroadcast>

    /**
     * Takes the broadcast id plus two guest broadcast ids, the one being replaced and its
     * replacement, and reports the outcome as a Boolean.
     */
    @CheckResult
    fun replaceGuestBroadcast(
        broadcastId: String,
        currentGuestBroadcastId: String,
        newGuestBroadcastId: String
    ): Single<Boolean>

    @CheckResult
    fun getPendingGuestBroadcasts(broadcastId: String): Single<List<SnsVideoGuestBroadcast>>

    @CheckResult
    fun getActiveGuestBroadcasts(broadcastId: String): Single<List<SnsVideoGuestBroadcast>>

    @CheckResult
    fun removeAllGuests(broadcastId: String, status: String?): Single<Boolean>

    /**
     * viewerId may be null, and each emission wraps a guest broadcast in an Event.
     */
    @CheckResult
    fun subscribeToBroadcastGuests(broadcastId: String, viewerId: String?): Flowable<Event<SnsVideoGuestBroadcast>>

    /**
     * newMuteStatus maps string keys to mute flags, and Single<Unit> signals only success or
     * failure.
     */
    @CheckResult
    fun updateMuteGuestStatus(broadcastId: String, newMuteStatus: Map<String, Boolean>): Single<Unit>

}

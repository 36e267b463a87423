/*
 * Binds a GuestViewModel and a captured SnsVideoGuestBroadcast into a one-argument function. With
 * classId 0 it maps an incoming broadcast to a content status. Any other id terminates the guest
 * of the captured broadcast and returns Unit.
 */
package io.wondrous.sns.broadcast.guest

import io.wondrous.sns.data.model.SnsVideoGuestBroadcast

class GuestViewModelExternalSyntheticLambda191(
    private val model: GuestViewModel,
    private val broadcast: SnsVideoGuestBroadcast,
    private val classId: Int
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (classId) {
            0 -> {
                val incomingBroadcast = o as SnsVideoGuestBroadcast
                // The user check uses the captured broadcast, but the status is built from
                // incomingBroadcast.
                return if (model.isCurrentUser(broadcast)) {
                    GuestContentStatus.Broadcasting(
                        incomingBroadcast.getStreamUid(),
                        incomingBroadcast,
                        true
                    )
                } else GuestContentStatus.Loading(incomingBroadcast)
            }
            else -> {
                // The status is only cast, so an input that is not a GuestContentStatus throws.
                // The objectId always comes from the captured broadcast, never from the input.
                val status = o as GuestContentStatus
                val objectId = broadcast.objectId
                model.terminateGuest(objectId)
                return Unit
            }
        }
    }

}

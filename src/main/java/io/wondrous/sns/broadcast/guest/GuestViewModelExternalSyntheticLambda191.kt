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
                val broadcast1 = o as SnsVideoGuestBroadcast
                // The user check uses the captured broadcast, but the status is built from the
                // incoming broadcast1.
                return if (model.isCurrentUser(broadcast)) {
                    GuestContentStatus.Broadcasting(
                        broadcast1.getStreamUid(),
                        broadcast1,
                        true
                    )
                } else GuestContentStatus.Loading(broadcast1)
            }
            else -> {
                // The status only has to be of the right type; the captured broadcast's objectId
                // is what gets terminated.
                val status = o as GuestContentStatus
                val objectId = broadcast.objectId
                model.terminateGuest(objectId)
                return Unit
            }
        }
    }

}

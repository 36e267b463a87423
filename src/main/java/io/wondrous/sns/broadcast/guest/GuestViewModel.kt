package io.wondrous.sns.broadcast.guest

import io.wondrous.sns.data.model.SnsVideoGuestBroadcast

/**
 * Only Loading and Broadcasting carry guest data. Other states yield null.
 */
fun getActiveGuest(status: GuestContentStatus): SnsVideoGuestBroadcast? {
    return when (status) {
        is GuestContentStatus.Loading -> status.guestData
        is GuestContentStatus.Broadcasting -> status.guestData
        else -> null
    }
}

fun getPosition(status: GuestContentStatus): Int {
    // This when has no else, so a new status subtype will not compile until it is handled here.
    return when (status) {
        is GuestContentStatus.Loading -> status.guestData.position
        is GuestContentStatus.Broadcasting -> status.guestData.position
        is GuestContentStatus.Empty -> status.position
        is GuestContentStatus.ActiveBroadcastEnded -> status.position
    }
}

fun getStreamUid(status: GuestContentStatus): Int {
    return when (status) {
        is GuestContentStatus.Loading -> status.guestData.getStreamUid()
        is GuestContentStatus.Broadcasting -> status.guestData.getStreamUid()
        is GuestContentStatus.Empty -> status.streamUid
        is GuestContentStatus.ActiveBroadcastEnded -> status.streamUid
    }
}

/**
 * Returns -1 when the broadcast or its client id is null. Narrowing to Int keeps the low 32 bits,
 * so 4294967297 becomes 1.
 */
fun SnsVideoGuestBroadcast?.getStreamUid(): Int =
        this?.streamClientId?.toLong()?.toInt() ?: -1
